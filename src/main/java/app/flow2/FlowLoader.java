package app.flow2;

import kotlin.coroutines.Continuation;

/**
 * Both methods take a Continuation and return an untyped Object.
 */
public interface FlowLoader {
    Object refresh(boolean force, Continuation<? super String> continuation);

    Object loadInitial(Continuation<? super String> continuation);

}
