package com.lanrenor.platinumleague.recording

import android.Manifest
import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elevien.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.ralribex.RalriBexActivity
import com.lanrenor.platinumleague.ralribex.RemoteRecorderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.RemoteCamera
import standin.backend.competition
import standin.backend.pairCamera
import standin.backend.recording
import standin.backend.remoteRecord
import java.time.LocalDate

/** J108–J111: a phone paired as a remote camera records on the judges' commands and uploads what it records. */
@Config(
    shadows = [CameraStandIn.ShadowProcessCameraProviderCompanion::class, CameraStandIn.ShadowProcessCameraProvider::class,
        CameraStandIn.ShadowRecorder::class],
    instrumentedPackages = ["androidx.camera"],
)
class RemoteCameraJobsTest : AppTest() {
    private val tournament by lazy { server.addTournament("Spring Cup", LocalDate.now(), discipline = "Women's artistic") }
    private val floor by lazy { server.competition.addTrack(tournament.events.first(), "Floor", "8") }

    @Before
    fun cameraAndPermissions() {
        CameraStandIn.install()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_remote_recording_android_RELEASE" to true))
    }

    /** From the welcome screen to the camera screen, which asks for a code ([J108]). */
    private fun cameraScreen(): Activity {
        val welcome = launch()
        idleUntil { welcome.findViewById<android.view.View>(R.id.remote_recording).isShown }
        welcome.findViewById<android.view.View>(R.id.remote_recording).tap()
        return start(awaitStarted()).also { assertEquals(RalriBexActivity::class.java, it.javaClass) }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString().orEmpty()

    /** Pairs the camera as a judge does with the code it shows; it opens the recorder. */
    private fun pairedCamera(): Pair<Activity, RemoteCamera> {
        val screen = cameraScreen()
        screen.findViewById<android.view.View>(R.id.pairDeviceBtn).tap()
        idleUntil { screen.text(R.id.pairingPinContent).length == 6 }
        idleUntil { server.subscribers(server.recording.cameras.last().pairingChannel) > 0 }
        val camera = server.pairCamera(screen.text(R.id.pairingPinContent), floor, "Camera 1")
        idleUntil { screen.findViewById<android.view.View>(R.id.decline_always_on_top_btn)?.isShown == true }
        assertTrue("Allow display over other apps" in screenshot(screen, "remote-always-on-top"))
        screen.findViewById<android.view.View>(R.id.decline_always_on_top_btn).tap()
        idleUntil { server.subscribers(camera.commandChannel) > 0 }
        return screen to camera
    }

    @Test
    fun j108_pairsThisPhoneAsACameraWithTheCodeItShows() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = cameraScreen()
        assertTrue("Pair this device" in screenshot(screen, "remote-before"))
        screen.findViewById<android.view.View>(R.id.pairDeviceBtn).tap()
        idleUntil { screen.text(R.id.pairingPinContent).isNotEmpty() }
        assertTrue("Enter this code on the judge's device to pair this phone as its camera" in screenshot(screen, "remote-pairing"))
        val code = screen.text(R.id.pairingPinContent)
        assertEquals(code, server.recording.cameras.last().code)
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.waitingForConnection).visibility)
        idleUntil { server.subscribers(server.recording.cameras.last().pairingChannel) > 0 }
        server.pairCamera(code, floor, "Camera 1")
        idleUntil { (screen as FragmentActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment is RemoteRecorderFragment }
        assertTrue("Allow camera access" in screenshot(screen, "remote-permission"))
    }

    @Test
    fun j109_recordsOnTheJudgesStartAndStopAndReportsItsStatus() {
        val (screen, camera) = pairedCamera()
        val slot = server.competition.addContestant(floor, "Zoë Ames", "Juniors")
        server.remoteRecord(slot, start = true)
        idleUntil { camera.statuses.any { it.toString().contains("startRecording") } }
        idleUntil { screen.text(R.id.contestant_name_tv) == "Zoë Ames" }
        assertEquals("Juniors", screen.text(R.id.contestant_category_tv))
        assertTrue(screenshot(screen, "remote-recording").containsAll(listOf("Zoë Ames", "Juniors", "Camera 1")))
        server.remoteRecord(slot, start = false)
        idleUntil { camera.statuses.any { it.toString().contains("stopRecording") } }
        idleUntil { CameraStandIn.events.any { it is androidx.camera.video.VideoRecordEvent.Finalize } }
        assertEquals("", screen.text(R.id.contestant_name_tv))
    }

    @Test
    fun j109_leavingTheCameraWhileItRecordsStopsTheRecording() {
        val (screen, _) = pairedCamera()
        server.remoteRecord(server.competition.addContestant(floor, "Zoë Ames"), start = true)
        idleUntil { CameraStandIn.events.isNotEmpty() }
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { CameraStandIn.events.any { it is androidx.camera.video.VideoRecordEvent.Finalize } }
    }

    @Test
    fun j110_itsRecordingsGoUp() {
        val (_, _) = pairedCamera()
        val slot = server.competition.addContestant(floor, "Zoë Ames")
        server.remoteRecord(slot, start = true)
        idleUntil { CameraStandIn.events.isNotEmpty() }
        server.remoteRecord(slot, start = false)
        idleUntil(60) { server.recording.videos[slot.id] != null }
        assertEquals(100_000, server.recording.videos[slot.id]!!.size)
    }

    @Test
    fun j111_unpairsTheDevice() {
        val (screen, camera) = pairedCamera()
        screen.findViewById<android.view.View>(R.id.close_screen_btn).tap()
        idleUntil { screen.findViewById<android.view.View>(R.id.unpairDeviceBtn)?.isShown == true }
        assertEquals("Spring Cup", screen.text(R.id.pairing_info_top))
        assertTrue(screenshot(screen, "remote-paired").containsAll(listOf("Open the camera", "Unpair this device")))
        screen.findViewById<android.view.View>(R.id.unpairDeviceBtn).tap()
        idleUntil { camera.unpaired }
        idleUntil { screen.findViewById<android.view.View>(R.id.pairDeviceBtn).isShown }
    }
}
