/*
 * Flow adapter that, on each collect, collects the upstream response flow through a new
 * MapResultCollector, so downstream receives TeamManageList results instead of responses.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamManageList
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class TeamManageListMapFlow(
    private val upstream: Flow<Result2<TeamManageListResponse>>,
) : Flow<Result2<TeamManageList>> {
    override suspend fun collect(collector: FlowCollector<Result2<TeamManageList>>) {
        upstream.collect(MapResultCollector(collector))
    }
}
