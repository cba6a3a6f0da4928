/*
 * Sits between a response-typed upstream and a model-typed collector: each incoming result is
 * mapped by mapData with TeamManageListTransform, and the mapped result is emitted downstream;
 * TeamManageListMapFlow installs it.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamManageList
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.mapData

internal class MapResultCollector(
    private val collector: FlowCollector<Result2<TeamManageList>>,
) : FlowCollector<Result2<TeamManageListResponse>> {
    override suspend fun emit(value: Result2<TeamManageListResponse>) {
        collector.emit(value.mapData(TeamManageListTransform))
    }
}
