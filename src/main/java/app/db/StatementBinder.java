/*
 * Typed setters for positional statement parameters; the binder is Closeable, so callers should
 * close it after use.
 */
package app.db;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
