package com.lanrenor.platinumleague.people

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.recording.letTimePass
import com.lanrenor.platinumleague.recording.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.Track
import standin.backend.competition
import java.time.LocalDate

/**
 * Jobs J88-J90 and J97-J101: an organiser of a tournament on the stand-in opens its judge jury from the manage tab and
 * adds judges from the phone's contacts through the add-person screen and its country and dial-code pickers.
 */
@Config(qualifiers = "h891dp")
class JuryJobsTest : AppTest() {
    private lateinit var beam: Track
    private lateinit var competition: CompetitionActivity

    @After
    fun letTheScreensSettle() = letTimePass(1000)

    /** A tournament of [programs], the first with a beam whose D1 is Judy, managed by [organiser], opened on its judges. */
    private fun judgesOf(organiser: BackendServer.User, vararg programs: String = arrayOf("Seniors"), widget: Int = R.id.judges_widget_mb) {
        signedIn(organiser)
        server.tournaments.clear() // the stand-in serves the whole class: Home shows this test's tournament alone
        val tournament = server.addTournament("Autumn Cup", LocalDate.now().plusDays(2), discipline = "Women's artistic", events = programs.toList())
        val c = server.competition
        beam = c.addTrack(tournament.events.first(), "Beam")
        c.addJudge(beam, "D1", "D", user = server.addUser(organiser.phoneNumber + "9", displayName = "Judy"))
        c.grant(tournament, organiser) { canManage = true }
        val home = launch()
        idleUntil { "Autumn Cup" in texts(home.window.decorView) }
        click("Autumn Cup", home.window.decorView)
        competition = start(awaitStarted()) as CompetitionActivity
        idleUntil { competition.findViewById<View>(R.id.nav_bottom_judging_graph)?.visibility != View.VISIBLE && competition.findViewById<View>(R.id.nav_bottom_manage_graph)?.visibility == View.VISIBLE }
        competition.findViewById<View>(R.id.nav_bottom_manage_graph).tap()
        see { competition.findViewById<View>(widget)?.visibility == View.VISIBLE }
        competition.findViewById<View>(widget).tap()
    }

    /** Waits for [done], or fails with what the screen shows. */
    private fun see(done: () -> Boolean) =
        try { idleUntil(done = done) } catch (e: AssertionError) { throw AssertionError(dump(competition.window.decorView), e) }

    private fun see(text: String) = see { text in texts(competition.window.decorView) }

    /** Taps the first view showing [text] that takes taps (or whose parent does). */
    private fun click(text: String, root: View = competition.window.decorView) {
        fun shown(v: View): List<View> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else -> listOf(v).filter { text in texts(it) }
        }
        try { idleUntil { shown(root).isNotEmpty() } } catch (e: AssertionError) { throw AssertionError("no '$text' on screen\n" + dump(root), e) }
        val target = shown(root).firstNotNullOfOrNull { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::isClickable) }
        (target ?: throw AssertionError("no '$text' to tap\n" + dump(root))).tap()
    }

    private fun <T : View> view(id: Int): T { see { competition.findViewById<View>(id)?.isShown == true }; return competition.findViewById(id) }

    @Test
    fun J88_aProgramIsPickedForItsJury() {
        judgesOf(server.addUser("5550400", "secret", "Olga"), "Seniors", "Juniors")
        see("Juniors")
        screenshot(competition, "jury-programs")
        click("Seniors")
        see("Judy")
    }

    @Test
    fun J89_theJudgeSlotsOfEachApparatusAreShownWithPlacesToAddJudges() {
        judgesOf(server.addUser("5550401", "secret", "Olga"))
        see("Judy")
        val shown = screenshot(competition, "jury")
        assertTrue(shown.toString(), shown.containsAll(listOf("Beam", "D1", "Judy", "Add D2", "Add E1")))
    }

    @Test
    fun J90_removingAJudgeIsKept() {
        judgesOf(server.addUser("5550402", "secret", "Rita"))
        view<View>(R.id.btn_delete_assigned_judge).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).tap()
        see { beam.judges.isEmpty() && "Judy" !in texts(competition.window.decorView) }
    }

    /** The phone's address book holds [people] (name to numbers), and the app may read it. */
    private fun addressBook(vararg people: Pair<String, List<String>>) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY).people += people
    }

    @Test
    fun J98_J97_aJudgeIsPickedFromThePhonesContactsAndAddedAsANewPerson() {
        addressBook("Nina Cole" to listOf("+1 201-555-0141"), "Paul Dean" to listOf("+12015550142"))
        server.addUser("2015550141", displayName = "Nina Berg", firstName = "Nina", lastName = "Berg") // her old number, now someone else's
        judgesOf(server.addUser("5550403", "secret", "Sara"))
        see("Add E1")
        click("Add E1")
        see("Paul Dean")
        see("Judy") // a recent contact: a judge of the tournament
        screenshot(competition, "contacts")
        view<EditText>(R.id.search_contacts_et).setText("nin")
        see { "Paul Dean" !in texts(competition.window.decorView) }
        click("Nina Cole")
        assertEquals("Nina", view<EditText>(R.id.user_first_name_et).text.toString())
        see { competition.findViewById<View>(R.id.saveActionButton).isEnabled }
        screenshot(competition, "add-judge")
        view<View>(R.id.saveActionButton).tap()
        see { ShadowDialog.getLatestDialog()?.isShowing == true && competition.getString(R.string.phone_in_use_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        ShadowDialog.getLatestDialog().dismiss()
        view<com.google.android.material.textfield.TextInputLayout>(R.id.phone_input).editText!!.setText("2015550144") // her own number
        see { competition.findViewById<View>(R.id.saveActionButton).isEnabled }
        view<View>(R.id.saveActionButton).tap()
        see("Nina Cole")
        assertEquals("Nina Cole", beam.judges.single { it.role == "E1" }.user!!.takeIf { it.phoneNumber.endsWith("2015550144") }?.displayName)
    }

    @Test
    fun J99_oneOfAContactsNumbersIsChosen() {
        addressBook("Omar Diaz" to listOf("+12015550151", "+12015550152"))
        judgesOf(server.addUser("5550404", "secret", "Tea"))
        click("Add D2")
        click("Omar Diaz")
        see { ShadowDialog.getLatestDialog()?.isShowing == true }
        val numbers = ShadowDialog.getLatestDialog()
        click("+12015550152", numbers.window!!.decorView)
        see { competition.findViewById<View>(R.id.user_first_name_et)?.isShown == true }
        assertTrue(texts(competition.window.decorView).toString(), texts(competition.window.decorView).any { "5550152" in it.filter(Char::isDigit) })
    }

    /** The add-person screen for a new judge, from the contacts screen's button. */
    private fun newJudge(organiser: BackendServer.User) {
        addressBook()
        judgesOf(organiser)
        click("Add D2")
        view<View>(R.id.btn_add_new_person).tap()
        view<View>(R.id.user_first_name_et)
    }

    @Test
    fun J100_aCountryIsPicked() {
        newJudge(server.addUser("5550405", "secret", "Una"))
        view<View>(R.id.user_country_picker).tap()
        click("Slovenia")
        see { competition.findViewById<View>(R.id.user_country_picker)?.isShown == true }
        assertTrue(texts(competition.findViewById(R.id.user_country_picker)).any { "Slovenia" in it })
    }

    @Test
    fun J101_aDialCodeIsPicked() {
        newJudge(server.addUser("5550406", "secret", "Vera"))
        view<View>(R.id.phone_code_tv).tap()
        click("Germany")
        see { competition.findViewById<View>(R.id.phone_number)?.isShown == true }
        assertTrue(texts(competition.findViewById(R.id.phone_number)).toString(), texts(competition.findViewById(R.id.phone_number)).any { "49" in it })
    }

    @Test
    fun J91_aJuryIsCopiedToAnotherProgram() {
        judgesOf(server.addUser("5550407", "secret", "Wanda"), "Seniors", "Juniors")
        val juniorsBeam = server.competition.run { addTrack(tournamentOf(beam.event).events[1], "Beam") }
        click("Seniors")
        view<View>(R.id.copy_judge_jury_iv).tap()
        see { competition.findViewById<View>(R.id.btn_copy)?.isEnabled == true } // the jury's own apparatus comes preselected
        screenshot(competition, "copy-jury")
        view<View>(R.id.btn_copy).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).tap()
        see { juniorsBeam.judges.any { it.role == "D1" && it.user?.displayName == "Judy" } }
        see { letTimePass(100); competition.findViewById<View>(R.id.btn_copy) == null } // back on the jury
    }

    /** As an organiser of phone [organiser], [people], contacts of the phone (name to number), are picked from the list that [widget] opens and saved on the add-person screen, which closes; [holds] checks their right. */
    private fun assignFromContacts(organiser: String, widget: Int, list: Int, vararg people: Pair<String, String>, holds: (standin.backend.Access) -> Boolean) {
        addressBook(*people.map { (name, phone) -> name to listOf(phone) }.toTypedArray())
        judgesOf(server.addUser(organiser, "secret", "Xia"), widget = widget)
        see { competition.findViewById<View>(list) != null || false.also { competition.findViewById<View>(widget)?.tap() } } // it opens once the tournament's data is in
        see { (competition.findViewById<androidx.recyclerview.widget.RecyclerView>(list)?.childCount ?: 0) > 0 }
        competition.findViewById<androidx.recyclerview.widget.RecyclerView>(list).getChildAt(0).tap() // assign a new person
        people.forEach { (name) -> click(name) }
        view<View>(R.id.btn_assign_users).also { screenshot(competition, "contacts-picked") }.tap() // people are picked several at once
        // Several people are saved together, once each of them has been seen ("1 of 2", "2 of 2").
        val save = if (people.size > 1) R.id.btn_save_multiple_users else R.id.saveActionButton
        repeat(people.size - 1) { view<View>(R.id.btn_next_user).tap() }
        see { competition.findViewById<View>(save)?.let { it.isShown && it.isEnabled } == true }
        view<View>(save).tap()
        val tournament = server.competition.tournamentOf(beam.event)
        for ((name) in people) see { server.users.any { it.displayName == name && holds(server.competition.access(tournament, it)) } }
        see { letTimePass(100); competition.findViewById<View>(R.id.user_first_name_et) == null } // the form closes
    }

    @Test
    fun J97_anAdminIsPickedFromThePhonesContactsAndAddedAsANewPerson() =
        assignFromContacts("5550408", R.id.admins_widget_mb, R.id.admins_list_rv, "Nina Cole" to "+12015550161", "Omar Diaz" to "+12015550163") { it.canManage }

    @Test
    fun J97_aRecorderIsPickedFromThePhonesContactsAndAddedAsANewPerson() =
        assignFromContacts("5550409", R.id.recorders_widget_mb, R.id.recorders_list_rv, "Rok Zajc" to "+12015550162") { it.canRecord }
}
