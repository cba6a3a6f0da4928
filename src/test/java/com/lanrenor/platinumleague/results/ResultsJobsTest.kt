package com.lanrenor.platinumleague.results

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.elevien.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.detailed_scores.VelteVelFragment
import com.lanrenor.platinumleague.event.CompetitionActivity
import app.competition2.CompetitionFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.backend.BackendServer
import standin.backend.JudgeSlot
import standin.backend.Score
import standin.backend.Slot
import standin.backend.Track
import standin.backend.competition
import standin.backend.results
import java.time.LocalDate

/**
 * Jobs J54–J58: the results tab of a competition, the rankings an organiser corrects, team results.
 * J47–J53 (one performance, opened from the results tab) are in [PerformanceJobsTest].
 */
@Config(qualifiers = "w411dp-h1800dp")
class ResultsJobsTest : ResultsTest() {
    @Test
    fun resultsTabListsEachApparatusRankingAndTheAllAround() {
        competition()
        val screen = openResults()
        screen.await("Floor", "Beam", "Ana Novak", "13.500", "All-around", "25.500")
        screenshot(screen, "results")
        // Floor: Ana (13.500) before Eva (12.800); the all-around totals both apparatuses.
        assertEquals(listOf("Ana Novak", "Eva Kos"), screen.order("Floor", "Beam"))
    }

    @Test
    fun organiserMovesAGymnastInAnApparatusRanking() {
        competition(organiser = true)
        val screen = openResults()
        screen.await("Floor")
        screen.editRank("Floor")
        screen.await("Eva Kos")
        screenshot(screen, "results-edit-rank")
        screen.typeRank("Eva Kos", "1")
        screen.clickText(screen.getString(R.string.done))
        screen.idleUntil { server.results.fixedRanks[eva.id] == 1 }
        screen.idleUntil { screen.order("Floor", "Beam") == listOf("Eva Kos", "Ana Novak") }
    }

    @Test
    fun organiserMovesAGymnastInTheAllAroundRanking() {
        competition(organiser = true)
        val eve = c.addContestant(beam, "Eva Kos", "Club B")
        c.recordScore(eve, Score("11.000"))
        val screen = openResults()
        screen.await("All-around", "23.800")
        screen.editRank("All-around")
        screen.await("Eva Kos")
        screenshot(screen, "results-edit-all-around")
        screen.typeRank("Eva Kos", "1")
        screen.clickText(screen.getString(R.string.done))
        screen.idleUntil { server.results.fixedAllAround["${e.id}/${eva.contestant.id}"] == 1 }
        runCatching { screen.idleUntil { screen.order("All-around", "Floor") == listOf("Eva Kos", "Ana Novak") } }
            .onFailure { throw AssertionError("order not shown: ${screen.texts()}") }
    }

    @Test
    fun teamResultsAndOneTeamsMemberScores() {
        competition()
        server.results.addTeam(e, "Club A team", listOf(ana.contestant))
        val screen = openResults()
        screen.await(screen.getString(R.string.team_results))
        screen.clickIn(screen.getString(R.string.team_results), R.id.btn_widget_view)
        screen.await("Club A team", "25.500")
        screenshot(screen, "results-teams")
        screen.clickText(screen.getString(R.string.position_and_name_d_s, 1, "Club A team"))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { texts(sheet).containsAll(listOf("Ana Novak", "13.500", "12.000")) }
        screenshot(sheet, "results-team-members")
    }
}

/** The competition the results tests share, and the clicks they make. */
abstract class ResultsTest : AppTest() {
    protected val c get() = server.competition
    protected lateinit var t: BackendServer.Tournament
    protected lateinit var e: BackendServer.Event
    protected lateinit var floor: Track
    protected lateinit var beam: Track
    protected lateinit var ana: Slot
    protected lateinit var eva: Slot
    protected lateinit var judge: JudgeSlot

    /** Spring Cup: Ana and Eva scored on floor (judge E1 scored Ana), Ana on beam; the signed-in user, organiser or audience. */
    protected fun competition(organiser: Boolean = false): BackendServer.User {
        val me = server.addUser(phoneNumber = "555" + (1000..9999).random(), displayName = "Olga")
        t = server.addTournament("Spring Cup", LocalDate.now(), events = listOf("Seniors"))
        e = t.events.first()
        floor = c.addTrack(e, "Floor"); beam = c.addTrack(e, "Beam")
        ana = c.addContestant(floor, "Ana Novak", "Club A"); eva = c.addContestant(floor, "Eva Kos", "Club B")
        judge = c.addJudge(floor, "E1", user = server.addUser(phoneNumber = "555" + (1000..9999).random(), displayName = "Jana Judge"))
        c.recordScore(ana, Score("13.500", "5.000", "8.500")); c.recordScore(eva, Score("12.800", "4.800", "8.000"))
        c.recordScore(ana, Score("8.500", execution = "8.500"), judge)
        c.recordScore(c.addContestant(beam, "Ana Novak", "Club A"), Score("12.000"))
        if (organiser) c.grant(t, me) { canManage = true; canRecord = true }
        signedIn(me)
        return me
    }

    /** CompetitionActivity as the app opens it, on its results tab. */
    protected fun openResults(): FragmentActivity {
        val screen = start(Intent(app, CompetitionActivity::class.java).putExtras(CompetitionFragmentArgs(e.id.toString(), t.id.toString()).toBundle())) as FragmentActivity
        screen.idleUntil { screen.findViewById<BottomNavigationView>(R.id.event_bottom_nav).menu.findItem(R.id.nav_bottom_detailed_scores_graph).isVisible }
        screen.findViewById<BottomNavigationView>(R.id.event_bottom_nav).selectedItemId = R.id.nav_bottom_detailed_scores_graph
        screen.idleUntil { screen.current() is VelteVelFragment }
        return screen
    }

    protected fun Activity.idleUntil(done: () -> Boolean) = this@ResultsTest.idleUntil(done = done)

    /** The fragment on top of the selected tab. */
    protected fun FragmentActivity.current(): Fragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstOrNull { it.isVisible }?.childFragmentManager?.primaryNavigationFragment

    protected fun Activity.texts(): List<String> = texts(window.decorView)

    /** Waits until each of [wanted] is on the screen; returns the screen's texts. */
    protected fun Activity.await(vararg wanted: String): List<String> {
        runCatching { idleUntil { texts().let { shown -> wanted.all { w -> shown.any { w in it } } } } }
            .onFailure { screenshot(this, "results-timeout"); throw AssertionError("${wanted.toList()} not in ${texts()}") }
        return texts()
    }

    protected fun Activity.views(v: View = window.decorView): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the [n]th visible text equal to [text] (or the clickable view holding it). */
    protected fun Activity.clickNth(text: String, n: Int) {
        var v: View? = views().filter { it is TextView && it.text.toString() == text }[n]
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    protected fun Activity.clickText(text: String) = clickNth(text, 0)

    /** The names of the rows that the results list shows between the [from] and [to] titles (the last of each). */
    protected fun Activity.order(from: String, to: String): List<String> = texts().let { t ->
        val (a, b) = t.lastIndexOf(from) to t.lastIndexOf(to)
        if (a < 0 || b < a) emptyList() else t.subList(a, b).filter { it == "Ana Novak" || it == "Eva Kos" }
    }

    /** Clicks the view [id] of the row that shows [text]. */
    protected fun Activity.clickIn(text: String, id: Int) {
        var row: View = views().first { it is TextView && it.text.toString() == text }
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id).performClick()
    }

    /** Opens the edit-rank screen from the three-dot menu of the [title] row. */
    protected fun Activity.editRank(title: String) {
        clickIn(title, R.id.three_dot_menu)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_edit_rank_links))
    }

    /** Types [rank] into the rank field of [name]'s row. */
    protected fun Activity.typeRank(name: String, rank: String) {
        var row: View = views().first { it is TextView && it.text.toString() == name }
        while (views(row).none { it is EditText }) row = row.parent as View
        (views(row).first { it is EditText } as EditText).setText(rank)
    }
}
