package com.lanrenor.platinumleague

import android.app.Application
import android.content.Context
import app.session.SessionStore
import com.lanrenor.common.koin.createPlatformModule
import com.lanrenor.platinumleague.shared.network.ApiConfig
import config.ServerConfig
import datetime.DateTimeProvider
import org.koin.dsl.module
import videoupload.banner.UploadManager

/**
 * The Application's module for the shared (Koin) layer: the Android context, the platform module and
 * the bindings that no shared module provides.
 */
fun createAppModule(application: Application, session: SessionStore, uploadManager: UploadManager) = module {
    includes(createPlatformModule(application, session, uploadManager))
    single<Context> { application }
    single { session }
    single { ServerConfig(get<ApiConfig>().baseUrl) }
    single { DateTimeProvider() }
}
