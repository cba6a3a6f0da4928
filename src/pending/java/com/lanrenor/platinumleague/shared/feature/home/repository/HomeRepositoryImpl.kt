package com.lanrenor.platinumleague.shared.feature.home.repository

import com.lanrenor.platinumleague.shared.core.toResult
import com.lanrenor.platinumleague.shared.network.executeRequest
import data.account.AppDataSource
import app.mapper.home.EventMapper
import app.mapper.home.TournamentsAndEventsMapper
import app.dravivio.SuspendingRepository

/**
 * Each call wraps its service request in executeRequest, then toResult converts the response with
 * the mapper for that screen data.
 */
class HomeRepositoryImpl(private val homeService: SuspendingRepository) :
    AppDataSource {

    override suspend fun getTournamentsAndEvents() =
        executeRequest { homeService.fetch() }
            .toResult { TournamentsAndEventsMapper.mapTournamentsAndEvents(it) }

    override suspend fun getTournaments() =
        executeRequest { homeService.save() }
            .toResult { EventMapper.mapEvents(it) }
}
