package com.lanrenor.platinumleague.competition

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.create_competition.CreateCompetitionActivity
import com.lanrenor.platinumleague.event.CompetitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.competition

/** Jobs J34-J36: an organiser creates a competition from Home's create button. */
class CreateCompetitionJobsTest : AppTest() {
    private fun openCreate(): CreateCompetitionActivity {
        signedIn(server.addUser("5550101", "secret", "Olga"))
        val home = launch()
        idleUntil { home.findViewById<View>(R.id.fab_new_tournament) != null }
        home.findViewById<View>(R.id.fab_new_tournament).performClick()
        val create = start(awaitStarted()) as CreateCompetitionActivity
        idleUntil { (create.findViewById<RecyclerView>(R.id.discipline_rv).adapter?.itemCount ?: 0) > 0 }
        return create
    }

    private fun CreateCompetitionActivity.next() = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.next)

    private fun RecyclerView.clickRow(text: String) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        val row = (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
        fun switch(v: View): View? = v as? CompoundButton ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switch(g.getChildAt(it)) } }
        (switch(row) ?: row).performClick()
    }

    @Test
    fun J34_nameAndDisciplinesFromTheServersOptions_anEmptyNameIsRefused() {
        val create = openCreate()
        val picker = create.findViewById<RecyclerView>(R.id.discipline_rv)
        assertEquals(listOf("Men's artistic", "Women's artistic"), (0 until picker.childCount).flatMap { texts(picker.getChildAt(it)) })
        picker.clickRow("Women's artistic")
        val next = create.next()
        // The menu is inflated enabled; the view model's state (no name) turns it off.
        idleUntil { !next.isEnabled }
        create.findViewById<TextView>(R.id.tournament_name_et).text = "Spring Cup"
        idleUntil { next.isEnabled }
    }

    @Test
    fun J35_J36_setUpTheDisciplineAndCreate_theCompetitionOpensAndIsOnHome() {
        val create = openCreate()
        create.findViewById<RecyclerView>(R.id.discipline_rv).clickRow("Women's artistic")
        create.findViewById<TextView>(R.id.tournament_name_et).text = "Spring Cup"
        idleUntil { create.next().isEnabled }
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.next, 0)
        // J35: the discipline's apparatuses (all on) and competition types, one turned on, a start time.
        idleUntil { "Uneven bars" in texts(create.window.decorView) }
        assertTrue(texts(create.window.decorView).containsAll(listOf("Vault", "Beam", "Floor", "Individual all-around", "Team")))
        // The team type on, for its options to show; off again before creating.
        val types = create.findViewById<RecyclerView>(R.id.competition_types_rv)
        types.clickRow("Team")
        idleUntil { create.findViewById<View>(R.id.min_members_et) != null }
        val shown = screenshot(create, "create-competition-setup")
        println("Discipline setup: " + shown.joinToString(" | "))
        // Each section's title above what it names, the options under their apparatus, the switches with their words.
        val order = listOf("WAG apparatuses", "Vault", "Floor", "Number of vaults", "WAG competition types", "Team", "WAG start time", "Pick a date", "Pick a time")
        assertEquals(shown.toString(), order, shown.filter { it in order }.distinct())
        types.clickRow("Team")
        create.findViewById<RecyclerView>(R.id.apparatuses_rv).clickRow("Beam")
        create.findViewById<View>(R.id.switchTime).performClick()
        idleUntil { create.next().isEnabled && create.next().title == create.getString(R.string.create) }
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.next, 0)
        // J36: the stand-in keeps it with its events and tracks; the competition screen opens on it.
        // Main's notification-permission request (Dexter) may come first.
        val screen = start(generateSequence { awaitStarted() }.first { it.component?.className == CompetitionActivity::class.java.name }) as CompetitionActivity
        val cup = server.tournaments().single { it.name == "Spring Cup" }
        val tracks = server.competition.of(cup.events.single()).tracks.map { it.apparatusName }
        assertEquals(listOf("Vault", "Uneven bars", "Floor"), tracks)
        idleUntil { "Individual all-around" in texts(screen.window.decorView) }
        // ... and it is on Home afterwards.
        val home = launch()
        idleUntil { "Spring Cup" in texts(home.window.decorView) }
    }
}
