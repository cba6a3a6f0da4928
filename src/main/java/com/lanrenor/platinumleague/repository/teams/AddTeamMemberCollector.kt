/*
 * Forwards every result of a request to a downstream collector; once that emit returns, the data
 * of a success is stored in the shared reference.
 */
package com.lanrenor.platinumleague.repository.teams

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

internal class AddTeamMemberCollector<T>(
    private val receiver: FlowCollector<Result<T>>,
    private val savedValue: Ref.ObjectRef<Any?>
) : FlowCollector<Result<T>> {

    override suspend fun emit(value: Result<T>) {
        collect(value)
    }

    private suspend fun collect(value: Result<T>) {
        receiver.emit(value)

        if (value is Result.Success) {
            savedValue.element = value.data
        }
    }

}
