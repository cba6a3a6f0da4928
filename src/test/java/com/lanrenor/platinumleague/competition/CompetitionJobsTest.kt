package com.lanrenor.platinumleague.competition

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.firebase.BackendEnvironment
import app.performance.PerformanceSinglePresenter
import com.elevien.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity
import com.lanrenor.platinumleague.melvirio.MelviRioFragment
import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment
import com.lanrenor.platinumleague.recording.letTimePass
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.database.database
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.Score
import standin.backend.competition
import standin.backend.results
import java.time.LocalDate

/** Jobs J37-J46: following a competition in CompetitionActivity, opened from its Home card. */
class CompetitionJobsTest : AppTest() {
    private lateinit var user: BackendServer.User
    private lateinit var cup: BackendServer.Tournament
    private val c get() = server.competition

    /** A tournament of [programs] programs; the first has floor (two gymnasts, a judge) and beam (empty), the second vault. */
    private fun cup(programs: Int = 2): BackendServer.Tournament {
        user = server.addUser("5550" + (100..999).random(), "secret", "Ana")
        cup = server.addTournament("Spring Cup", LocalDate.now(), events = listOf("Juniors", "Seniors").take(programs), audienceCode = "AUD${user.id}")
        server.setRole(cup, user, "Audience", "#1565C0")
        val floor = c.addTrack(cup.events[0], "Floor")
        c.addContestant(floor, "Mia Kos", "Club A")
        c.addContestant(floor, "Eva Zor", "Club B")
        c.addJudge(floor, "D1", user = server.addUser("5551" + (100..999).random(), displayName = "Judge Dee"))
        c.addTrack(cup.events[0], "Beam")
        if (programs > 1) c.addContestant(c.addTrack(cup.events[1], "Vault"), "Lea Senior", "Club C")
        return cup
    }

    /** From Home's card of [cup], as the user opens it; waits for the start list ([until] on it). */
    private fun openFromHome(until: String? = "Mia Kos"): CompetitionActivity {
        signedIn(user)
        val home = launch()
        idleUntil { "Spring Cup" in texts(home.window.decorView) }
        clickText(home, "Spring Cup")
        return (start(awaitStarted()) as CompetitionActivity).also { s -> if (until != null) idleUntil { until in screenTexts(s) } }
    }

    private fun textView(screen: Activity, text: String): View {
        fun find(v: View): View? = if (v is TextView && v.text?.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(screen.window.decorView) ?: throw AssertionError("no $text on screen: ${texts(screen.window.decorView)}")
    }

    private fun clickText(screen: Activity, text: String) {
        var v: View? = textView(screen, text)
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    private fun screenTexts(screen: Activity) = texts(screen.window.decorView)

    private fun <T : View> visible(screen: Activity, id: Int): T? {
        fun find(v: View): View? = if (v.id == id && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST") return find(screen.window.decorView) as T?
    }

    private fun awaitTexts(screen: Activity, vararg wanted: String) = try {
        idleUntil { screenTexts(screen).containsAll(wanted.toList()) }
    } catch (e: AssertionError) { throw AssertionError("no ${wanted.toList()} in ${screenTexts(screen)}") }

    private fun menu(screen: Activity, item: Int) = screen.findViewById<Toolbar>(R.id.event_toolbar).menu.performIdentifierAction(item, 0)

    private fun views(screen: Activity, p: (View) -> Boolean): List<View> {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(screen.window.decorView).filter(p)
    }

    /** A finger's tap on [v]'s centre, dispatched to the window: a view with no size can't take it. */
    private fun tapThroughWindow(screen: Activity, v: View) {
        assertTrue("${v.width}x${v.height}", v.width > 0 && v.height > 0)
        letTimePass()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }

    /** Whether a resumed fragment of [type] is on [screen], in any nav host. */
    private fun shown(screen: Activity, type: Class<out Fragment>): Boolean {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((screen as FragmentActivity).supportFragmentManager).any { type.isInstance(it) && it.isResumed }
    }

    /** The next started activity with [action], skipping others. */
    private fun awaitAction(action: String): Intent {
        var found: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == action }?.also { found = it } != null }
        return found!!
    }

    @Test
    fun J37_startListThenResultsThroughTheEventChannel() {
        cup()
        val screen = openFromHome()
        println("J37 " + screenshot(screen, "competition-start-list"))
        // A gymnast's card covers the row's placeholder text (shown alone on an empty apparatus's row).
        for (name in listOf("Mia Kos", "Eva Zor")) {
            var row = textView(screen, name)
            while (row.findViewById<View>(R.id.text) == null) row = row.parent as View
            val (card, text) = row.findViewById<View>(R.id.contestantItem) to row.findViewById<View>(R.id.text)
            assertTrue(name, card.top <= text.top && card.bottom >= text.bottom && card.width >= text.width)
        }
        c.recordScore(c.of(cup.events[0]).tracks[0].slots[0], Score("13.250", "5.2", "8.05"))
        idleUntil { "13.250" in screenTexts(screen) }
    }

    @Test
    fun J37_anEventWithNoGymnastsYetCountsDownToItsStart() {
        user = server.addUser("5550" + (100..999).random(), "secret", "Ana")
        cup = server.addTournament("Spring Cup", LocalDate.now().plusDays(3), startTime = "10:00", events = listOf("Juniors"))
        server.setRole(cup, user, "Audience", "#1565C0")
        c.addTrack(cup.events[0], "Floor")
        val screen = openFromHome(until = null)
        idleUntil { visible<TextView>(screen, R.id.schedules_start_in_text_view)?.text?.any(Char::isDigit) == true }
        println("Screen competition not started: " + screenshot(screen, "competition-not-started").joinToString(" | "))
        assertTrue(visible<View>(screen, R.id.no_gymnasts_text_view) != null && visible<View>(screen, R.id.competition_will_start) == null)
    }

    @Test
    fun J38_switchEventFromTheSchedule() {
        cup()
        c.addRotation(cup, LocalDate.now(), "Rotation 1", null, listOf(c.of(cup.events[0]).tracks[0], c.of(cup.events[1]).tracks[0]))
        val screen = openFromHome()
        idleUntil { screen.findViewById<Toolbar>(R.id.event_toolbar).title == "Juniors" }
        menu(screen, R.id.action_schedule)
        awaitTexts(screen, "Rotation 1", "Seniors")
        clickText(screen, "Seniors")
        idleUntil { shown(screen, com.lanrenor.platinumleague.event.CompetitionFragment::class.java) &&
            screen.findViewById<Toolbar>(R.id.event_toolbar)?.title == "Seniors" }
    }

    @Test
    fun J39_aVideoPlaysInlineAndFullScreen() {
        cup()
        val slot = c.of(cup.events[0]).tracks[0].slots[0]
        server.results.putVideo(slot, ByteArray(64) { it.toByte() })
        val screen = openFromHome()
        // The card in view plays inline: the player fetched the video into the app's cache.
        val local = { PerformanceSinglePresenter(app).getProxyUrl(slot.videoURI!!) }
        idleUntil { local().startsWith("file:") }
        visible<View>(screen, R.id.screen_toggle)!!.performClick()
        val full = start(awaitStarted()) as MelmeNiaActivity
        val player = full.findViewById<StyledPlayerView>(R.id.watch_performance_player_view).player!!
        assertEquals(local(), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screenshot(full, "competition-full-screen-player")
        val sound = full.findViewById<View>(R.id.volume_off_on)
        val before = sound.isSelected
        sound.performClick()
        idleUntil { sound.isSelected != before && player.volume == (if (before) 0f else 1f) }
        full.findViewById<View>(R.id.screen_full_small).performClick()
        assertTrue(full.isFinishing)
    }

    @Test
    fun J40_aContestantOpensTheSinglePerformance() {
        cup()
        val screen = openFromHome()
        clickText(screen, "Mia Kos")
        idleUntil { shown(screen, PerformanceSingleFragment::class.java) }
    }

    @Test
    fun J41_theJuryShowsEachJudgesLiveStatusAndPresence() {
        cup()
        val judge = c.of(cup.events[0]).tracks[0].judges[0]
        val screen = openFromHome()
        visible<View>(screen, R.id.clickHandler)!!.performClick()
        idleUntil { shown(screen, MelviRioFragment::class.java) && "Judge Dee" in screenTexts(screen) }
        val db = Firebase.database(GlobalContext.get().get<BackendEnvironment>().url)
        val status = db.reference("judgeSlots/${cup.id}/${cup.events[0].id}/${judge.id}/status")
        runBlocking { db.reference("users/${judge.user!!.id}").setValue(mapOf("isOnline" to true)); status.setValue("notjudging") }
        idleUntil { screenTexts(screen).any { it.startsWith(app.getString(R.string.user_status_online)) } }
        assertNull(visible(screen, R.id.dotted_wrapper))
        runBlocking { status.setValue("judging") }
        idleUntil { visible<View>(screen, R.id.dotted_wrapper) != null }
        println("J41 " + screenshot(screen, "competition-jury"))
        // The judge's progress on the track: none of its two gymnasts scored yet.
        assertTrue(screenTexts(screen).toString(), app.getString(R.string.user_status_online) + " · 0/2" in screenTexts(screen))
    }

    @Test
    fun J42_theScheduleByDayProgramAndRotation() {
        cup()
        c.addRotation(cup, LocalDate.now(), "Rotation 1", null, listOf(c.of(cup.events[0]).tracks[0]))
        c.addRotation(cup, LocalDate.now().plusDays(1), "Rotation 2", null, listOf(c.of(cup.events[1]).tracks[0]))
        val screen = openFromHome()
        menu(screen, R.id.action_schedule)
        awaitTexts(screen, "Rotation 1", "Floor", "Juniors", "Mia Kos", "Eva Zor", "Rotation 2")
        assertTrue(visible<View>(screen, R.id.date_label) != null)
        (textView(screen, "Rotation 1").parent as View).findViewById<View>(R.id.toggle_ic).performClick()
        idleUntil { "Mia Kos" !in screenTexts(screen) && "Rotation 1" in screenTexts(screen) }
    }

    @Test
    fun J43_searchContestantsOfTheTournament() {
        cup()
        val screen = openFromHome()
        menu(screen, R.id.action_search)
        idleUntil { visible<EditText>(screen, R.id.search_gymnasts_et) != null }
        visible<EditText>(screen, R.id.search_gymnasts_et)!!.setText("senior")
        visible<View>(screen, R.id.search_ib)!!.performClick()
        idleUntil { "Lea Senior" in screenTexts(screen) }
        assertFalse("Mia Kos" in screenTexts(screen))
    }

    @Test
    fun J44_shareTheCompetitionLink() {
        cup(programs = 1)
        val screen = openFromHome()
        menu(screen, R.id.action_share)
        val sent = awaitAction(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "Spring Cup" in text && "audience-invite?audienceCode=AUD${user.id}" in Uri.decode(text))
    }

    @Test
    fun J45_theRegistrationPageOpensSignedIn() {
        cup()
        val page = "https://example.org/apply/${cup.id}"
        c.of(cup).apply { registrationUrl = page; applicationsCloseAt = LocalDate.now().plusDays(3).atTime(18, 0) }
        val closed = openFromHome()
        // Closed applications: no Apply or review, and no button without a word.
        assertNull(visible<View>(closed, R.id.registrations_apply_btn) ?: visible<View>(closed, R.id.registrations_review_btn))
        assertEquals(emptyList<View>(), views(closed) { it is Button && it.isShown && it.text.isBlank() })
        c.of(cup).areApplicationsOpen = true
        val screen = start(Intent(closed.intent))
        idleUntil { visible<View>(screen, R.id.registrations_apply_btn) != null }
        idleUntil { visible<TextView>(screen, R.id.registrations_open_until_lbl)?.text?.startsWith("Until ") == true }
        println("Screen competition applications: " + screenshot(screen, "competition-applications").joinToString(" | "))
        assertEquals("Apply", visible<TextView>(screen, R.id.registrations_apply_btn)!!.text.toString())
        assertNull(visible<View>(screen, R.id.registrations_review_btn))
        visible<View>(screen, R.id.registrations_apply_btn)!!.performClick()
        val opened = awaitAction(Intent.ACTION_VIEW).dataString!!
        assertTrue(opened, opened.startsWith("$page?code="))
        // Once the user has applied, the header offers the review instead.
        c.grant(cup, user) { hasApplications = true }
        val applied = start(Intent(closed.intent))
        idleUntil { visible<View>(applied, R.id.registrations_review_btn) != null }
        println("Screen competition applied: " + screenshot(applied, "competition-applied").joinToString(" | "))
        assertEquals("Review my applications", visible<TextView>(applied, R.id.registrations_review_btn)!!.text.toString())
        assertNull(visible<View>(applied, R.id.registrations_apply_btn))
    }

    @Test
    fun J46_theApplicationsMessageStaysDismissedForThatTournamentOnly() {
        cup()
        val other = server.addTournament("Autumn Cup", LocalDate.now(), events = listOf("Open"))
        c.addContestant(c.addTrack(other.events[0], "Floor"), "Mia Kos")
        for (t in listOf(cup, other)) { c.grant(t, user) { canManage = true }; c.of(t).areApplicationsOpen = true }
        val screen = openFromHome()
        val message = { s: Activity -> visible<View>(s, R.id.application_open_container) }
        idleUntil { message(screen) != null }
        println("Screen competition applications message: " + screenshot(screen, "competition-applications-message").joinToString(" | "))
        tapThroughWindow(screen, visible<View>(screen, R.id.application_open_close_btn)!!)
        idleUntil { message(screen) == null }
        val again = start(Intent(screen.intent))
        idleUntil { "Mia Kos" in screenTexts(again) }
        assertNull(message(again))
        val elsewhere = start(Intent(screen.intent).putExtra("tournamentId", other.id.toString()).putExtra("eventId", other.events[0].id.toString()))
        idleUntil { message(elsewhere) != null }
    }
}
