package com.lanrenor.platinumleague

import android.app.Application
import android.content.ComponentName
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.attrs.AppSingletonComponent
import app.attrs.DaggerAppComponent
import app.localstore.VideoUploadRepository
import app.presence.PresenceRepository
import app.session.SharedPreferencesSession
import com.lanrenor.common.firebase.NotificationChannelsHelper
import com.lanrenor.platinumleague.lifecycle.AppLifecyclePresenceObserver
import com.lanrenor.platinumleague.lifecycle.AppLifecycleUploadObserver
import com.lanrenor.platinumleague.shared.di.initKoin
import com.user.sdk.UserCom
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import videoupload.banner.UploadManager

/**
 * The Application: builds the Dagger component (which the Hilt managers of the screens read through
 * [componentManager]) and injects itself, starts the shared Koin graph, the upload manager, the process
 * lifecycle observers, the notification channels and the User.com SDK.
 */
class App : Application(), GeneratedComponentManagerHolder {
    lateinit var session: SharedPreferencesSession
    lateinit var uploadManager: UploadManager
    lateinit var videoUploadRepository: VideoUploadRepository

    private val componentManager = ApplicationComponentManager {
        DaggerAppComponent.builder().appModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppSingletonComponent).inject(this)
        super.onCreate()
        // What the manifest's FirebaseInitProvider does where the host starts no providers; a no-op after it.
        FirebaseApp.initializeApp(this)
        initKoin(createAppModule(this, session, uploadManager))
        uploadManager.attach(this)
        val koin = GlobalContext.get()
        // What the manifest's InitializationProvider does where the host starts no providers; a no-op after it.
        InitializationProvider().attachInfo(this, packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0))
        ProcessLifecycleOwner.get().lifecycle.run {
            addObserver(AppLifecycleUploadObserver(videoUploadRepository, uploadManager))
            addObserver(
                AppLifecyclePresenceObserver(
                    koin.get<PresenceRepository>(),
                    koin.get<CoroutineDispatcher>(named("NAMED_IO_DISPATCHER"))
                )
            )
        }
        NotificationChannelsHelper.createChannels(this)
        // The keys are settings (system properties); runs point the SDK at their server with usercom.url.
        UserCom.Builder(
            this,
            System.getProperty("usercom.key", ""),
            System.getProperty("usercom.integrations.key", ""),
            "https://app.user.com/"
        ).build()
    }
}
