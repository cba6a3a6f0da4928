/*
 * Registers the results feature with Koin, so callers can resolve the service, the repository and
 * both rank-editing view models. The service and the repository are singletons: the repository
 * receives the one service instance, and that service is built on the named domain HTTP client.
 * The view models are factories, so each lookup builds a new instance from runtime parameters plus
 * the shared repository and user preferences.
 */
package com.lanrenor.platinumleague.shared.feature.results.di

import app.presentable.allaround.EditAllAroundRankViewModel
import app.input2.InputViewModel
import app.presentable.allaround.PresentableAllAroundContestant
import app.input2.PresentableIndividualContestant
import com.lanrenor.platinumleague.shared.feature.results.api.ResultsServiceImpl
import com.lanrenor.platinumleague.shared.feature.results.edit_all_around_rank.EditAllAroundRankViewModelImpl
import com.lanrenor.platinumleague.shared.feature.results.edit_individual_rank.EditIndividualRankViewModelImpl
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.ResultsRepository
import unnamed.ResultsRepositoryImpl
import data.source.ConfigurationDataSource
import app.shared.flow.FlowProvider
import com.lanrenor.platinumleague.shared.network.ApiConfig
import app.results.ResultsService

val resultsModule = module {
    single<ResultsService> {
        // Resolution fails on first use unless some other module registers an HttpClient under
        // exactly this qualifier name.
        val domainClient: HttpClient = get(named("HTTP_CLIENT_DOMAIN"))
        val apiConfig: ApiConfig = get()
        val configurationDataSource: ConfigurationDataSource = get()
        val networkStatePublisher: FlowProvider = get()
        ResultsServiceImpl(
            domainClient,
            apiConfig,
            configurationDataSource,
            networkStatePublisher
        )
    }

    // The repository is a singleton that wraps the single service instance above, so every
    // consumer of the repository shares that one service.
    single<ResultsRepository> {
        ResultsRepositoryImpl(resultsService = get())
    }

    // Parameters are destructured by position, so callers must pass the event id first and the
    // list second, for example parametersOf(eventId, rankings).
    factory<EditAllAroundRankViewModel> { (eventId: String, initialRankings: List<PresentableAllAroundContestant>) ->
        EditAllAroundRankViewModelImpl(
            initialRankings = initialRankings,
            eventId = eventId,
            resultsRepository = get(),
            userPreferences = get()
        )
    }
    // The three parameters are taken by position. Both names are Strings, so passing them swapped
    // is not caught.
    factory<InputViewModel> { (apparatusName: String, apparatusTrackId: String, initialRankings: List<PresentableIndividualContestant>) ->
        EditIndividualRankViewModelImpl(
            initialRankings = initialRankings,
            apparatusTrackId = apparatusTrackId,
            apparatusName = apparatusName,
            resultsRepository = get(),
            userPreferences = get()
        )
    }
}
