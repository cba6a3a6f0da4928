package com.lanrenor.platinumleague.repository.auth

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import app.di.providers.NetworkProvider
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import com.lanrenor.common.data.interceptors.UnauthorizedInterceptor
import com.lanrenor.common.hilt.NetworkModule
import com.lanrenor.platinumleague.createAppModule
import com.lanrenor.platinumleague.shared.di.initKoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.user.sdk.UserCom
import result.Result2
import standin.backend.BackendServer
import app.di.providers.DatabaseProvider
import app.localstore.LocalStore
import com.lanrenor.platinumleague.videoupload.VideoUploadManager

/** The Retrofit repository of the login and the profile, wired as DaggerAppComponent wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepoImplTest {
    private val server = BackendServer().start()
    private val user = server.addUser(phoneNumber = "5550100", password = "secret", displayName = "Ana Novak")
    private lateinit var session: SharedPreferencesSession
    private lateinit var repo: AuthRepoImpl

    @Before
    fun setUp() {
        System.setProperty("backend.url", server.url)
        System.setProperty("auth.url", server.url)
        System.setProperty("appsync.url", server.realtimeUrl)
        System.setProperty("usercom.url", server.url + "/")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE).edit()
            .putString("overridden_domain_url", server.url + "/").commit()
        val devicePrefs = DevicePreferences(app)
        session = SharedPreferencesSession(app, devicePrefs)
        // The interceptors read the token loader from the Koin graph.
        initKoin(createAppModule(app, session, uploadManager(app)))
        UserCom.Builder(app, "api-key", "integrations-key", "https://example.user.com/").build()
        val authApi = NetworkProvider.createAuthApi(NetworkProvider.createRetrofit(
            NetworkModule.createClient(NetworkModule.createSessionInterceptor(session), NetworkModule.createResponseInterceptor())
        ))
        val api = NetworkProvider.createApi(NetworkProvider.createPreferenceRetrofit(
            NetworkModule.createClientWithUnauthorized(
                NetworkModule.domainRequestInterceptorWithSharedTokenRefresh(),
                NetworkModule.createResponseInterceptor(),
                UnauthorizedInterceptor()
            ),
            devicePrefs
        ))
        repo = AuthRepoImpl(app, session, devicePrefs, api, authApi)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun <T> Result2<T>.isFinal() = this !is Result2.Loading

    private fun login(password: String) = runBlocking {
        repo.loginWithPass("+15550100", "5550100", password, "US", "+1").first { it.isFinal() }
    }

    private fun profile() = runBlocking { repo.getUserProfile().first { it.isFinal() } }

    @Test
    fun aLoginStoresTheTokensThatTheProfileIsReadWith() {
        assertTrue(login("secret") is Result2.Success)
        assertTrue(server.isLive(session.getToken()))

        val profile = profile()
        assertTrue(profile is Result2.Success)
        assertEquals("Ana Novak", profile.data?.displayName)
    }

    @Test
    fun aRefusedLoginCarriesTheServersMessageAndStoresNothing() {
        val result = login("wrong")
        assertEquals("Wrong phone number or password", (result as Result2.Error).message)
        assertEquals("", session.getToken())
    }

    @Test
    fun aProfile401RefreshesTheTokenOnceAndRetries() {
        login("secret")
        val first = session.getToken()
        server.expireAccessTokens(user)

        assertTrue(profile() is Result2.Success)
        assertNotEquals(first, session.getToken())
    }

    @Test
    fun aProfile401WhoseRefreshFailsLogsOut() {
        login("secret")
        server.revokeSessions(user)

        assertTrue(profile() is Result2.Error)
        assertEquals("", session.getToken())
    }

    // As DaggerAppComponent builds it.
    private fun uploadManager(context: Context) =
        VideoUploadManager(context, LocalStore(DatabaseProvider.provideVideoUploadDao(DatabaseProvider.createDatabase(context))))
}
