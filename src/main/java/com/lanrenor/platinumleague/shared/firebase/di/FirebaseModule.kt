/*
 * Registers the Firebase singletons in a Koin module: a token service built on the domain HTTP
 * client, a token store backed by a settings factory, and an auth service that combines them with
 * a session provider. Koin creates each on first request and then reuses it. The backend
 * environment is derived from the app environment.
 */
package com.lanrenor.platinumleague.shared.firebase.di

import com.lanrenor.platinumleague.shared.firebase.FirebaseTokenServiceImpl
import com.lanrenor.platinumleague.shared.firebase.KMFirebaseAuthImpl
import app.environment.AppEnvironment
import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import firebase.FirebaseTokenService
import app.firebase.FirebaseTokenStorage
import app.firebase.FirebaseTokenStore
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.russhwolf.settings.Settings

val firebaseModule = module {
    single<FirebaseTokenService> {
        FirebaseTokenServiceImpl(
            domainClient = get(named("HTTP_CLIENT_DOMAIN")),
            api = get()
        )
    }

    single<FirebaseTokenStore> { FirebaseTokenStorage(get<Settings.Factory>()) }

    single<FirebaseAuthService> {
        KMFirebaseAuthImpl(
            firebaseTokenService = get(),
            firebaseTokenStore = get(),
            sessionProvider = get()
        )
    }

    single<BackendEnvironment> {
        // As an expression, this when must cover every AppEnvironment case, so a new case will not
        // compile until it gets a mapping here.
        when (get<AppEnvironment>()) {
            AppEnvironment.ProductionEnvironment -> BackendEnvironment.ProductionEnvironment
            AppEnvironment.StagingEnvironment -> BackendEnvironment.StagingEnvironment
            AppEnvironment.DevelopEnvironment -> BackendEnvironment.DevelopEnvironment
        }
    }
}
