/*
 * Serializer contract: it gives a default value, reads from an input stream (which may throw
 * CorruptionException), and writes a value to an output stream, with reading and writing
 * suspending through a Continuation.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface DataSerializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object t, OutputStream outputStream, Continuation continuation);
}
