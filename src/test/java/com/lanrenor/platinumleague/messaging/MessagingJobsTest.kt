package com.lanrenor.platinumleague.messaging

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.Bundle
import app.firebase.BackendEnvironment
import app.judge3.JudgeStatusRepository
import app.presence.PresenceRepository
import app.presence.UserPresences
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import app.slotstatus.FirebaseSlotStatusMeta
import app.slotstatus.SlotStatusRepository
import com.auth0.android.jwt.JWT
import com.lanrenor.common.firebase.MyFirebaseMessagingService
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.profile.UserProfileActivity
import com.lanrenor.platinumleague.shared.device.DeviceIdProvider
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.lanrenor.platinumleague.home.HomeFragment
import com.user.sdk.presentation.InAppActivity
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.database.database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.addMedia
import standin.backend.holdPreloadContent
import standin.backend.inAppCampaign
import standin.backend.usercomCustomers
import standin.backend.usercomEvents
import standin.backend.usercomPreloadFetches
import standin.backend.usercomSockets
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Jobs J112–J120: presence, live statuses, pushes, User.com and analytics, and the backend overrides. */
class MessagingJobsTest : AppTest() {
    private val koin get() = GlobalContext.get()
    private val database get() = Firebase.database(koin.get<BackendEnvironment>().url)

    private fun node(path: String): Any? = runBlocking { database.reference(path).valueEvents.first().value }

    /** Hands [data] to the app's push service as Firebase does, off the main thread. */
    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage.Builder("elevien@fcm.googleapis.com").setData(data).build()) }.join()
    }

    private fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun tapped(n: Notification): Intent = shadowOf(n.contentIntent).savedIntent

    /**
     * ProcessLifecycleOwner and androidx.startup are process singletons bound to the first App that ran them,
     * while Robolectric makes a new App per test: this test gets a sandbox (classes) of its own.
     */
    @Test
    @Config(instrumentedPackages = ["androidx.startup"])
    fun presenceIsWrittenInTheForegroundAndRemovedInTheBackgroundAndAtLogout() {
        runBlocking { Firebase.auth.signOut() }
        val session = signedIn()
        val connections = "users/${session.getUserId()}/connections"
        // The device's id, which Android sets and Robolectric leaves empty.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        val device = koin.get<DeviceIdProvider>().provideDeviceId().deviceId
        runBlocking { database.reference(connections).removeValue() }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { (node(connections) as? Map<*, *>)?.keys == setOf(device) }
        // Signed in with the backend's custom token, which names the user.
        assertEquals(session.getUserId(), JWT(Firebase.auth.currentUser!!.uid).subject)

        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { node(connections) == null }

        main.start().resume()
        idleUntil { node(connections) != null }
        main.get().onLogout()
        idleUntil { node(connections) == null && Firebase.auth.currentUser == null }
    }

    @Test
    fun anotherUsersPresenceReachesItsWatchers() {
        signedIn()
        val other = server.addUser("5550199").id.toString()
        val seen = CopyOnWriteArrayList<UserPresences>()
        koin.get<PresenceRepository>().getUserPresencesFlow(listOf(other)).watch { seen += it }

        runBlocking { database.reference("users/$other").setValue(mapOf("isOnline" to true, "lastOnline" to "2026-12-16T10:00:00Z")) }
        idleUntil { seen.lastOrNull()?.statuses?.singleOrNull()?.userStatus == AvatarUserStatus.ONLINE }
        assertEquals("2026-12-16T10:00:00Z", seen.last().statuses.single().lastOnline)
        runBlocking { database.reference("users/$other/isOnline").setValue(false) }
        idleUntil { seen.last().statuses.single().userStatus == AvatarUserStatus.OFFLINE }
    }

    @Test
    fun slotAndJudgeStatusChangesReachTheirCollectorsInOrder() {
        signedIn()
        val tournament = UUID.randomUUID().toString()
        val slots = koin.get<SlotStatusRepository>()
        val judges = koin.get<JudgeStatusRepository>()
        val slotPhases = CopyOnWriteArrayList<SlotPhase?>()
        val judgePhases = CopyOnWriteArrayList<JudgeSlotPhase?>()
        slots.getTrackStatus(tournament, "e1", "s1").watch { slotPhases += it.status }
        judges.observeJudgeStatus(tournament, "e1").watch { judgePhases += it.statuses.singleOrNull()?.judgeSlotPhase }

        val recorded = listOf(SlotPhase.Recording, SlotPhase.Uploading, SlotPhase.VideoProcessing)
        recorded.forEach { phase ->
            slots.updateTrackStatus(tournament, "e1", "s1", phase, FirebaseSlotStatusMeta(info = phase.name), false)
            idleUntil { slotPhases.lastOrNull() == phase }
        }
        val judged = listOf(JudgeSlotPhase.Judging, JudgeSlotPhase.NotJudging, JudgeSlotPhase.Judging)
        judged.forEach { phase ->
            judges.setJudgeSlotPhase(tournament, "e1", listOf("j1"), phase)
            idleUntil { judgePhases.size > judged.indexOf(phase) + 1 && judgePhases.last() == phase }
        }
        // The stream starts with what the database holds (nothing yet: Unknown) unless the first write got there first.
        assertEquals(recorded, slotPhases.dropWhile { it == SlotPhase.Unknown })
        assertEquals(listOf(null) + judged, judgePhases)
    }

    @Test
    fun targetedPushShowsOnGeneralWithItsImageAndOpensItsLinkOrTheLauncher() {
        val session = signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val red = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val link = "https://app.league-app.example/events?eventId=3&tournamentId=2"
        val forMe = mapOf("appId" to "com.elevien", "version" to "1200", "userId" to session.getUserId().hashCode().toString())

        push(forMe + mapOf("id" to "p1", "title" to "Finals", "message" to "Starts at 10", "link" to link,
            "attachmentUrl" to server.addMedia("finals.png", red)))
        val shown = notifications().single()
        assertEquals("general", shown.channelId)
        assertEquals("Finals", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Color.RED, shown.getLargeIcon().loadDrawable(app)!!.let { d ->
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).also { d.setBounds(0, 0, 8, 8); d.draw(android.graphics.Canvas(it)) }.getPixel(4, 4)
        })
        assertEquals(Intent.ACTION_VIEW to link, tapped(shown).action to tapped(shown).dataString)

        push(forMe + mapOf("id" to "p2", "title" to "News"))
        assertEquals(SplashscreenActivity::class.java.name, tapped(notifications().last()).component!!.className)

        // Aimed at another user, or at app versions above this one: nothing is posted.
        push(forMe + mapOf("id" to "p3", "userId" to (session.getUserId().hashCode() + 1).toString()))
        push(forMe + mapOf("id" to "p4", "rule" to "<", "version" to "1100"))
        assertEquals(2, notifications().size)
    }

    @Test
    fun updatePushOpensThePlayStorePage() {
        signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push(mapOf("type" to "update", "title" to "New version"))
        assertEquals("https://play.google.com/store/apps/details?id=com.elevien", tapped(notifications().single()).dataString)
    }

    @Test
    fun newPushTokenMarksItUnsent() {
        val prefs = app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
        DevicePreferences(app).setFirebaseSent(true)
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        assertEquals(false, prefs.getBoolean("firebase_sent", true))
    }

    @Test
    fun usercomRegistersTheUserAtSignInFollowsItsSocketAndOpensItsInAppCampaign() {
        val user = server.addUser("5550142", password = "secret")
        val registration = launch() as BaseActivity
        thread { runBlocking { registration.authRepo.startLogin("5550142", "US", "US", "1", "United States", null).first { it !is result.Result2.Loading } } }
        idleUntil { server.usercomCustomers.any { it.attributes["user_id"] == "15550142" } }
        val customer = server.usercomCustomers.single { it.attributes["user_id"] == "15550142" }
        assertTrue(customer.fcmKey!!.isNotEmpty())

        // The server tells the user's socket of new content; the SDK fetches it.
        idleUntil { customer.key in server.usercomSockets }
        assertEquals(1, server.holdPreloadContent(customer.key, "welcome", "Hello"))
        idleUntil { "welcome" in server.usercomPreloadFetches }

        signedIn(user)
        push(server.inAppCampaign(customer.key, "Season pass", "Half price this week", "Open", "https://app.league-app.example/pass"))
        val inApp = awaitStarted()
        assertEquals(InAppActivity::class.java.name, inApp.component!!.className)
        start(inApp)
        screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "in-app-message")
        assertEquals(listOf("Season pass", "Half price this week"), texts(ShadowDialog.getLatestDialog().window!!.decorView).take(2))
        idleUntil { server.usercomEvents.any { it.name == "in_app_message_shown" && it.userKey == customer.key } }
    }

    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun screensAndEventsReachFirebaseAndUsercom() {
        val session = signedIn()
        val main = launch() as MainActivity
        idleUntil { server.usercomEvents.any { it.name == "screen_event" && it.data["screen_name"] == "Competition List" } }
        val view = ShadowFirebaseAnalytics.logged.single { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }.second!!
        assertEquals(HomeFragment::class.java.name, view.getString(FirebaseAnalytics.Param.SCREEN_CLASS))

        val phone = session.loadUser()?.fullPhoneNumber.orEmpty()
        main.onLogout()
        idleUntil { server.usercomEvents.any { it.name == "logout_event" && it.data["user_id"] == phone && it.data["platform"] == "Android" } }
    }

    @Test
    fun overriddenDomainAndAppsyncEnvPointTheAppAtAnotherServer() {
        val second = BackendServer().start()
        try {
            val user = second.addUser("5550777", displayName = "Mia Second")
            val tokens = second.issueSession(user)
            SharedPreferencesSession(app, DevicePreferences(app)).apply {
                setAccessToken(tokens.accessToken); setRefreshToken(tokens.refreshToken); saveLogin(true, user.id.toString())
            }
            app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE).edit()
                .putString("overridden_domain_url", second.url + "/").putString("overridden_appsync_env", "staging").commit()
            System.setProperty("appsync.url.staging", second.realtimeUrl)
            // The shared (Koin) side keeps to its own settings; the session is the second server's.
            System.setProperty("backend.url", second.url)
            System.setProperty("auth.url", second.url)

            val profile = start(Intent(app, UserProfileActivity::class.java))
            idleUntil { second.subscribers(second.userChannel(user)) > 0 }
            idleUntil { "+15550777" in texts(profile.window.decorView) }
        } finally {
            System.clearProperty("appsync.url.staging")
            System.setProperty("backend.url", server.url)
            System.setProperty("auth.url", server.url)
            second.stop()
        }
    }
}

/** Records what the app logs to Firebase Analytics, whose measurement service Robolectric can't run. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        logged += name to params
    }

    companion object {
        val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
    }
}
