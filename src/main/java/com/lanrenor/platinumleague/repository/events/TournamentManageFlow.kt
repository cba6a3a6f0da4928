/*
 * Wraps a flow of response results and re-emits each one in order, after converting its content
 * with TournamentManageConverter through Result2's map.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

class TournamentManageFlow(
    private val upstream: Flow<Result2<TournamentManageResponse>>
) : Flow<Result2<TournamentManage>> {
    override suspend fun collect(collector: FlowCollector<Result2<TournamentManage>>) {
        // Each collect call collects upstream anew, and nothing is cached between calls.
        upstream.collect {
            collector.emit(it.map(TournamentManageConverter))
        }
    }
}
