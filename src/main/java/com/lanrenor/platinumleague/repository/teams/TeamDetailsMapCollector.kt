/*
 * Lets a collector of TeamDetails receive TeamDetailsResponse results: each result is converted
 * with TeamDetailsMapping through Result2.map and then forwarded to the delegate.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamDetails
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

internal class TeamDetailsMapCollector(
    private val delegate: FlowCollector<Result2<TeamDetails>>,
) : FlowCollector<Result2<TeamDetailsResponse>> {
    override suspend fun emit(value: Result2<TeamDetailsResponse>) {
        delegate.emit(value.map(TeamDetailsMapping))
    }
}
