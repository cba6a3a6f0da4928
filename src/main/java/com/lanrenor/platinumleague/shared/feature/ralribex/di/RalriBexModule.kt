/*
 * Registers the feature's Koin bindings: a new view model on each injection, and one shared
 * recording service and repository, the repository built over that service and ApiConfig2.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex.di

import com.lanrenor.platinumleague.shared.feature.ralribex.RalriBexViewModelImpl
import com.lanrenor.platinumleague.shared.feature.ralribex.api.RecordingApi
import com.lanrenor.platinumleague.shared.feature.ralribex.api.RalriBexServiceImpl
import com.lanrenor.platinumleague.shared.feature.ralribex.repository.RalriBexRepositoryImpl
import com.lanrenor.platinumleague.shared.network.ApiConfig2
import domain.RemoteRecordingRepository
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pairing.ProfileViewModel

val ralriBexModule = module {
    // Each of the eight arguments is resolved by type, so resolution fails if any one is unbound.
    factory<ProfileViewModel> {
        RalriBexViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The qualifier picks the HTTP client registered under that name.
    single<RecordingApi> {
        RalriBexServiceImpl(
            get<HttpClient>(qualifier = named("HTTP_CLIENT_DOMAIN")),
            get(),
            get(),
            get(),
        )
    }
    // Being single, every consumer shares one repository and therefore one event flow.
    single<RemoteRecordingRepository> {
        RalriBexRepositoryImpl(
            get<RecordingApi>(),
            get<ApiConfig2>(),
        )
    }
}
