// Stand-in for SQLCipher's net.sqlcipher.SQLException: the unchecked error type named in the DAOs'
// throws clauses; not the library.
package net.sqlcipher;

public class SQLException extends RuntimeException {
}
