/*
 * Wraps a lambda that takes a nullable value as a LiveData Observer, forwarding each change to it.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_privacy

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(
    private val function : (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function.invoke(value)

    /**
     * Equality and hash follow the wrapped lambda, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
