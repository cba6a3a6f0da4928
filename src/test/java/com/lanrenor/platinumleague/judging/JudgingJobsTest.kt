package com.lanrenor.platinumleague.judging

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.firebase.BackendEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.recording.letTimePass
import com.lanrenor.platinumleague.recording.tap
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.database.database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.dorvilix.swipeactionview.SwipeActionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import standin.backend.BackendServer
import standin.backend.JudgeSlot
import standin.backend.Slot
import standin.backend.Track
import standin.backend.competition
import standin.backend.RemoteCamera
import standin.backend.judging
import standin.backend.pairCamera
import standin.backend.recording
import java.time.LocalDate

/** Section 10 of the jobs: a judge of a tournament's floor track judges its performances. */
class JudgingJobsTest : AppTest() {
    private lateinit var judge: BackendServer.User
    private lateinit var cup: BackendServer.Tournament
    private lateinit var floor: Track
    private lateinit var ana: Slot
    private lateinit var bea: Slot
    private lateinit var eJudge: JudgeSlot

    @Before
    fun aJudgeOfTheFloor() {
        // Animations off, as UI tests run them: the queue's first row replays its swipe hint for ever,
        // and Robolectric's looper would never be idle while it animates.
        ValueAnimator.setDurationScale(0f)
        judge = server.addUser(phoneNumber = "555" + (1000..9999).random(), password = "secret", displayName = "Jo")
        cup = server.addTournament("Spring Cup", LocalDate.now())
        floor = server.competition.addTrack(cup.events.first(), "Floor")
        ana = server.competition.addContestant(floor, "Ana Novak")
        bea = server.competition.addContestant(floor, "Bea Kranjc")
        eJudge = server.competition.addJudge(floor, "E1", user = judge)
        signedIn(judge)
    }

    /** The judging screen of the floor, as the judging tab opens it (openJudgingActivity). */
    private fun judgingFloor(first: String = "Ana Novak"): Activity = start(
        Intent(app, JudgingActivity::class.java).putExtras(bundleOf("apparatusId" to floor.apparatusId, "tournamentId" to cup.id.toString()))
    ).also { screen -> idleUntil { first in shown(screen) } }

    private fun shown(screen: Activity) = texts(screen.window.decorView)

    private fun find(v: View, p: (View) -> Boolean): View? =
        if (p(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    private fun list(screen: Activity): View = screen.findViewById<View>(R.id.rv_judging_list) ?: screen.window.decorView

    /** The swipe container that holds [name]'s row in the list. */
    private fun row(screen: Activity, name: String): SwipeActionView =
        generateSequence(find(list(screen)) { it is TextView && it.isShown && it.text.toString() == name }) { it.parent as? View }
            .filterIsInstance<SwipeActionView>().first()

    /** A finger on [name] dragged from the row's right edge to a fifth of its width, through the window. */
    private fun swipe(screen: Activity, name: String) {
        letTimePass()
        val at = IntArray(2).also { find(list(screen)) { it is TextView && it.isShown && it.text.toString() == name }!!.getLocationInWindow(it) }
        val w = screen.window.decorView.width.toFloat()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to w - 1, MotionEvent.ACTION_MOVE to w * 0.7f, MotionEvent.ACTION_MOVE to w * 0.2f, MotionEvent.ACTION_UP to w * 0.2f)
            .forEach { (action, x) -> screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, at[1] + 5f, 0)) }
    }

    /** The names in the queue: the rows of the rotation groups. */
    private fun queue(screen: Activity): List<String> {
        val groups = mutableListOf<View>()
        fun collect(v: View) { if (v.id == R.id.groups_rv) groups += v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
        collect(list(screen))
        return groups.flatMap { texts(it) }
    }

    private fun openMelmeNia(screen: Activity, name: String) {
        row(screen, name).performClick()
        idleUntil { screen.findViewById<View>(R.id.score_btn_holder)?.isShown == true && name in shown(screen) }
    }

    private val prefs get() = GlobalContext.get().get<UserPreferences>()

    private fun database() = Firebase.database(GlobalContext.get().get<BackendEnvironment>().url)

    private fun judgePhase(slot: Slot, judgeSlot: JudgeSlot): Any? = runBlocking {
        database().reference("judgeSlots/${cup.id}/${slot.track.event.id}/${judgeSlot.id}/status").valueEvents.first().value
    }

    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()


    private fun click(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun theJudgingTabListsMyApparatusesAndOneOpensItsJudgingScreen() {
        server.competition.addTrack(cup.events.first(), "Vault")
        val screen = start(Intent(app, CompetitionActivity::class.java).putExtra("tournamentId", cup.id.toString()).putExtra("eventId", cup.events.first().id.toString()))
        val nav = screen.findViewById<BottomNavigationView>(R.id.event_bottom_nav)
        idleUntil { nav.menu.findItem(R.id.nav_bottom_judging_graph).isVisible }
        nav.selectedItemId = R.id.nav_bottom_judging_graph
        idleUntil { "Floor" in shown(screen) }
        assertFalse("Vault" in shown(screen))
        println("Screen judging tab: " + screenshot(screen, "judging-tab").joinToString(" | "))
        assertTrue("View judging list" in shown(screen))
        click(screen.window.decorView, "2 to judge")
        val opened = awaitStarted()
        assertEquals(JudgingActivity::class.java.name, opened.component!!.className)
        assertEquals(floor.apparatusId, opened.getStringExtra("apparatusId"))
    }

    @Test
    fun queueListsTheApparatusPerformancesSearchesThemAndRefreshes() {
        val screen = judgingFloor()
        assertTrue("Bea Kranjc" in shown(screen))
        screen.findViewById<SearchView>(R.id.searchPerformanceList).setQuery("Bea", false)
        idleUntil { "Ana Novak" !in texts(list(screen)) && "Bea Kranjc" in texts(list(screen)) }
        screen.findViewById<SearchView>(R.id.searchPerformanceList).setQuery("", false)
        server.competition.addContestant(floor, "Cleo Zorman")
        idleUntil { "Cleo Zorman" in shown(screen) && "Ana Novak" in queue(screen) }
        // A score kept unannounced shows once a slot's status changes on the realtime database.
        ana.judgeScores[eJudge.id] = standin.backend.Score("8.5", execution = "8.5")
        runBlocking { database().reference("contestantSlots/${cup.id}/${floor.event.id}/${bea.id}/status").setValue("recording") }
        idleUntil { "Ana Novak" !in queue(screen) }
    }

    @Test
    fun swipingAPerformanceMarksItDnsAfterTheOneTimeTutorial() {
        val cleo = server.competition.addContestant(floor, "Cleo Zorman")
        val screen = judgingFloor()
        idleUntil { screen.findViewById<View>(R.id.dns_swipe_tutorial).isShown }
        screen.findViewById<View>(R.id.dns_swipe_tutorial_close).performClick()
        assertTrue(prefs.isDnsSwipeTutorialShown(cup.id.toString()))
        println("Screen judging queue: " + screenshot(screen, "judging-queue").joinToString(" | "))
        assertTrue(row(screen, "Ana Novak").height > 0)
        // The rotation's title stands above its rows; what a swipe reveals names what it does.
        val rotation = find(list(screen)) { it is TextView && it.isShown && it.text.toString() == "Rotation 0" }!!
        assertTrue(IntArray(2).also { rotation.getLocationInWindow(it) }[1] < IntArray(2).also { row(screen, "Ana Novak").getLocationInWindow(it) }[1])
        assertEquals("Did not start (DNS)", row(screen, "Ana Novak").findViewById<TextView>(R.id.left_swipe_view).text.toString())
        swipe(screen, "Ana Novak")
        idleUntil { ana.judgeScores[eJudge.id] != null }
        assertEquals("dns", ana.judgeScores[eJudge.id]!!.execution)
        idleUntil { "Ana Novak" !in shown(screen) || ana.finalScore != null }
        // A row the queue keeps read-only (not its first) takes the swipe as a tap: the routine opens, no DNS.
        swipe(screen, "Cleo Zorman")
        idleUntil { screen.findViewById<View>(R.id.score_btn_holder)?.isShown == true && "Cleo Zorman" in shown(screen) }
        assertNull(cleo.judgeScores[eJudge.id])
    }

    @Test
    fun realtimeDeductionModeIsSwitchedAndKeptBetweenStarts() {
        val screen = judgingFloor()
        val toggle = { s: Activity -> s.findViewById<Toolbar>(R.id.toolbar_performance_list).menu.findItem(R.id.realtimeDeduction) }
        idleUntil { toggle(screen)?.isVisible == true }
        toggle(screen).actionView!!.performClick()
        idleUntil { prefs.isRealtimeJudgingEnabled }
        screen.finish()
        val again = judgingFloor()
        idleUntil { toggle(again)?.isVisible == true }
        toggle(again).actionView!!.performClick()
        idleUntil { !prefs.isRealtimeJudgingEnabled }
    }

    @Test
    fun anOrganisingJudgeReordersTheRotationsStartListAndSaves() {
        // The schedule names apparatuses by number, as the reorder screen reads them.
        val beam = server.competition.addTrack(cup.events.first(), "Beam", "3")
        val (eva, mia) = listOf("Eva Zupan", "Mia Kos").map { server.competition.addContestant(beam, it) }
        server.competition.addJudge(beam, "E1", user = judge)
        server.competition.addRotation(cup, LocalDate.now(), "Rotation 1", null, listOf(beam))
        server.competition.grant(cup, judge) { canManage = true }
        val screen = start(Intent(app, JudgingActivity::class.java).putExtras(bundleOf("apparatusId" to "3", "tournamentId" to cup.id.toString())))
        idleUntil { screen.findViewById<View>(R.id.ordering_iv)?.isShown == true }
        screen.findViewById<View>(R.id.ordering_iv).tap()
        // The screen takes its list 200 ms after it shows.
        idleUntil { letTimePass(300); screen.findViewById<View>(R.id.start_list_order_et)?.isShown == true }
        // Eva, first, moves to second place.
        val first = screen.findViewById<EditText>(R.id.start_list_order_et)
        first.requestFocus(); first.setText("2"); first.clearFocus()
        idleUntil { texts(screen.findViewById(R.id.contestant_slots_rv)).let { it.indexOf("Mia Kos") in 0 until it.indexOf("Eva Zupan") } }
        screen.findViewById<View>(R.id.doneActionButton).tap()
        idleUntil { beam.slots == listOf(mia, eva) }
    }

    @Test
    fun openingARoutineShowsItsVideoAndPublishesTheJudgePhase() {
        server.competition.setVideo(ana, "https://videos.example/ana.mp4")
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        idleUntil { screen.findViewById<View>(R.id.player_view).isShown }
        idleUntil { judgePhase(ana, eJudge) == "judging" }
        println("Screen judging routine: " + screenshot(screen, "judging-routine").joinToString(" | "))
    }

    @Test
    fun myJudgingStatusIsPublishedAndAnotherScreenShowsIt() {
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        // Ana's performance on another screen: opened from the competition tab.
        val other = start(Intent(app, CompetitionActivity::class.java).putExtra("tournamentId", cup.id.toString()).putExtra("eventId", floor.event.id.toString()))
        val nav = other.findViewById<BottomNavigationView>(R.id.event_bottom_nav)
        idleUntil { "2 to judge" in shown(other) }
        nav.selectedItemId = R.id.nav_bottom_competition_graph
        idleUntil { "Ana Novak" in shown(other) }
        click(other.window.decorView, "Ana Novak")
        val outline = { other.findViewById<View>(R.id.rv_judges)?.let { find(it) { v -> v.id == R.id.dotted_wrapper && v.isShown } } }
        idleUntil { outline() != null }
        // The judge leaves the routine: not judging any more.
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { judgePhase(ana, eJudge) == "notjudging" && outline() == null }
    }

    @Test
    fun scoresAreEnteredInTheirRangeAndSubmitted() {
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        screen.findViewById<View>(R.id.score_exercise_btn).performClick()
        idleUntil { screen.window.decorView.findViewWithTag<EditText>("executionScoreDeduction") != null }
        val field = screen.window.decorView.findViewWithTag<EditText>("executionScoreDeduction")
        println("Screen judging score form: " + screenshot(screen, "judging-score-form").joinToString(" | "))
        // Above the form's maximum (10.0): the field refuses it.
        field.setText("12.5")
        assertFalse(field.text.toString() == "12.5")
        field.setText("8.5")
        screen.findViewById<View>(R.id.btn_submit_continue).performClick()
        idleUntil { ana.judgeScores[eJudge.id] != null }
        assertEquals("8.5", ana.judgeScores[eJudge.id]!!.execution)
        // The form shows the score saved for 300 ms and closes: the judge is no longer judging it, and it has left the queue.
        idleUntil { letTimePass(400); judgePhase(ana, eJudge) == "notjudging" }
        idleUntil { letTimePass(900); "Bea Kranjc" in shown(screen) && "Ana Novak" !in queue(screen) }
    }

    private fun editEScore(screen: Activity, value: String) {
        val edit = { (find(list(screen)) { it is TextView && it.text.toString() == "Ana Novak" }?.parent as? View)?.findViewById<View>(R.id.btn_edit_score) }
        idleUntil { (list(screen) as? RecyclerView)?.run { scrollToPosition(adapter!!.itemCount - 1) }; edit()?.isShown == true }
        edit()!!.performClick()
        idleUntil { screen.window.decorView.findViewWithTag<EditText>("executionScoreDeduction")?.isShown == true }
        // The judge selects the score the field shows and types over it.
        screen.window.decorView.findViewWithTag<EditText>("executionScoreDeduction").text.run { replace(0, length, value) }
    }

    @Test
    fun anEScoreIsEditedWhileTheWindowIsOpenAndRefusedAfter() {
        server.competition.recordScore(ana, standin.backend.Score("8.5", execution = "8.5"), eJudge)
        server.judging.editUntil[ana.id] = System.currentTimeMillis() / 1000 + 600
        val screen = judgingFloor("Bea Kranjc")
        editEScore(screen, "9.0")
        screen.findViewById<View>(R.id.btn_submit_continue).performClick()
        idleUntil { ana.judgeScores[eJudge.id]!!.execution == "9.0" && "Scores saved" in shown(screen) }
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        editEScore(screen, "9.5")
        server.judging.closeEditWindow(ana)
        screen.findViewById<View>(R.id.btn_submit_continue).performClick()
        idleUntil { "Edit time expired" in dialogTexts() }
        assertEquals("9.0", ana.judgeScores[eJudge.id]!!.execution)
    }

    @Test
    fun recordingStartsOnThePairedCameraAndStopsAfterConfirmation() {
        // A phone of the floor is paired as its camera.
        server.recording.cameras += RemoteCamera("123456", "camera-pairing-123456")
        server.pairCamera("123456", floor, "Floor camera")
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        // The routine's controls show after a while (animations, off here, no longer spend it).
        idleUntil { letTimePass(100); screen.findViewById<View>(R.id.remote_record_start_btn)?.isShown == true }
        screen.findViewById<View>(R.id.remote_record_start_btn).tap()
        idleUntil { ana.id in server.judging.recording }
        idleUntil { "Stop recording and enter score" in shown(screen) }
        screen.findViewById<View>(R.id.score_exercise_btn).tap()
        idleUntil { "Stop recording?" in dialogTexts() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")
        idleUntil { ana.id !in server.judging.recording }
    }

    @Test
    fun tapDeductionsWithoutVideoOpenTheScoreFormPrefilled() {
        prefs.setRealtimeJudgingEnabled(true)
        prefs.setShowRealtimeJudgingTutorial(false)
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        idleUntil { "Start judging" in shown(screen) }
        screen.findViewById<View>(R.id.score_exercise_btn).performClick()
        idleUntil { screen.findViewById<View>(R.id.btn_deduct_05)?.isShown == true }
        // Undo before the first tap has nothing to take back, and the screen stays.
        screen.findViewById<View>(R.id.btn_undo).tap()
        // Tapped until the deductions reach the maximum (-10.0); taps past it are ignored.
        idleUntil(60) { "-10.0" in shown(screen) || false.also { screen.findViewById<View>(R.id.btn_deduct_05).tap() } }
        println("Screen judging realtime deductions: " + screenshot(screen, "judging-realtime-deductions").joinToString(" | "))
        assertEquals(listOf("-0.1", "-0.3", "-0.5"), listOf(R.id.btn_deduct_01, R.id.btn_deduct_03, R.id.btn_deduct_05).map { screen.findViewById<TextView>(it).text.toString() })
        org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.action_continue)
        idleUntil { screen.window.decorView.findViewWithTag<EditText>("executionScoreDeduction")?.text?.toString()?.startsWith("10") == true }
    }

    @Test
    fun leavingTapDeductionsWithoutVideoSetsTheJudgeBackToNotJudging() {
        prefs.setRealtimeJudgingEnabled(true)
        prefs.setShowRealtimeJudgingTutorial(false)
        val screen = judgingFloor()
        openMelmeNia(screen, "Ana Novak")
        idleUntil { "Start judging" in shown(screen) && judgePhase(ana, eJudge) == "judging" }
        // Cleared once the routine's own write has landed, so the next "judging" is the deductions screen's.
        runBlocking { database().reference("judgeSlots/${cup.id}/${floor.event.id}/${eJudge.id}/status").setValue("notjudging") }
        screen.findViewById<View>(R.id.score_exercise_btn).performClick()
        idleUntil { screen.findViewById<View>(R.id.btn_deduct_05)?.isShown == true && judgePhase(ana, eJudge) == "judging" }
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { letTimePass(400); judgePhase(ana, eJudge) == "notjudging" }
    }

    @Test
    fun deductionsTappedOnTheVideoTimelineAreFinishedAndSaved() {
        server.competition.setVideo(ana, "https://videos.example/ana.mp4")
        prefs.setRealtimeJudgingEnabled(true)
        prefs.setShowRealtimeJudgingTutorial(false)
        val screen = judgingFloor()
        row(screen, "Ana Novak").performClick()
        idleUntil { screen.findViewById<View>(R.id.player_center_click_overlay)?.isShown == true }
        // Before the video plays a tap deducts nothing; once it plays, each tap pins a deduction.
        screen.findViewById<View>(R.id.btn_deduct_05).tap()
        screen.findViewById<View>(R.id.player_center_click_overlay).tap()
        listOf(R.id.btn_deduct_05, R.id.btn_deduct_10, R.id.btn_deduct_05).forEach { screen.findViewById<View>(it).tap() }
        idleUntil { screen.findViewById<TextView>(R.id.txt_total_deduction).text.toString() == "-2.0" }
        println("Screen judging timeline: " + screenshot(screen, "judging-timeline").joinToString(" | "))
        screen.findViewById<View>(R.id.btn_finish_deduction).tap()
        idleUntil { screen.findViewById<TextView>(R.id.txt_final_score)?.isShown == true }
        assertEquals("8.0", screen.findViewById<TextView>(R.id.txt_final_score).text.toString())
        println("Screen judging timeline finished: " + screenshot(screen, "judging-timeline-finished").joinToString(" | "))
        // Once finished, only the final score and its save button: the deduction buttons are hidden.
        assertFalse(screen.findViewById<View>(R.id.btn_deduct_05).isShown)
        assertEquals(app.getString(R.string.save), screen.findViewById<TextView>(R.id.btn_save_score).text.toString())
        screen.findViewById<View>(R.id.btn_save_score).tap()
        idleUntil { ana.judgeScores[eJudge.id] != null }
        assertEquals("2.0", ana.judgeScores[eJudge.id]!!.execution)
    }
}
