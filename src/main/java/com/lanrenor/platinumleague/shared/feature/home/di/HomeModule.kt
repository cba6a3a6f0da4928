/*
 * Registers the home feature's Koin bindings: a view model, plus a service and a repository that
 * consumers resolve through the SuspendingRepository and AppDataSource interfaces.
 */
package com.lanrenor.platinumleague.shared.feature.home.di

import com.lanrenor.platinumleague.shared.feature.home.HomeViewModelImpl
import com.lanrenor.platinumleague.shared.feature.home.api.HomeServiceImpl
import com.lanrenor.platinumleague.shared.feature.home.repository.HomeRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.dravivio.SuspendingRepository
import data.account.AppDataSource
import viewmodel.HomeViewModel

val homeModule = module {

    // factory builds a new view model on every injection.
    factory<HomeViewModel> { HomeViewModelImpl(get()) }

    // single shares one instance; only the first argument uses a named qualifier.
    single<SuspendingRepository> {
        HomeServiceImpl(
            get(named("HTTP_CLIENT_DOMAIN")),
            get(),
            get(),
            get()
        )
    }

    single<AppDataSource> { HomeRepositoryImpl(get()) }
}
