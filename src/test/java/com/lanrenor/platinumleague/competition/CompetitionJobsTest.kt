package com.lanrenor.platinumleague.competition

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendServer
import standin.backend.Score
import standin.backend.competition
import java.time.LocalDate

/** Jobs J37-J46: following a competition in CompetitionActivity, opened from its Home card. */
class CompetitionJobsTest : AppTest() {
    private lateinit var user: BackendServer.User
    private lateinit var cup: BackendServer.Tournament

    /** A tournament of two programs; the first has floor (two gymnasts, a judge) and beam (empty). */
    private fun cup(startIn: Long = 0): BackendServer.Tournament {
        user = server.addUser("5550" + (100..999).random(), "secret", "Ana")
        cup = server.addTournament("Spring Cup", LocalDate.now().plusDays(startIn), events = listOf("Juniors", "Seniors"))
        server.setRole(cup, user, "Audience", "#1565C0")
        val c = server.competition
        val floor = c.addTrack(cup.events[0], "Floor")
        c.addContestant(floor, "Mia Kos", "Club A")
        c.addContestant(floor, "Eva Zor", "Club B")
        c.addJudge(floor, "D1", user = server.addUser("5551" + (100..999).random(), displayName = "Judge Dee"))
        c.addTrack(cup.events[0], "Beam")
        c.addContestant(c.addTrack(cup.events[1], "Vault"), "Lea Senior", "Club C")
        return cup
    }

    /** From Home's card of [cup], as the user opens it. */
    private fun openFromHome(): CompetitionActivity {
        signedIn(user)
        val home = launch()
        idleUntil { "Spring Cup" in texts(home.window.decorView) }
        clickText(home, "Spring Cup")
        return start(awaitStarted()) as CompetitionActivity
    }

    private fun clickText(screen: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(screen.window.decorView) ?: throw AssertionError("no $text on screen: ${texts(screen.window.decorView)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    private fun screenTexts(screen: Activity) = texts(screen.window.decorView)

    @Test
    fun J37_startListThenResultsByApparatus() {
        cup()
        val screen = openFromHome()
        idleUntil { "Mia Kos" in screenTexts(screen) }
        println("J37 " + screenshot(screen, "competition-start-list"))
        val slot = server.competition.of(cup.events[0]).tracks[0].slots[1]
        server.competition.recordScore(slot, Score("13.250", "5.2", "8.05"))
        idleUntil { "13.250" in screenTexts(screen) }
        println("J37 " + screenshot(screen, "competition-results"))
    }
}
