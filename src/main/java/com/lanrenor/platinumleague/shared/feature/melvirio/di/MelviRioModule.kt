/*
 * Registers the Koin bindings for this feature. Four view model factories build a new instance on
 * each request from positional caller parameters, while the service, the score repository and the
 * schedule event mapper are singletons. Every view model gets the same ScoreRepository instance,
 * which wraps the single MelviRioService, so state kept in either is shared across screens.
 * Callers must pass parameters in the exact order each factory reads them.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.di

import com.lanrenor.platinumleague.shared.feature.melvirio.MelviRioViewModelImpl
import com.lanrenor.platinumleague.shared.feature.melvirio.api.MelviRioServiceImpl
import com.lanrenor.platinumleague.shared.feature.melvirio.copy.IxviRelJuryViewModelImpl
import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelviRioManagementViewModelImpl
import com.lanrenor.platinumleague.shared.feature.melvirio.programs.MelviRioProgramsViewModelImpl
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.JudgesRepositoryImpl
import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.ConfigurationDataSource
import app.programs.viewmodel.ProgramsViewModel2
import io.ktor.client.HttpClient
import app.judge3.JudgeStatusRepository
import jury.JudgeJuryViewModel
import viewmodel.JudgeJuryManagementViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.presence.PresenceRepository
import ui.base.FlowViewModel
import app.shared.flow.FlowProvider
import repository.ScoreRepository
import app.pelretor.ScheduleEventMapper
import melvirio.MelviRioService
import repository.CountryRepository

val melviRioModule = module {
    // Needs two String parameters, read by position with elementAt, so passing fewer, or a
    // non-String at index 0 or 1, makes resolution fail.
    factory<FlowViewModel> { parameters ->
        MelviRioProgramsViewModelImpl(
            get<ScoreRepository>(),
            parameters.elementAt<String>(0, String::class),
            parameters.elementAt<String>(1, String::class)
        )
    }

    // Bound to ProgramsViewModel2 but built from the copy package's implementation, with one
    // String parameter.
    factory<ProgramsViewModel2> { parameters ->
        IxviRelJuryViewModelImpl(
            get<ScoreRepository>(),
            parameters.elementAt<String>(0, String::class)
        )
    }

    // Three positional Strings come from the caller, while the presence and judge status
    // repositories are resolved from the container and must be bound there.
    factory<JudgeJuryViewModel> { parameters ->
        MelviRioViewModelImpl(
            get<ScoreRepository>(),
            parameters.elementAt<String>(0, String::class),
            parameters.elementAt<String>(1, String::class),
            parameters.elementAt<String>(2, String::class),
            get<PresenceRepository>(),
            get<JudgeStatusRepository>()
        )
    }

    // Takes five parameters in a fixed order: Strings at indexes 0 to 3 and a Boolean at index 4.
    // A wrong type fails resolution, and swapped Strings are silently accepted.
    factory<JudgeJuryManagementViewModel> { parameters ->
        MelviRioManagementViewModelImpl(
            get<ScoreRepository>(),
            get<ScheduleEventMapper>(),
            get<CountryRepository>(),
            get<PresenceRepository>(),
            parameters.elementAt<String>(0, String::class),
            parameters.elementAt<String>(1, String::class),
            parameters.elementAt<String>(2, String::class),
            parameters.elementAt<String>(3, String::class),
            parameters.elementAt<Boolean>(4, Boolean::class)
        )
    }

    // The HTTP client is looked up by the HTTP_CLIENT_DOMAIN qualifier, so an unqualified
    // HttpClient binding does not satisfy it.
    single<MelviRioService> {
        MelviRioServiceImpl(
            domainClient = get<HttpClient>(named("HTTP_CLIENT_DOMAIN")),
            api = get<ApiConfig>(),
            subscriptionClient = get<ConfigurationDataSource>(),
            networkStatePublisher = get<FlowProvider>()
        )
    }

    // Here get() infers MelviRioService from the constructor parameter type.
    single<ScoreRepository> {
        JudgesRepositoryImpl(
            melviRioService = get()
        )
    }

    // Kept as a single instance and injected into the management view model factory.
    single<ScheduleEventMapper> {
        ScheduleEventMapper()
    }
}
