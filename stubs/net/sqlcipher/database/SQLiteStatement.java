// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement: a compiled statement that hands every
// call on to Android's own android.database.sqlite.SQLiteStatement; not the library.
package net.sqlcipher.database;

public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Like the library, a null value is refused (IllegalArgumentException). */
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void execute() {
        statement.execute();
    }

    public void close() {
        statement.close();
    }
}
