/*
 * Declares the database operations the app codes against: transactions, attached databases,
 * compiled statements, updates, and raw or parameterised queries with an optional cancellation
 * signal. A SqlQuery supplies its SQL and binds its own arguments through a StatementBinder.
 * Compiled statements take the same bind calls before they run.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface DatabaseConnection extends Closeable {
    void attachDatabase(String sql);

    void beginTransaction();

    SqlStatement compileStatement(String sql);

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    void endTransaction();

    void execSql(String sql, Object[] bindArgs);

    List getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor queryRaw(String sql);

    Cursor queryWithQuery(SqlQuery sqlQuery);

    Cursor queryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    void releaseResources();

    void setTransactionSuccessful();
}
