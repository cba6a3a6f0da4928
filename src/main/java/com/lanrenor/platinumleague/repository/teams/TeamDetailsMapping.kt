/*
 * A single stateless function object that converts a TeamDetailsResponse to TeamDetails via
 * toTeamDetails, for use with Result2.map.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamDetails
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse
import app.mapper2.toTeamDetails

internal object TeamDetailsMapping : Function1<TeamDetailsResponse, TeamDetails> {
    override fun invoke(it: TeamDetailsResponse): TeamDetails = it.toTeamDetails()
}
