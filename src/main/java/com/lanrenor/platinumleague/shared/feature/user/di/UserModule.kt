/*
 * Declares a Koin module with two singletons, returned by getUserModule.
 */
package com.lanrenor.platinumleague.shared.feature.user.di

import com.lanrenor.platinumleague.shared.feature.user.LogOutUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import user.LogOutUseCase
import preferences.UserPreferencesClearer
import preferences.UserRepository

private val userModule: Module =
    module {
        // The three get() calls resolve the presence repository, Firebase auth service and user
        // preferences by type.
        single<LogOutUseCase> { LogOutUseCaseImpl(get(), get(), get()) }
        single<UserRepository> { UserPreferencesClearer(get()) }
    }

fun getUserModule(): Module = userModule
