/*
 * Adapts the SyncDataSource service to the DataSource2 contract. Creating a competition converts
 * the UI state into a DTO before the call. Fetching options takes the service's first emission and
 * converts it to domain competitions. Each call is wrapped by the shared network request helpers.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition.repository

import evmevan.toCompetitionDto
import evmevan.toDomainCompetitions
import app.createcompetition.state.CreateCompetitionState
import app.data.source.DataSource2
import app.sync.SyncDataSource
import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.network.runApiRequest
import com.lanrenor.platinumleague.shared.network.runApiRequestSuspend
import kotlinx.coroutines.flow.first

internal class CreateCompetitionRepositoryImpl(
    private val service: SyncDataSource
): DataSource2 {

    override suspend fun createCompetition(competitionState: CreateCompetitionState) = runApiRequest {
        service.createCompetition(competitionState.toCompetitionDto())
    }

    /**
     * first() suspends until the service flow emits once and then stops collecting; if the flow
     * completes without emitting, it throws NoSuchElementException.
     */
    override suspend fun getOptions() = runApiRequestSuspend {
        service.getOptions().first()
    }.map {
        it.toDomainCompetitions()
    }
}
