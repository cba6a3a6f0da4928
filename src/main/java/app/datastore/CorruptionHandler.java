/*
 * Suspending-style hook, taking a Continuation, that is handed a DataStore CorruptionException and
 * returns a result.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException corruptionException, Continuation continuation);
}
