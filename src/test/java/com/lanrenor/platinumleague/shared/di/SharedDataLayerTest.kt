package com.lanrenor.platinumleague.shared.di

import org.robolectric.annotation.Config
import android.app.Application
import android.os.Looper
import app.flow2.FlowSource
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import com.lanrenor.platinumleague.createAppModule
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents
import service.CountryService
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.network.safeApiCall
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import viewmodel.HomeViewModel
import app.di.providers.DatabaseProvider
import app.localstore.LocalStore
import com.lanrenor.platinumleague.videoupload.VideoUploadManager

/** The shared layer as initKoin builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedDataLayerTest {
    private val server = BackendServer().start()
    private lateinit var koin: Koin
    private lateinit var session: SharedPreferencesSession
    private val user = server.addUser(phoneNumber = "5550100", password = "secret", displayName = "Ana")

    @Before
    fun setUp() {
        System.setProperty("backend.url", server.url)
        System.setProperty("auth.url", server.url)
        System.setProperty("appsync.url", server.realtimeUrl)
        val app = RuntimeEnvironment.getApplication()
        session = SharedPreferencesSession(app, DevicePreferences(app))
        koin = initKoin(createAppModule(app, session, uploadManager(app))).koin
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun signIn(accessTtlSeconds: Long = 3600) = server.issueSession(user, accessTtlSeconds).also {
        session.setAccessToken(it.accessToken)
        session.setRefreshToken(it.refreshToken)
    }

    private fun watchHome(): MutableList<TournamentsAndEvents> {
        val loads = mutableListOf<TournamentsAndEvents>()
        koin.get<HomeViewModel>().tournamentsAndEvents.watch { loads += it }
        return loads
    }

    private fun titles(feed: TournamentsAndEvents) = feed.sections.flatMap { it.tournaments }.map { it.title }

    @Test
    fun homeFeedLoadsAndFollowsItsSubscriptionChannel() {
        signIn()
        server.addTournament(name = "Spring Cup", startDate = LocalDate.now().plusDays(3))
        val loads = watchHome()

        awaitMain { loads.firstOrNull() }
        assertTrue(titles(loads.first()).contains("Spring Cup"))

        awaitMain { server.subscribers(BackendServer.TOURNAMENTS_CHANNEL).takeIf { it > 0 } }
        server.addTournament(name = "Autumn Cup", startDate = LocalDate.now().plusDays(5))
        awaitMain { loads.getOrNull(1) }
        assertTrue(titles(loads[1]).contains("Autumn Cup"))
    }

    @Test
    fun a401RefreshesTheTokensOnceAndRetries() {
        val first = signIn()
        server.expireAccessTokens(user)
        val loads = watchHome()

        awaitMain { loads.firstOrNull() }
        assertNotEquals(first.accessToken, session.getToken())
        assertTrue(server.isLive(session.getToken()))
    }

    @Test
    fun aFailedRefreshLogsOut() {
        signIn()
        server.revokeSessions(user)
        var loggedOut = false
        koin.get<FlowSource>().flow().watch { loggedOut = true }
        watchHome()

        awaitMain { loggedOut.takeIf { it } }
        assertEquals("", session.getToken())
    }

    @Test
    fun countriesGoWithoutTheBearerWhileOtherPathsNeedIt() {
        // An expired access token with no refresh token logs out whenever a bearer is asked for.
        val expired = server.issueSession(user, accessTtlSeconds = -60).accessToken
        session.setAccessToken(expired)

        val countries = runBlocking { koin.get<CountryService>().getCountries().first() }
        assertTrue(countries.isNotEmpty())
        assertEquals(expired, session.getToken())

        watchHome()
        awaitMain { session.getToken().takeIf { it.isEmpty() } }
    }

    // As DaggerAppComponent builds it.
    private fun uploadManager(app: Application) =
        VideoUploadManager(app, LocalStore(DatabaseProvider.provideVideoUploadDao(DatabaseProvider.createDatabase(app))))

    @Test
    fun aRefusedRequestBecomesAnErrorWithTheApisMessageAndType() {
        signIn()
        val client = koin.get<HttpClient>(named("HTTP_CLIENT_DOMAIN"))
        val result = runBlocking { safeApiCall { client.get("${server.url}/api/v1/screen/none").body<String>() } }

        assertEquals(Result.Error.Type.NOT_FOUND, (result as Result.Error).type)
        assertEquals("No route /api/v1/screen/none", result.error)
    }

    private fun <T> awaitMain(timeoutMillis: Long = 15_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("nothing arrived in $timeoutMillis ms")
        throw AssertionError()
    }
}
