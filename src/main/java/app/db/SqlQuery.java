/*
 * Pairs SQL text with a callback that binds its arguments.
 */
package app.db;

public interface SqlQuery {
    String getSql();

    void bindTo(StatementBinder statementBinder);
}
