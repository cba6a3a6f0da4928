/*
 * Wraps a Boolean lambda as a ConditionHost condition that evaluates it on each isSatisfied call
 * and compares equal by its function delegate.
 */
package state.wrapper

import condition.ConditionHost
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionWrapper(
    private val function: () -> Boolean
) : ConditionHost.Condition, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun isSatisfied(): Boolean = function.invoke()

    /**
     * Uses the same rule as BooleanFunctionHolder, so a holder and a wrapper around one lambda
     * count as equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConditionHost.Condition &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
