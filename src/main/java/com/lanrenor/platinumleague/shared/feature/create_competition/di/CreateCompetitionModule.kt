/*
 * Koin module that wires the create-competition feature from the view model down to the network.
 * The repository is bound as DataSource2 and built around the SyncDataSource service. The service
 * is assembled from a named HTTP client and other network dependencies.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition.di

import createcompetition.CreateCompetitionViewModel
import app.data.source.DataSource2
import app.sync.SyncDataSource
import com.lanrenor.platinumleague.shared.feature.create_competition.CreateSydaZoImpl
import com.lanrenor.platinumleague.shared.feature.create_competition.api.CreateCompetitionServiceImpl
import com.lanrenor.platinumleague.shared.feature.create_competition.repository.CreateCompetitionRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val createCompetitionModule: Module = module {
    // Registered as a factory, so each injection builds a new view model, unlike the singletons
    // below.
    factory<CreateCompetitionViewModel> { CreateSydaZoImpl(get()) }

    single<DataSource2> { CreateCompetitionRepositoryImpl(get()) }

    // Bound as a singleton, so the repository and any other consumer of SyncDataSource share one
    // service instance.
    single<SyncDataSource> {
        CreateCompetitionServiceImpl(
            domainClient = get(named("HTTP_CLIENT_DOMAIN")),
            api = get(),
            subscriptionClient = get(),
            networkStatePublisher = get()
        )
    }
}

/**
 * Exposes the private module so it can be loaded into the Koin setup.
 */
fun getCreateCompetitionModule() = createCompetitionModule
