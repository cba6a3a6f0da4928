/*
 * Registers the Koin bindings for the single-performance feature. Each request for the view model
 * builds a new instance from three caller-supplied strings and six resolved dependencies. The
 * service and the remote data source are each one shared instance, and the data source is built
 * from the service.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle.di

import com.lanrenor.platinumleague.shared.feature.performancesingle.PerformanceSingleViewModelImpl
import com.lanrenor.platinumleague.shared.feature.performancesingle.api.PerformanceSingleServiceImpl
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.PerformanceSingleRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remote.RemoteDataSource
import service.PerformanceSingleService
import app.contestant.performance.PerformanceSingleViewModel

val performanceSingleModule = module {
    // Callers must pass the three strings as parameters in this order, because the destructured
    // names bind by position.
    factory<PerformanceSingleViewModel> { (dataStr: String, countryStr: String, performanceStr: String) ->
        PerformanceSingleViewModelImpl(
            dataStr,
            countryStr,
            performanceStr,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<PerformanceSingleService> {
        // Only the first argument uses a named qualifier, so a client must be bound under that
        // exact name.
        PerformanceSingleServiceImpl(
            get(named("HTTP_CLIENT_DOMAIN")),
            get(),
            get(),
            get()
        )
    }

    single<RemoteDataSource> { PerformanceSingleRepositoryImpl(get()) }
}
