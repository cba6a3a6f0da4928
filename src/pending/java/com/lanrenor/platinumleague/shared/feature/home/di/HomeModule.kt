package com.lanrenor.platinumleague.shared.feature.home.di

import com.lanrenor.platinumleague.shared.feature.home.HomeViewModelImpl
import com.lanrenor.platinumleague.shared.feature.home.api.HomeServiceImpl
import com.lanrenor.platinumleague.shared.feature.home.repository.HomeRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.HomeRepository
import service.HomeService
import viewmodel.HomeViewModel

val homeModule = module {

    // Factory, not single: every injection creates a new view model instance.
    factory<HomeViewModel> { HomeViewModelImpl(get()) }

    single<HomeService> {
        // The first argument takes the binding registered under HTTP_CLIENT_DOMAIN; the other
        // arguments resolve by type alone.
        HomeServiceImpl(
            get(named("HTTP_CLIENT_DOMAIN")),
            get(),
            get(),
            get()
        )
    }

    single<HomeRepository> { HomeRepositoryImpl(get()) }
}
