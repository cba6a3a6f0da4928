/*
 * Koin module that supplies the Android implementations of the device identifier provider and the
 * settings factory, each as a single instance built from the application context.
 */
package com.lanrenor.platinumleague.shared.requirements

import com.lanrenor.platinumleague.shared.device.AndroidDeviceIdProvider
import com.lanrenor.platinumleague.shared.device.DeviceIdProvider
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val platformModule = module {
    single<DeviceIdProvider> { AndroidDeviceIdProvider(androidApplication()) }
    single<Settings.Factory> { SharedPreferencesSettings.Factory(androidContext()) }

}
