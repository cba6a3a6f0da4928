/*
 * Compiled statement: bind its arguments first, then run it as an insert or as an update/delete.
 */
package app.db;

public interface SqlStatement extends StatementBinder {
    int executeUpdateDelete();

    long executeInsert();
}
