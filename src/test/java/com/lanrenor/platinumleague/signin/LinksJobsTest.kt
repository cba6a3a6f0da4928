package com.lanrenor.platinumleague.signin

import android.content.Intent
import android.net.Uri
import android.widget.Button
import app.competition2.CompetitionActivityArgs
import app.session.DevicePreferences
import com.elevien.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.registration.RegistrationActivity
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Jobs J2–J6: links into the app, and the session kept, refreshed or ended. */
class LinksJobsTest : AppTest() {
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /** After the launcher opened Main, the screen it stacked on top: the competition, on [args]. */
    private fun openedCompetition(): CompetitionActivityArgs {
        val next = awaitStarted()
        assertEquals(CompetitionActivity::class.java.name, next.component!!.className)
        return CompetitionActivityArgs.fromBundle(next.extras!!)
    }

    @Test
    fun sharedEventLinkOpensMainThenTheCompetition() {
        signedIn()
        val t = server.addTournament("Spring Cup", LocalDate.now())
        // The link as the app shares it (a dynamic link whose short form is its long form).
        FirebaseDynamicLinksUtils.sendCompetitionEventInviteLink(launch(), t.id.toString(), t.events[0].id.toString(), "Watch", "5550100")
        val shared = awaitStarted().getStringExtra("sms_body")!!.lines().last()
        assertTrue(shared, shared.startsWith("https://links.league-app.example/"))

        assertEquals(MainActivity::class.java, launch(view(shared)).javaClass)
        val args = openedCompetition()
        assertEquals(t.events[0].id.toString() to t.id.toString(), args.eventId to args.tournamentId)
    }

    @Test
    fun audienceInviteLetsTheUserSeeThePrivateTournamentAndOpensIt() {
        signedIn()
        val user = server.users.last()
        val t = server.addTournament("Club Finals", LocalDate.now(), isPrivate = true, audienceCode = "AUD42")
        assertFalse(user.id in t.audience)

        assertEquals(MainActivity::class.java, launch(view("https://app.league-app.example/audience-invite?audienceCode=AUD42")).javaClass)
        assertEquals(t.events[0].id.toString(), openedCompetition().eventId)
        assertTrue(user.id in t.audience)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheStartGoesOn() {
        val session = signedIn()
        val user = server.users.last()
        val expired = server.issueSession(user, accessTtlSeconds = -60)
        session.setAccessToken(expired.accessToken)
        session.setRefreshToken(expired.refreshToken)

        assertEquals(MainActivity::class.java, launch().javaClass)
        assertNotEquals(expired.accessToken, session.getToken())
        assertTrue(server.isLive(session.getToken()))
    }

    @Test
    fun refusedRefreshLogsOutToRegistrationFromAnyScreen() {
        val session = signedIn()
        val main = launch()
        assertEquals(MainActivity::class.java, main.javaClass)
        val user = server.users.last()
        server.revokeSessions(user)
        // The home screen refetches on its channel; the 401, then the refused refresh, end the session.
        server.addTournament("Autumn Cup", LocalDate.now())

        assertEquals(RegistrationActivity::class.java.name, awaitStarted().component!!.className)
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun availablePlayUpdateShowsTheDialogWhoseButtonStartsTheUpdate() {
        signedIn()
        val updates = AppUpdateManagerFactory.create(app) as FakeAppUpdateManager
        updates.setUpdateAvailable(2000, AppUpdateType.IMMEDIATE)

        launch()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.google_play_app_update_dialog_title), texts(dialog.window!!.decorView).first())
        dialog.findViewById<Button>(R.id.confirmBtn).performClick()
        assertTrue(updates.isImmediateFlowVisible)
    }
}
