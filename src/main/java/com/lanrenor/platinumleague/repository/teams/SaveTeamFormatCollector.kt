/*
 * Passes each fetch result downstream first, and if it is a success, stores its data in a shared
 * holder that the caller reads once collection ends.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SaveTeamFormatCollector(
    private val downstream: FlowCollector<Result2<*>>,
    private val holder: Ref.ObjectRef<Any?>
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        downstream.emit(value)
        if (value is Result2.Success) {
            holder.element = value.data
        }
    }
}
