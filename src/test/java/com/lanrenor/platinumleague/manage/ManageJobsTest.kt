package com.lanrenor.platinumleague.manage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lanrenor.platinumleague.recording.letTimePass
import com.lanrenor.platinumleague.recording.tap
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.backend.BackendServer
import standin.backend.competition
import java.time.LocalDate

/** Jobs J71-J87: an organiser of a tournament on the stand-in opens it and takes the manage tab. */
class ManageJobsTest : AppTest() {
    private lateinit var tournament: BackendServer.Tournament

    /** A tournament with one event of two apparatuses, two gymnasts and a judge, managed by a signed-in [organiser]. */
    private fun competitionOf(organiser: BackendServer.User, manages: Boolean = true, categories: List<String> = emptyList()): CompetitionActivity {
        signedIn(organiser)
        server.tournaments.clear() // the stand-in serves the whole class: Home shows this test's tournament alone
        tournament = server.addTournament("Autumn Cup", LocalDate.now().plusDays(2), discipline = "Women's artistic", events = categories.map { "Seniors" }.ifEmpty { listOf("Seniors") })
        val c = server.competition
        // Categories of one program: each on Beam, the second with a gymnast of its own.
        categories.forEachIndexed { i, name -> c.of(tournament.events[i]).category = name; if (i > 0) c.addContestant(c.addTrack(tournament.events[i], "Beam", apparatusId = "4"), "Lea Cole") }
        val event = tournament.events.first()
        val beam = c.addTrack(event, "Beam", apparatusId = "4") // the app's numbers (Apparatus.BalanceBeam, FloorWAG)
        c.addTrack(event, "Floor", apparatusId = "7")
        c.addContestant(beam, "Zoë Adams"); c.addContestant(beam, "Mia Berg")
        c.addJudge(beam, "D1", user = server.addUser("5550200", displayName = "Judy"))
        c.grant(tournament, organiser) { canManage = manages }
        val home = launch()
        idleUntil { "Autumn Cup" in texts(home.window.decorView) }
        click(home.window.decorView, "Autumn Cup")
        val competition = start(awaitStarted()) as CompetitionActivity
        idleUntil { competition.findViewById<View>(R.id.nav_bottom_competition_graph) != null }
        return competition
    }

    /** Taps the view showing [text] (its nearest clickable parent), as a finger would. */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> v.takeIf { text in texts(it) }
        }
        var v: View? = find(root) ?: throw AssertionError("no '$text' on screen")
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue(v!!.performClick())
    }

    private fun Activity.openManageTab() {
        // Once the rights have arrived (the organiser doesn't judge), the manage tab is there.
        idleUntil { findViewById<View>(R.id.nav_bottom_judging_graph)?.visibility != View.VISIBLE && findViewById<View>(R.id.nav_bottom_manage_graph)?.visibility == View.VISIBLE }
        letTimePass()
        findViewById<View>(R.id.nav_bottom_manage_graph).performClick()
        try {
            idleUntil { findViewById<View>(R.id.discipline_setup_rv) != null && "Women's artistic" in texts(window.decorView) }
        } catch (e: AssertionError) {
            throw AssertionError("manage tab: ${screenshot(this, "manage-timeout")} ${(this as CompetitionActivity).supportFragmentManager.fragments}", e)
        }
    }

    @Test
    fun J71_theDashboardShowsEachDisciplineWithItsCounts_andTheAdminAndRecorderWidgets() {
        val competition = competitionOf(server.addUser("5550100", "secret", "Olga"))
        competition.openManageTab()
        val shown = screenshot(competition, "manage-dashboard")
        println("Manage: $shown")
        assertTrue(shown.contains("2"))
        assertTrue(competition.findViewById<View>(R.id.admins_widget_mb).visibility == View.VISIBLE)
        assertTrue(competition.findViewById<View>(R.id.recorders_widget_mb).visibility == View.VISIBLE)
    }

    @Test
    fun J72_competitionSettingsOpenTheBrowserSignedIn() {
        val competition = competitionOf(server.addUser("5550102", "secret", "Rita"))
        competition.openManageTab()
        competition.findViewById<View>(R.id.edit_competition_mb).performClick()
        val browser = awaitStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val url = browser.data.toString()
        assertTrue(url, url.startsWith("https://app.league.example/admin/${tournament.id}/settings?code="))
    }

    /** The dashboard's gymnasts row of the one discipline opens its gymnast list (one program, one category). */
    private fun CompetitionActivity.openGymnasts() {
        openManageTab()
        idleUntil { findViewById<View>(R.id.gymnasts_widget_mb)?.visibility == View.VISIBLE }
        findViewById<View>(R.id.gymnasts_widget_mb).performClick()
        idleUntil { "Zoë Adams" in texts(window.decorView) || "Mia Berg" in texts(window.decorView) }
    }

    @Test
    fun J78_theGymnastsOfEachApparatusAreListedAndSearchable() {
        val competition = competitionOf(server.addUser("5550103", "secret", "Sara"), categories = listOf("Level 1"))
        competition.openGymnasts()
        screenshot(competition, "gymnast-list")
        val shown = texts(competition.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Beam", "Zoë Adams", "Mia Berg")))
        assertEquals("Seniors · Level 1", competition.findViewById<androidx.appcompat.widget.Toolbar>(R.id.drarolioListToolbar).title.toString())
        competition.findViewById<SearchView>(R.id.searchDrarolioList).setQuery("Mia", false)
        idleUntil { "Zoë Adams" !in texts(competition.window.decorView) }
        assertTrue("Mia Berg" in texts(competition.window.decorView))
    }

    @Test
    fun J81_removingAGymnastFromAnApparatusIsKept() {
        val competition = competitionOf(server.addUser("5550104", "secret", "Tea"))
        competition.openGymnasts()
        val row = competition.findViewById<RecyclerView>(R.id.drarolioListRV).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Mia Berg" in texts(it) }
        }
        row.findViewById<View>(R.id.three_dot_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_drarolio_remove))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        val beam = server.competition.of(tournament.events.first()).tracks.first()
        idleUntil { beam.slots.none { it.contestant.displayName == "Mia Berg" } }
        assertEquals(listOf("Zoë Adams"), beam.slots.map { it.contestant.displayName })
    }

    @Test
    @Config(qualifiers = "h891dp") // the add-person form is taller than Robolectric's default screen
    fun J79_aGymnastAddedToTheEventIsOnTheChosenApparatus_anEmptyNameIsRefused() {
        val competition = competitionOf(server.addUser("5550105", "secret", "Una"))
        competition.openGymnasts()
        competition.findViewById<View>(R.id.add_drarolio_fab).performClick()
        idleUntil { competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv)?.let { it.childCount == 2 } == true }
        val save = competition.findViewById<View>(R.id.saveActionButton)
        screenshot(competition, "add-gymnast")
        assertFalse("no name: Save refused", save.isEnabled)
        competition.findViewById<TextView>(R.id.user_first_name_et).text = "Nina"
        competition.findViewById<TextView>(R.id.user_last_name_et).text = "Cruz"
        // Every apparatus of the event starts switched on: Beam is switched off, Floor stays.
        val beam = competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Beam" in texts(it) }
        }
        beam.findViewById<View>(R.id.switchWidget).performClick()
        idleUntil { save.isEnabled }
        save.performClick()
        val tracks = server.competition.of(tournament.events.first()).tracks
        idleUntil { tracks.any { tr -> tr.slots.any { it.contestant.displayName == "Nina Cruz" } } }
        assertEquals(listOf("Floor"), tracks.filter { tr -> tr.slots.any { it.contestant.displayName == "Nina Cruz" } }.map { it.apparatusName })
        idleUntil { letTimePass(900); "Nina Cruz" in texts(competition.window.decorView) } // the list refreshes on the event channel
    }

    /** The discipline's schedule row, then Beam, then its session of the day: the session's gymnasts by rotation. */
    private fun CompetitionActivity.openSession(): CompetitionActivity {
        openManageTab()
        idleUntil { findViewById<View>(R.id.schedule_widget_mb)?.visibility == View.VISIBLE }
        findViewById<View>(R.id.schedule_widget_mb).performClick()
        idleUntil { findViewById<RecyclerView>(R.id.apparatus_list_rv)?.let { "Beam" in texts(it) } == true }
        screenshot(this, "schedule")
        click(findViewById(R.id.apparatus_list_rv), "Beam")
        idleUntil { findViewById<RecyclerView>(R.id.apparatus_schedule_rv)?.let { "Session 1" in texts(it) } == true }
        screenshot(this, "schedule-apparatus")
        click(findViewById(R.id.apparatus_schedule_rv), "Session 1")
        idleUntil { "Zoë Adams" in texts(window.decorView) }
        screenshot(this, "schedule-session")
        return this
    }

    private fun scheduled(organiser: BackendServer.User): CompetitionActivity {
        val competition = competitionOf(organiser)
        val beam = server.competition.of(tournament.events.first()).tracks.first()
        server.competition.addRotation(tournament, tournament.startDate, "Session 1", "10:00", listOf(beam))
        return competition
    }

    @Test
    fun J84_J85_J86_aDisciplinesApparatusOpensItsSessionsByDayAndEachSessionItsGymnastsByRotation() {
        val competition = scheduled(server.addUser("5550106", "secret", "Vera")).openSession()
        val shown = texts(competition.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Rotation 1", "Zoë Adams", "Mia Berg")))
    }

    /** On an ordering screen: the second gymnast's order field set to 1, as a user moves her to the top. */
    private fun CompetitionActivity.moveSecondToTop() {
        idleUntil { letTimePass(300); findViewById<RecyclerView>(R.id.contestant_slots_rv)?.findViewHolderForAdapterPosition(1) != null }
        val order = findViewById<RecyclerView>(R.id.contestant_slots_rv).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.start_list_order_et)
        order.requestFocus(); order.setText("1"); order.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** Done on the ordering screen: the stand-in keeps Mia first on Beam. */
    private fun CompetitionActivity.saveOrder() {
        findViewById<View>(R.id.doneActionButton).tap()
        val beam = server.competition.of(tournament.events.first()).tracks.first()
        idleUntil { beam.slots.first().contestant.displayName == "Mia Berg" }
        assertEquals(listOf("Mia Berg", "Zoë Adams"), beam.slots.map { it.contestant.displayName })
    }

    @Test
    fun J87_aReorderedRotationAsksBeforeItsChangesAreDiscarded_andIsSaved() {
        val competition = scheduled(server.addUser("5550107", "secret", "Wanda")).openSession()
        competition.findViewById<View>(R.id.ordering_iv).tap()
        competition.moveSecondToTop()
        competition.onBackPressedDispatcher.onBackPressed()
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && "Discard changes?" in texts(it.window!!.decorView) } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtn).performClick()
        competition.saveOrder()
    }

    /** Taps the remove button of [name]'s row in [list] and confirms. */
    private fun CompetitionActivity.removeFrom(list: Int, name: String) {
        idleUntil { findViewById<RecyclerView>(list)?.let { name in texts(it) } == true }
        val rv = findViewById<RecyclerView>(list)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in texts(it) }.findViewById<View>(R.id.btn_manage_person_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
    }

    @Test
    fun J75_theAdminsAreListedBelowTheOwner_andOneIsRemoved() {
        val owner = server.addUser("5550108", "secret", "Xena")
        val competition = competitionOf(owner)
        val admin = server.addUser("5550208", displayName = "Yara")
        server.competition.grant(tournament, admin) { canManage = true }
        competition.openManageTab()
        competition.findViewById<View>(R.id.admins_widget_mb).performClick()
        idleUntil { competition.findViewById<RecyclerView>(R.id.owner_list_rv)?.let { "Xena (You)" in texts(it) } == true }
        screenshot(competition, "admins")
        competition.removeFrom(R.id.admins_list_rv, "Yara")
        idleUntil { server.competition.access(tournament, admin).canManage.not() }
        idleUntil { letTimePass(100); "Yara" !in texts(competition.findViewById(R.id.admins_list_rv)) } // the list follows the stand-in
        screenshot(competition, "admins-after-removal")
    }

    @Test
    fun J76_theRecordersAreListed_andOneIsRemoved() {
        val competition = competitionOf(server.addUser("5550109", "secret", "Zora"))
        val recorder = server.addUser("5550209", displayName = "Ivo")
        server.competition.grant(tournament, recorder) { canRecord = true }
        competition.openManageTab()
        competition.findViewById<View>(R.id.recorders_widget_mb).performClick()
        idleUntil { competition.findViewById<RecyclerView>(R.id.recorders_list_rv)?.let { "Ivo" in texts(it) } == true }
        screenshot(competition, "recorders")
        competition.removeFrom(R.id.recorders_list_rv, "Ivo")
        idleUntil { server.competition.access(tournament, recorder).canRecord.not() }
        idleUntil { letTimePass(100); "Ivo" !in texts(competition.findViewById(R.id.recorders_list_rv)) } // the list follows the stand-in
    }

    @Test
    fun withoutTheManageFlagTheTabIsNotShown() {
        val competition = competitionOf(server.addUser("5550101", "secret", "Pia"), manages = false)
        // The tabs follow the user's rights once they arrive: no judging tab for this user.
        idleUntil { competition.findViewById<View>(R.id.nav_bottom_judging_graph)?.visibility != View.VISIBLE }
        assertFalse(competition.findViewById<View>(R.id.nav_bottom_manage_graph)?.visibility == View.VISIBLE)
    }

    @Test
    fun J77_aCategoryPickedFromTheProgramOpensItsGymnasts() {
        val competition = competitionOf(server.addUser("5550111", "secret", "Bea"), categories = listOf("Level 1", "Level 2"))
        competition.openManageTab()
        competition.findViewById<View>(R.id.gymnasts_widget_mb).performClick()
        idleUntil { competition.findViewById<RecyclerView>(R.id.programListRV)?.let { "Level 2" in texts(it) } == true }
        screenshot(competition, "programs")
        click(competition.findViewById(R.id.programListRV), "Level 2")
        idleUntil { "Lea Cole" in texts(competition.window.decorView) }
        assertFalse("Zoë Adams" in texts(competition.window.decorView))
    }

    /** Taps [item] of the menu of [name]'s row in the gymnast list. */
    private fun CompetitionActivity.gymnastMenu(name: String, item: Int) {
        val row = findViewById<RecyclerView>(R.id.drarolioListRV).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in texts(it) } }
        row.findViewById<View>(R.id.three_dot_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    @Test
    fun J80_aGymnastsEditedNameIsKeptAndListed() {
        val competition = competitionOf(server.addUser("5550112", "secret", "Cleo"))
        competition.openGymnasts()
        competition.gymnastMenu("Mia Berg", R.id.action_drarolio_edit)
        idleUntil { competition.findViewById<TextView>(R.id.user_last_name_et)?.text?.toString() == "Berg" }
        competition.findViewById<TextView>(R.id.user_last_name_et).text = "Stone"
        competition.findViewById<View>(R.id.saveActionButton).tap()
        val beam = server.competition.of(tournament.events.first()).tracks.first()
        idleUntil { beam.slots.any { it.contestant.displayName == "Mia Stone" } }
        idleUntil { letTimePass(900); "Mia Stone" in texts(competition.window.decorView) }
    }

    @Test
    fun J83_anApparatusStartListIsOrderedFromTheGymnastList() {
        val competition = scheduled(server.addUser("5550114", "secret", "Emma"))
        competition.openGymnasts()
        idleUntil { competition.findViewById<View>(R.id.event_ordering_iv)?.isShown == true }
        competition.findViewById<View>(R.id.event_ordering_iv).tap()
        competition.moveSecondToTop()
        competition.saveOrder()
    }

    @Test
    fun J73_theApplicationsMessageOpensRegistrationsManagementInTheBrowserSignedIn() {
        val competition = competitionOf(server.addUser("5550110", "secret", "Ada"))
        server.competition.of(tournament).areApplicationsOpen = true
        server.competition.changed(tournament)
        val label = { competition.findViewById<TextView>(R.id.applications_open_label)?.takeIf { it.text is Spanned } }
        idleUntil { letTimePass(900); label() != null && competition.findViewById<View>(R.id.application_open_container).isShown }
        (label()!!.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(label()!!) }
        // The competition tab asks for a permission on its way (Dexter's screen); then the browser.
        val browser = generateSequence { awaitStarted() }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(browser.dataString, browser.dataString!!.startsWith("https://app.league.example/admin/${tournament.id}/settings?code="))
    }

    @Test
    fun J82_aGymnastMovedToAnotherCategoryIsOnItsApparatus() {
        val competition = competitionOf(server.addUser("5550113", "secret", "Dora"), categories = listOf("Level 1", "Level 2"))
        competition.openManageTab()
        competition.findViewById<View>(R.id.gymnasts_widget_mb).performClick()
        idleUntil { competition.findViewById<RecyclerView>(R.id.programListRV)?.let { "Level 1" in texts(it) } == true }
        click(competition.findViewById(R.id.programListRV), "Level 1")
        idleUntil { "Mia Berg" in texts(competition.window.decorView) }
        competition.gymnastMenu("Mia Berg", R.id.action_move_to_category)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.category_list_rv)?.let { "Level 2" in texts(it) } == true }
        val picker = ShadowDialog.getLatestDialog()
        com.lanrenor.platinumleague.people.screenshot(picker, "category-picker")
        click(picker.findViewById(R.id.category_list_rv), "Level 2")
        picker.findViewById<View>(R.id.btn_move).tap()
        idleUntil { ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).tap()
        val level2 = server.competition.of(tournament.events[1]).tracks.first()
        idleUntil { level2.slots.any { it.contestant.displayName == "Mia Berg" } }
        assertTrue(server.competition.of(tournament.events[0]).tracks.none { tr -> tr.slots.any { it.contestant.displayName == "Mia Berg" } })
        idleUntil { letTimePass(900); "Mia Berg" !in texts(competition.window.decorView) }
    }
}
