package com.lanrenor.platinumleague.competition

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.create_competition.CreateCompetitionActivity
import com.lanrenor.platinumleague.event.CompetitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }.performClick()
    }

    @Test
    fun J34_nameAndDisciplinesFromTheServersOptions_anEmptyNameIsRefused() {
        val create = openCreate()
        val picker = create.findViewById<RecyclerView>(R.id.discipline_rv)
        assertEquals(listOf("Men's artistic", "Women's artistic"), (0 until picker.childCount).flatMap { texts(picker.getChildAt(it)) })
        picker.clickRow("Women's artistic")
        val next = create.next()
        assertFalse("no name: Next refused", next.isEnabled)
        create.findViewById<TextView>(R.id.tournament_name_et).text = "Spring Cup"
        idleUntil { next.isEnabled }
    }
}
