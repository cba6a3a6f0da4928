/*
 * Presents a response flow as a TeamDetails flow lazily: nothing runs until collect, which
 * collects the source once into a TeamDetailsMapCollector wrapping the caller's collector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamDetails
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class TeamDetailsMapFlow(
    private val source: Flow<Result2<TeamDetailsResponse>>,
) : Flow<Result2<TeamDetails>> {
    override suspend fun collect(collector: FlowCollector<Result2<TeamDetails>>) {
        source.collect(TeamDetailsMapCollector(collector))
    }
}
