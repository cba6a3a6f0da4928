/*
 * Suspending loaders that produce a String; reload() also takes a force-refresh flag.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface FlowLoader {
    Object reload(boolean forceRefresh, Continuation<? super String> continuation);

    Object load(Continuation<? super String> continuation);

}
