/*
 * Pairs a Unit-valued CFlow with a suspending load() that completes with Unit.
 */
package app.flow2;

import com.lanrenor.platinumleague.shared.core.CFlow;

import kotlin.coroutines.Continuation;

public abstract class FlowSource {
    public abstract CFlow<kotlin.Unit> flow();

    public abstract Object load(Continuation<? super kotlin.Unit> continuation);
}
