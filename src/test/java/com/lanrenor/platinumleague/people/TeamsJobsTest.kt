package com.lanrenor.platinumleague.people

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elevien.R
import com.google.android.material.textfield.TextInputLayout
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.recording.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.lanrenor.platinumleague.recording.letTimePass
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.competition
import standin.backend.people
import standin.backend.results
import java.time.LocalDate

/** Jobs J92-J96: an organiser of a tournament on the stand-in opens its teams from the manage tab. */
@org.robolectric.annotation.Config(qualifiers = "h891dp")
class TeamsJobsTest : AppTest() {
    private lateinit var event: BackendServer.Event

    /** A tournament with one event whose gymnasts Zoë, Mia and Ida form the team "Blue" (format 1 + 2), managed by [organiser]. */
    private fun teamsOf(organiser: BackendServer.User): CompetitionActivity {
        signedIn(organiser)
        server.tournaments.clear() // the stand-in serves the whole class: Home shows this test's tournament alone
        val tournament = server.addTournament("Autumn Cup", LocalDate.now().plusDays(2), discipline = "Women's artistic", events = listOf("Seniors"))
        val c = server.competition
        event = tournament.events.first()
        val beam = c.addTrack(event, "Beam")
        val members = listOf("Zoë Adams", "Mia Berg", "Ida Holm").map { c.addContestant(beam, it).contestant }
        server.people.format(event).apply { minMembers = 1; additionalMembers = 2 }
        server.results.addTeam(event, "Blue", members.take(2))
        c.grant(tournament, organiser) { canManage = true }
        val home = launch()
        idleUntil { "Autumn Cup" in texts(home.window.decorView) }
        click(home.window.decorView, "Autumn Cup")
        val competition = start(awaitStarted()) as CompetitionActivity
        idleUntil { competition.findViewById<View>(R.id.nav_bottom_judging_graph)?.visibility != View.VISIBLE && competition.findViewById<View>(R.id.nav_bottom_manage_graph)?.visibility == View.VISIBLE }
        competition.findViewById<View>(R.id.nav_bottom_manage_graph).tap()
        competition.see { competition.findViewById<View>(R.id.teams_widget_mb)?.visibility == View.VISIBLE }
        competition.findViewById<View>(R.id.teams_widget_mb).tap()
        competition.see { "Blue" in texts(competition.window.decorView) }
        return competition
    }

    @After
    fun letTheScreensSettle() = letTimePass(1000)

    /** Waits for [done], or fails with what the screen shows. */
    private fun CompetitionActivity.see(done: () -> Boolean) =
        try { idleUntil(done = done) } catch (e: AssertionError) { throw AssertionError(dump(window.decorView), e) }

    /** Taps the view showing [text] (its nearest clickable parent). */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> v.takeIf { text in texts(it) }
        }
        var v: View? = find(root) ?: throw AssertionError("no '$text' on screen\n" + dump(root))
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.tap()
    }

    @Test
    fun J92_anEventsTeamsAndItsTeamFormatAreShown() {
        val competition = teamsOf(server.addUser("5550300", "secret", "Olga"))
        val shown = screenshot(competition, "teams")
        assertTrue(shown.toString(), shown.containsAll(listOf("Blue", "Team format is 1 + 2")))
    }

    @Test
    fun J93_changingTheTeamFormatIsKeptAndShown() {
        val competition = teamsOf(server.addUser("5550301", "secret", "Rita"))
        competition.findViewById<View>(R.id.team_format_edit).tap()
        competition.see { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tilTeamFormatMinMembers) != null }
        val dialog = ShadowDialog.getLatestDialog()
        screenshot(dialog, "team-format")
        dialog.findViewById<TextInputLayout>(R.id.tilTeamFormatMinMembers).editText!!.setText("2")
        dialog.findViewById<TextInputLayout>(R.id.tilTeamFormatAdditionalMembers).editText!!.setText("3")
        dialog.findViewById<View>(R.id.btn_save).tap()
        competition.see { server.people.format(event).minMembers == 2 }
        competition.see { letTimePass(100); "Team format is 2 + 3" in texts(competition.window.decorView) } // the list refetches 800 ms after the stand-in's event
        assertEquals(2 to 3, server.people.format(event).let { it.minMembers to it.additionalMembers })
    }

    @Test
    fun J94_aNewTeamIsCreatedAndItsMembersOpen() {
        val competition = teamsOf(server.addUser("5550302", "secret", "Sara"))
        competition.findViewById<View>(R.id.fab_new_team).tap()
        competition.see { competition.findViewById<View>(R.id.event_name_et) != null }
        screenshot(competition, "create-team")
        competition.findViewById<EditText>(R.id.event_name_et).setText("Red")
        competition.findViewById<View>(R.id.btn_save_team).tap()
        competition.see { server.people.teamsOf(event).any { it.name == "Red" } }
        competition.see { "Red" in texts(competition.window.decorView) || competition.findViewById<View>(R.id.event_name_et) == null }
        competition.see { letTimePass(100); competition.findViewById<android.widget.TextView>(R.id.txt_team_format)?.text?.isNotEmpty() == true }
        screenshot(competition, "team-members")
    }

    @Test
    fun J95_aTeamIsRenamedLosesAMemberAndIsDeleted() {
        val competition = teamsOf(server.addUser("5550303", "secret", "Tea"))
        val team = server.people.teamsOf(event).first()
        click(competition.window.decorView, "Blue")
        competition.see { "Mia Berg" in texts(competition.window.decorView) }
        screenshot(competition, "edit-team")
        val members = competition.findViewById<RecyclerView>(R.id.team_members_rv)
        (0 until members.childCount).map { members.getChildAt(it) }.first { "Mia Berg" in texts(it) }
            .findViewById<View>(R.id.btn_manage_person_remove).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).tap()
        competition.see { team.members.size == 1 }
        competition.see { letTimePass(100); "Mia Berg" !in texts(competition.window.decorView) }
        competition.findViewById<EditText>(R.id.team_name_et).setText("Blue Stars")
        val menu = competition.findViewById<Toolbar>(R.id.manage_event_toolbar).menu as MenuBuilder
        competition.see { menu.size() > 0 && menu.getItem(0).isEnabled }
        menu.performItemAction(menu.getItem(0), 0)
        competition.see { team.name == "Blue Stars" }
        // The teams list again (the name field of the edit screen shows the new name too, until the save returns).
        val teams = { competition.findViewById<View>(R.id.team_list_rv)?.takeIf { "Blue Stars" in texts(it) } }
        competition.see { letTimePass(100); teams() != null }
        click(teams()!!, "Blue Stars")
        competition.see { letTimePass(100); competition.findViewById<View>(R.id.btn_delete_team)?.visibility == View.VISIBLE }
        competition.findViewById<View>(R.id.btn_delete_team).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).tap()
        competition.see { server.people.teamsOf(event).isEmpty() }
    }

    /** Opens the team "Blue" and its candidate list (Ida Holm, who is in no team). */
    private fun addMembersOf(competition: CompetitionActivity) {
        click(competition.window.decorView, "Blue")
        competition.see { "Mia Berg" in texts(competition.window.decorView) }
        click(competition.window.decorView, competition.getString(R.string.add_team_member))
        competition.see { competition.findViewById<View>(R.id.gymnasts_rv) != null && "Ida Holm" in texts(competition.window.decorView) }
    }

    @Test
    fun J96_candidatesAreAddedToANewTeam_thenANewPerson() {
        val competition = teamsOf(server.addUser("5550304", "secret", "Una"))
        server.competition.run { addContestant(of(event).tracks.first(), "Eva Lund") } // a second gymnast in no team
        competition.findViewById<View>(R.id.fab_new_team).tap()
        competition.see { competition.findViewById<View>(R.id.event_name_et) != null }
        competition.findViewById<EditText>(R.id.event_name_et).setText("Red")
        competition.findViewById<View>(R.id.btn_save_team).tap()
        val placeholder = competition.getString(R.string.add_team_member)
        competition.see { texts(competition.window.decorView).count { it == placeholder } == 3 } // the new team's places (1 + 2)
        click(competition.window.decorView, placeholder)
        competition.see { competition.findViewById<View>(R.id.gymnasts_rv) != null && "Eva Lund" in texts(competition.window.decorView) }
        click(competition.findViewById(R.id.gymnasts_rv), "Ida Holm")
        click(competition.findViewById(R.id.gymnasts_rv), "Eva Lund")
        screenshot(competition, "add-team-members")
        val menu = competition.findViewById<Toolbar>(R.id.add_team_members_toolbar).menu as MenuBuilder
        competition.see { menu.size() > 0 && menu.getItem(0).isEnabled }
        menu.performItemAction(menu.getItem(0), 0)
        val red = server.people.teamsOf(event).single { it.name == "Red" }
        competition.see { red.members.map { it.displayName }.toSet() == setOf("Ida Holm", "Eva Lund") }
        competition.see { letTimePass(100); texts(competition.window.decorView).let { "Ida Holm" in it && "Eva Lund" in it && it.count { t -> t == placeholder } == 1 } }
        screenshot(competition, "team-members-added")
        // No gymnast is left to pick: the last place opens the form for a new person, which closes once the stand-in keeps them.
        click(competition.window.decorView, placeholder)
        competition.see { competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv)?.let { it.childCount > 0 } == true }
        competition.findViewById<EditText>(R.id.user_first_name_et).setText("Nora")
        competition.findViewById<EditText>(R.id.user_last_name_et).setText("Lind")
        val beam = competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv).getChildAt(0) as ViewGroup
        (0 until beam.childCount).map(beam::getChildAt).first { it is androidx.appcompat.widget.SwitchCompat }.tap() // on the beam
        val save = competition.findViewById<View>(R.id.saveActionButton)
        competition.see { save.isEnabled }
        save.tap()
        competition.see { red.members.any { it.displayName == "Nora Lind" } }
        competition.see { letTimePass(100); competition.findViewById<View>(R.id.user_first_name_et) == null }
        letTimePass(1000)
        assertTrue(dump(competition.window.decorView), competition.findViewById<View>(R.id.user_first_name_et) == null)
    }

    @Test
    fun J97_aNewTeamMemberNeedsANameAndAPhoneNobodyElseHolds() {
        server.addUser("2015550123", displayName = "Judy Smith", firstName = "Judy", lastName = "Smith")
        val vera = server.addUser("5550305", "secret", "Vera")
        val competition = teamsOf(vera)
        server.competition.run { addContestant(of(event).tracks.first(), "Vera Kim", user = vera) } // the organiser competes too
        addMembersOf(competition)
        // Among the candidates only the organiser's own is marked as them.
        competition.see { texts(competition.window.decorView).let { "Vera Kim (You)" in it && "Ida Holm" in it } }
        competition.findViewById<View>(R.id.fab_new_person).tap()
        competition.see { competition.findViewById<View>(R.id.user_first_name_et) != null }
        // The form is typed into once it has loaded (its apparatuses), as loading fills it.
        competition.see { competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv).childCount > 0 }
        screenshot(competition, "add-team-member")
        competition.findViewById<EditText>(R.id.user_last_name_et).setText("Lind")
        assertTrue(!competition.findViewById<View>(R.id.saveActionButton).isEnabled)
        competition.findViewById<EditText>(R.id.user_first_name_et).setText("Nora")
        competition.findViewById<TextInputLayout>(R.id.phone_input).editText!!.setText("2015550123")
        val beam = competition.findViewById<RecyclerView>(R.id.contestant_apparatus_rv).getChildAt(0) as ViewGroup
        (0 until beam.childCount).map(beam::getChildAt).first { it is androidx.appcompat.widget.SwitchCompat }.tap() // on the beam
        competition.findViewById<View>(R.id.phone_code_tv).tap()
        competition.see { competition.findViewById<EditText>(R.id.search_country_et)?.isShown == true }
        competition.findViewById<EditText>(R.id.search_country_et).setText("United States") // the list lays out its first rows alone
        competition.see { "United States" in texts(competition.findViewById(R.id.countries_rv)) }
        click(competition.window.decorView, "United States")
        competition.see { competition.findViewById<View>(R.id.saveActionButton)?.isShown == true }
        val save = competition.findViewById<View>(R.id.saveActionButton)
        competition.see { save.isEnabled }
        save.tap()
        competition.see { ShadowDialog.getLatestDialog()?.isShowing == true && competition.getString(R.string.phone_in_use_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals(2, server.people.teamsOf(event).first().members.size)
    }
}
