/*
 * Holds a single dispatcher from Dispatchers.provide, built at class initialization; calling the
 * empty init() triggers that.
 */
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

import dispatch.Dispatchers;

public abstract class DispatcherHolder {
    private static final CoroutineDispatcher dispatcher = Dispatchers.provide();

    public static final void init() {
    }

    public static final CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
