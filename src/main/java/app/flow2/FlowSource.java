package app.flow2;

import com.lanrenor.platinumleague.shared.core.CFlow;

import kotlin.coroutines.Continuation;

public abstract class FlowSource {
    public abstract CFlow getFlow();

    /**
     * Takes a Continuation, so the returned Object may not be the final value.
     */
    public abstract Object source(Continuation continuation);
}
