package com.lanrenor.platinumleague.shared.storage.di

import com.lanrenor.platinumleague.shared.storage.UserPreferencesImpl
import localstore.LocalStore
import localstore.createLocalStore
import org.koin.dsl.module
import preferences.UserPreferences

/**
 * Each binding is a Koin single: built once on first request and then shared.
 */
private val storageModule = module {
    single<LocalStore> {
        createLocalStore()
    }

    single<UserPreferences> {
        UserPreferencesImpl(get())
    }
}

fun getStorageModule() = storageModule
