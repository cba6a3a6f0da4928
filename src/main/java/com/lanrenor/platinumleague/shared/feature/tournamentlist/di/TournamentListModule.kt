/*
 * Declares the Koin bindings for the tournament list feature. The repository receives the shared
 * service, and the service receives the HTTP client registered under the HTTP_CLIENT_DOMAIN
 * qualifier.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist.di

import com.lanrenor.platinumleague.shared.feature.tournamentlist.TournamentListViewModelImpl
import com.lanrenor.platinumleague.shared.feature.tournamentlist.api.TournamentListServiceImpl
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.TournamentListRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.TournamentListRepository
import service.TournamentListService
import viewmodel.TournamentListViewModel

private val tournamentListModule = module {
    // factory builds a new view model on every lookup, while the service and repository below are
    // each single shared instances.
    factory<TournamentListViewModel> {
        TournamentListViewModelImpl(
            get(),
            get()
        )
    }

    single<TournamentListService> {
        // named picks the client bound under that exact string, so a missing or misspelled binding
        // fails when this single is first resolved.
        TournamentListServiceImpl(
            domainClient = get(named("HTTP_CLIENT_DOMAIN")),
            subscriptionClient = get(),
            networkStatePublisher = get()
        )
    }

    single<TournamentListRepository> {
        TournamentListRepositoryImpl(
            tournamentListService = get()
        )
    }
}

/**
 * The module value stays private, and callers add it to Koin through this accessor.
 */
fun getTournamentListModule() = tournamentListModule
