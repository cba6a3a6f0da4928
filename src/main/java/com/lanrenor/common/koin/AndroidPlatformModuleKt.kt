/*
 * Builds a Koin module that binds auth, upload, version, recording-store and environment
 * interfaces to concrete implementations. The three arguments are captured by the lambdas, so
 * every binding that uses them shares the same Application, SessionStore and UploadManager. Each
 * binding is a single, so Koin creates one instance per container when it is first resolved.
 */
package com.lanrenor.common.koin

import android.app.Application
import app.auth.AuthTokenStoreImpl
import app.auth.TokenExpiryChecker
import app.environment.AppEnvironment
import app.ralribex.DeviceAwareRecordingStore
import app.ralribex.LocalRecordingStore
import app.ralribex.SharedPrefsRecordingStore
import app.session.SessionAuthRepository
import app.session.SessionAuthStateProvider
import app.session.SessionStore
import app.upload.VideoUploadForwarder
import app.version.AppVersionProvider
import app.version.JwtExpiryChecker
import app.version.VersionProvider
import videoupload.VideoUploader
import auth.model.AuthRepository
import auth.model.AuthStateProvider
import auth.model.RalriBexProvider
import auth.model.TokenStore
import org.koin.core.module.Module
import org.koin.dsl.module
import timing.TimeValues
import videoupload.banner.UploadManager

fun createPlatformModule(
    application: Application,
    session: SessionStore,
    uploadManager: UploadManager,
): Module = module {
    single<Application> { application }
    // get() resolves the second constructor argument by type from the container, so a matching
    // binding must be registered there.
    single<AuthRepository> { SessionAuthRepository(session, get()) }
    single<TokenExpiryChecker> { JwtExpiryChecker() }
    single<VideoUploader> { VideoUploadForwarder(uploadManager) }
    single<AuthStateProvider> { SessionAuthStateProvider(session) }
    single<VersionProvider> { AppVersionProvider() }
    single<TokenStore> { AuthTokenStoreImpl() }
    // Uses the application context, which lives as long as this singleton; get() resolves the
    // second argument from the container.
    single<RalriBexProvider> { DeviceAwareRecordingStore(application.applicationContext, get()) }
    single<LocalRecordingStore> { SharedPrefsRecordingStore(application.applicationContext) }
    single<AppEnvironment> { AppEnvironment.ProductionEnvironment }
    single<TimeValues> { TimeValues.None }
}
