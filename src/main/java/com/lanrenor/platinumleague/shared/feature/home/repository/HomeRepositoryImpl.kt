/*
 * Backs the home data source with homeService: each fetch runs a homeService call inside
 * fetchWithSubscription, then passes the outcome to mapSuccess with a mapper that turns the
 * service payload into the models it returns.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import data.account.AppDataSource
import app.mapper.home.mapEvents
import app.mapper.home.mapTournamentsAndEvents
import app.dravivio.SuspendingRepository

class HomeRepositoryImpl(private val homeService: SuspendingRepository) :
    AppDataSource {

    override suspend fun fetchTournamentsAndEvents() =
        fetchWithSubscription { homeService.getTournamentsAndEvents() }
            .mapSuccess { it.mapTournamentsAndEvents() }

    override suspend fun fetchTournaments() =
        fetchWithSubscription { homeService.getTournaments() }
            .mapSuccess { it.mapEvents() }
}
