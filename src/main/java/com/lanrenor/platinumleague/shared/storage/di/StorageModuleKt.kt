/*
 * Registers Koin singletons: a Settings built by the injected Settings.Factory with a null name,
 * and a UserPreferencesImpl wrapping that Settings.
 */
package com.lanrenor.platinumleague.shared.storage.di

import com.lanrenor.platinumleague.shared.storage.UserPreferencesImpl
import com.russhwolf.settings.Settings
import org.koin.dsl.module
import preferences.UserPreferences

private val storageModule = module {
    single<Settings> {
        get<Settings.Factory>().create(null)
    }

    single<UserPreferences> {
        UserPreferencesImpl(get())
    }
}

fun getStorageModule() = storageModule
