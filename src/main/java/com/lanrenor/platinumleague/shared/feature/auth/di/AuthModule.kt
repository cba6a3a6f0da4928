/*
 * Koin module that wires up the auth service and a flow loader. Each single is built once, on
 * first request, and its dependencies are resolved from the container.
 */
package com.lanrenor.platinumleague.shared.feature.auth.di

import app.flow2.FlowLoader
import app.flow2.FlowRepository
import app.flow2.FlowSource
import authservice.AuthService
import com.lanrenor.platinumleague.shared.feature.auth.RefreshTokenUseCaseImpl
import com.lanrenor.platinumleague.shared.feature.auth.api.AuthServiceImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
    single<AuthService> {
        // Needs an HttpClient registered under the HTTP_CLIENT_AUTH qualifier, or resolution
        // fails.
        AuthServiceImpl(
            authClient = get(named("HTTP_CLIENT_AUTH")),
            authApi = get()
        )
    }
    single<FlowSource> { FlowRepository(get(named("NAMED_BG_DISPATCHER"))) }
    single<FlowLoader> {
        // authService resolves to the AuthServiceImpl single defined above.
        RefreshTokenUseCaseImpl(
            authService = get(),
            authTokensSource = get(),
            jwtDecoder = get(),
            forceLogoutSource = get()
        )
    }
}
