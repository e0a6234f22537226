// Stand-in for SQLCipher's net.sqlcipher.Cursor: the cursor type the DAOs read rows through; here it is
// just Android's own android.database.Cursor; not the library.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
