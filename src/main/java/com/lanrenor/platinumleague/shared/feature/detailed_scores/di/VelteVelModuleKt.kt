/*
 * Builds the Koin module for the detailed-scores feature. It creates a new view model for each
 * request from an event id and a team id. The service and the repository are singletons, and the
 * repository gets the service from this same module.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.di

import com.lanrenor.platinumleague.shared.feature.detailed_scores.VelteVelViewModelImpl
import com.lanrenor.platinumleague.shared.feature.detailed_scores.api.VelteVelServiceImpl
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.VelteVelRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.DetailedScoresRepository
import service.DetailedScoresService
import app.veltevel.ScoresViewModel

val velteVelModule = module {
    factory<ScoresViewModel> {
        // Both ids are passed in as parameters when the view model is requested
        val (eventId: String, teamId: String) = it
        // The two get() calls are filled by type from the Koin graph, and the ids follow in the
        // order they were destructured.
        VelteVelViewModelImpl(get(), get(), eventId, teamId)
    }
    single<DetailedScoresService> {
        // The first dependency is the client registered under the named qualifier; the other three
        // are resolved by type alone.
        VelteVelServiceImpl(get(named("HTTP_CLIENT_DOMAIN")), get(), get(), get())
    }
    single<DetailedScoresRepository> { VelteVelRepositoryImpl(get()) }
}
