/*
 * Registers the competition feature's Koin definitions. The three view model bindings are
 * factories, so every injection builds a fresh instance, while the services and data sources are
 * singles shared by all consumers. Each unqualified get() is resolved by type from the modules
 * loaded alongside this one.
 */
package com.lanrenor.platinumleague.shared.feature.competition.di

import com.lanrenor.platinumleague.shared.feature.competition.api.CompetitionServiceImpl
import com.lanrenor.platinumleague.shared.feature.competition.api.EventsServiceImpl
import com.lanrenor.platinumleague.shared.feature.competition.competition.SydaZoImpl
import com.lanrenor.platinumleague.shared.feature.competition.competition.ManageSydaZoImpl
import com.lanrenor.platinumleague.shared.feature.competition.competition.ManageScheduleViewModelImpl
import com.lanrenor.platinumleague.shared.feature.competition.repository.CompetitionRepositoryImpl
import com.lanrenor.platinumleague.shared.feature.competition.repository.EventsRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import data.remote.CompetitionDataSource
import data.remote.TournamentDataSource
import service.CompetitionService
import service.EventsService
import app.sydazo.CompetitionDetailViewModel
import app.sydazo.CompetitionListViewModel
import app.sydazo.CompetitionFormViewModel

val competitionModule: Module = module {
    // Callers must supply parametersOf(competitionId, tournamentId) in this order. Both are
    // Strings, so a swapped pair still resolves but passes each id into the other's slot.
    factory<CompetitionDetailViewModel> { (competitionId: String, tournamentId: String) -> SydaZoImpl(competitionId, tournamentId, get(), get(), get(), get(), get()) }
    factory<CompetitionListViewModel> { (competitionId: String, tournamentId: String) -> ManageSydaZoImpl(competitionId, tournamentId, get(), get()) }
    // Takes no injection parameters, unlike the two factories above.
    factory<CompetitionFormViewModel> { ManageScheduleViewModelImpl(get()) }
    // The HTTP client is resolved by the HTTP_CLIENT_DOMAIN qualifier. Koin throws at injection
    // time if no definition carries that name.
    single<CompetitionService> { CompetitionServiceImpl(get(named("HTTP_CLIENT_DOMAIN")), get(), get(), get()) }
    single<CompetitionDataSource> { CompetitionRepositoryImpl(get()) }
    // Shares the same qualified HTTP client instance as the competition service.
    single<EventsService> { EventsServiceImpl(get(named("HTTP_CLIENT_DOMAIN")), get(), get(), get(), get()) }
    single<TournamentDataSource> { EventsRepositoryImpl(get()) }
}
