package com.lanrenor.platinumleague.recording

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.elevien.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.ralribex.RalriBexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.recording

/** J108: a phone opened as a remote camera from the welcome screen asks the server for a pairing code and shows it. */
class RemoteCameraJobsTest : AppTest() {
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString().orEmpty()

    @Test
    fun j108_pairsThisPhoneAsACameraAndShowsThePairingCode() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_remote_recording_android_RELEASE" to true))
        val welcome = launch()
        idleUntil { welcome.findViewById<View>(R.id.remote_recording).isShown }
        welcome.findViewById<View>(R.id.remote_recording).tap()
        val screen = start(awaitStarted())
        assertEquals(RalriBexActivity::class.java, screen.javaClass)
        screen.findViewById<View>(R.id.pairDeviceBtn).tap()
        idleUntil { screen.text(R.id.pairingPinContent).isNotEmpty() }
        assertEquals(server.recording.cameras.last().code, screen.text(R.id.pairingPinContent))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.waitingForConnection).visibility)
        assertTrue(!screen.findViewById<View>(R.id.pairDeviceBtn).isShown)
    }
}
