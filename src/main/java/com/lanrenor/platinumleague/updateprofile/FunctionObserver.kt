/*
 * Wraps a one-argument function as a LiveData Observer that calls it on every change, with
 * equality and hashing taken from the wrapped function rather than the wrapper.
 */
package com.lanrenor.platinumleague.updateprofile

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
internal class FunctionObserver : Observer<Any?>, FunctionAdapter {
    private val function: Function1<Any?, Unit>

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    constructor(function: Function1<Any?, Unit>) : super() {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal only when the other is also an Observer and a FunctionAdapter
        // whose delegate equals this one.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
