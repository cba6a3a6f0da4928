/*
 * Applies updates through a two-argument function in suspending style and exposes a Flow of
 * updates.
 */
package app.datastore;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataMigrator {
    Object update(Function2 function2, Continuation continuation);

    Flow getUpdates();
}
