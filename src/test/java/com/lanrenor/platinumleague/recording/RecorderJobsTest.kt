package com.lanrenor.platinumleague.recording

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.video.VideoRecordEvent
import androidx.recyclerview.widget.RecyclerView
import app.recorder.RecorderFragmentArgs
import app.slotstatus.SlotStatusRepository
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import standin.backend.EventData
import standin.backend.Slot
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity
import com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.competition
import standin.backend.recording
import java.time.LocalDate

/** J102–J105: a recorder of a tournament picks the apparatus and gymnast, and records. */
@Config(
    shadows = [CameraStandIn.ShadowProcessCameraProviderCompanion::class, CameraStandIn.ShadowProcessCameraProvider::class,
        CameraStandIn.ShadowRecorder::class],
    instrumentedPackages = ["androidx.camera"],
)
class RecorderJobsTest : AppTest() {
    private val tournament by lazy { server.addTournament("Spring Cup", LocalDate.now(), discipline = "Women's artistic", events = listOf("Juniors")) }
    private val floor by lazy { server.competition.addTrack(tournament.events.first(), "Floor", "8") }
    private val beam by lazy { server.competition.addTrack(tournament.events.first(), "Beam", "4") }

    @Before
    fun recorderWithGymnasts() {
        CameraStandIn.install()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val recorder = server.addUser("5550101", password = "secret", displayName = "Rita")
        server.competition.grant(tournament, recorder) { canRecord = true }
        signedIn(recorder)
        server.competition.addContestant(floor, "Mia Lee")
        server.competition.addContestant(floor, "Zoë Ames")
        server.competition.addContestant(beam, "Ana Novak")
    }

    /** The recorder as the competition's record item opens it (RecordPerformanceActivity's result contract). */
    private fun recorder(): Activity {
        launch()
        val screen = start(Intent(app, RecordPerformanceActivity::class.java)
            .putExtras(RecorderFragmentArgs(tournament.events.first().id.toString(), tournament.id.toString(), "Spring Cup").toBundle()))
        idleUntil { screen.text(R.id.drarolio_text_view).isNotEmpty() }
        return screen
    }

    private fun slotPhase(slot: Slot) = runBlocking {
        GlobalContext.get().get<SlotStatusRepository>().getTrackStatuses(tournament.id.toString(), slot.track.event.id.toString()).first()
    }.statuses.firstOrNull { it.slotId == slot.id.toString() }?.status

    private fun View.viewWithText(text: String): View? = if (this is TextView && this.text?.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).viewWithText(text) } }
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString().orEmpty().replace('\u00A0', ' ')
    /** The screen's texts as [screenshot] draws them, with the non-breaking spaces of the apparatus names as spaces. */
    private fun Activity.shot(name: String) = screenshot(this, name).map { it.replace('\u00A0', ' ') }
    private fun Activity.click(id: Int) = findViewById<View>(id).tap()
    private fun RecyclerView.clickItem(text: String) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        (0 until childCount).map { getChildAt(it) }.first { v -> texts(v).contains(text) }.tap()
    }

    @Test
    fun j102_theCompetitionsRecordItemOpensTheRecorderAndItsResultComesBack() {
        server.tournaments.removeIf { it !== tournament } // the stand-in serves the whole class: Home shows this test's tournament alone
        val home = launch()
        idleUntil { "Spring Cup" in texts(home.window.decorView) }
        var card: View? = home.window.decorView.viewWithText("Spring Cup")
        while (card != null && !card.isClickable) card = card.parent as? View
        card!!.performClick()
        val competition = start(awaitStarted()) as CompetitionActivity
        val bar = competition.findViewById<BottomNavigationView>(R.id.event_bottom_nav)
        idleUntil { !bar.menu.findItem(R.id.nav_bottom_judging_graph).isVisible }
        bar.findViewById<View>(R.id.nav_bottom_record_drarolio_graph).tap()
        val request = awaitStarted()
        assertEquals(RecorderFragmentArgs(tournament.events.first().id.toString(), tournament.id.toString(), "Spring Cup"),
            RecorderFragmentArgs.fromBundle(request.extras!!))
        val recorder = start(request)
        idleUntil { recorder.text(R.id.drarolio_text_view) == "Mia Lee" }
        recorder.click(R.id.close_screen_btn)
        idleUntil { recorder.isFinishing }
        shadowOf(competition).receiveResult(request, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        assertEquals(R.id.nav_bottom_competition_graph, bar.selectedItemId)
    }

    @Test
    fun j102_withoutCameraAccessTheRecorderAsksForItAndDecliningClosesIt() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        launch()
        val screen = start(Intent(app, RecordPerformanceActivity::class.java)
            .putExtras(RecorderFragmentArgs(tournament.events.first().id.toString(), tournament.id.toString(), "Spring Cup").toBundle()))
        assertEquals(listOf("Camera and microphone permission required", "Allow camera access to record performances and scan QR codes.",
            "Allow camera access", "Not now"), screen.shot("recorder-permission"))
        screen.click(R.id.decline_camera_access_btn)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j103_choosesTheApparatusAndTheNextGymnastAndTheListFollowsItsChannel() {
        // A mixed tournament: its Masters compete in men's artistic, which the recorder opens on.
        val masters = server.addEvent(tournament, "Masters")
        server.competition.events[masters.id] = EventData(masters, tournament, "Men's artistic", "mag")
        server.competition.addContestant(server.competition.addTrack(masters, "Rings"), "Max Moser")
        val screen = recorder()
        assertTrue(screen.shot("recorder-before").none { "null" in it || it.startsWith("Saved") || it.startsWith("Recording resumed") })
        assertEquals("Rings, Masters", screen.text(R.id.apparatus_text_view))
        assertEquals("Max Moser", screen.text(R.id.drarolio_text_view))
        screen.click(R.id.apparatus_picked_layout)
        screen.click(R.id.wag_btn)
        idleUntil { screen.findViewById<RecyclerView>(R.id.apparatus_rv).adapter!!.itemCount == 2 }
        assertTrue(listOf("MAG", "WAG", "Floor", "Beam").all { it in screen.shot("recorder-apparatus-picker") }) // a mixed tournament: its disciplines in the title's place
        screen.findViewById<RecyclerView>(R.id.apparatus_rv).clickItem("Beam")
        idleUntil { screen.text(R.id.apparatus_text_view) == "Beam, Juniors" }
        assertEquals("Ana Novak", screen.text(R.id.drarolio_text_view))
        server.competition.addContestant(beam, "Eva Kos")
        screen.click(R.id.drarolio_picked_layout)
        idleUntil { screen.findViewById<RecyclerView>(R.id.gymnasts_rv).adapter!!.itemCount == 2 }
        screen.shot("recorder-gymnast-picker")
        assertEquals("Beam, Juniors", screen.text(R.id.apparatus_text_view))
        screen.findViewById<RecyclerView>(R.id.gymnasts_rv).clickItem("Eva Kos")
        idleUntil { screen.text(R.id.drarolio_text_view) == "Eva Kos" }
    }

    @Test
    fun j104_searchFindsZoeWrittenWithoutItsAccentAndThePickComesBack() {
        val screen = recorder()
        screen.click(R.id.search_drarolio__btn)
        val request = awaitStarted()
        val search = start(request)
        assertEquals(SearchGymnastsActivity::class.java, search.javaClass)
        search.findViewById<EditText>(R.id.search_gymnasts_et).setText("Zoe")
        val list = search.findViewById<RecyclerView>(R.id.gymnastsRV)
        idleUntil { list.adapter!!.itemCount == 1 }
        list.clickItem("Zoë Ames")
        assertTrue(search.isFinishing)
        shadowOf(screen).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idleUntil { screen.text(R.id.drarolio_text_view) == "Zoë Ames" }
    }

    @Test
    fun j105_recordsPausesResumesAndStopsAndTheVideoIsSavedAndQueued() {
        val screen = recorder()
        screen.click(R.id.stop_start_recording_btn)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Start }
        val mia = floor.slots.first { it.contestant.displayName == "Mia Lee" }
        idleUntil { slotPhase(mia) == SlotPhase.Recording }
        assertTrue(screen.shot("recorder-recording").none { it == "Mia Lee" || it == "Floor, Juniors" || it.startsWith("Saved") })
        screen.click(R.id.pause_resume_recording_btn)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Pause }
        screen.click(R.id.resume_txt)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Resume }
        assertTrue("Recording resumed for Mia Lee" in screen.shot("recorder-resumed"))
        screen.click(R.id.stop_start_recording_btn)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Pause }
        val shown = screen.shot("recorder-saved")
        assertTrue("Saved Mia Lee on Floor, Juniors" in shown && shown.none { it == "Mia Lee" || it.startsWith("Recording resumed") })
        screen.click(R.id.resume_txt)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Resume }
        screen.click(R.id.close_screen_btn)
        idleUntil { CameraStandIn.events.lastOrNull() is VideoRecordEvent.Finalize }
        val saved = (CameraStandIn.events.last() as VideoRecordEvent.Finalize).outputResults.outputUri
        assertTrue(CameraStandIn.Movies.paths[saved]!!.contains("Movies/ExampleApp/"))
        idleUntil(60) { server.recording.videos[mia.id] != null }
        idleUntil { letTimePass(100); screen.isFinishing }
    }
}
