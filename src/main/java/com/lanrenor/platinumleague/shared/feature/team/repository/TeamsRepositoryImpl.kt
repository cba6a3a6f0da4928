/*
 * Implements TeamDataSource by delegating each call to TeamsService through the network helpers.
 * Reads turn the service's team payload into the domain team with toTeam. The one-shot read takes
 * a single emission, while the observing read keeps receiving updates. Remove, rename and delete
 * return the wrapped service result without mapping.
 */
package com.lanrenor.platinumleague.shared.feature.team.repository

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.safeCall
import com.lanrenor.platinumleague.shared.network.safeSuspendCall
import data.team.TeamDataSource
import teamdata.toTeam
import team.api.EditTeamRequest
import kotlinx.coroutines.flow.first
import teamservice.TeamsService

internal class TeamsRepositoryImpl(
    private val teamsService: TeamsService,
) : TeamDataSource {

    /**
     * first() suspends until the service flow emits once, then stops collecting, so later updates
     * are ignored.
     */
    override suspend fun getTeamDetails(teamId: String) =
        safeSuspendCall { teamsService.getTeamDetails(teamId).first() }.map { toTeam(it) }

    /**
     * Does not suspend. It returns a stream, and only successful values are converted with toTeam.
     */
    override fun observeTeamDetails(teamId: String) =
        fetchWithSubscription { teamsService.getTeamDetails(teamId) }.mapSuccess { toTeam(it) }

    override suspend fun removeTeamMember(teamId: String, memberId: String) =
        safeCall { teamsService.removeTeamMember(teamId, memberId) }

    /**
     * Renaming is sent as an edit of the team, with a request that holds only the new name.
     */
    override suspend fun renameTeam(teamId: String, name: String) =
        safeCall { teamsService.editTeam(teamId, EditTeamRequest(name)) }

    override suspend fun deleteTeam(teamId: String) =
        safeCall { teamsService.deleteTeam(teamId) }
}
