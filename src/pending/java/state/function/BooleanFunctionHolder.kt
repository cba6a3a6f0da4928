/*
 * Adapts a Boolean lambda into a ConditionHost condition whose equality and hash come from the
 * lambda itself, so conditions built from the same function object match.
 */
package state.function

import condition.ConditionHost
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionHolder(private val function: () -> Boolean) : ConditionHost.Condition, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Also equal to any other condition that is a FunctionAdapter with an equal delegate, such as
     * a BooleanFunctionWrapper around the same lambda.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConditionHost.Condition &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun isSatisfied(): Boolean {
        return function()
    }
}
