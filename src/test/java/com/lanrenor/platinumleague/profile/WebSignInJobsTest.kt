package com.lanrenor.platinumleague.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.budiyev.android.codescanner.CodeScanner
import com.elevien.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.home.clickIn
import com.lanrenor.platinumleague.home.withText
import com.lanrenor.platinumleague.model.enums.Role
import com.lanrenor.platinumleague.scanqr.ScanQrActivity
import com.lanrenor.platinumleague.scanqr.ScanQrActivityArgs
import com.lanrenor.platinumleague.scanqr.ScanQrCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.home

/** Jobs J31–J33: signing a computer in by its QR code, from my profile's "log in to web". */
class WebSignInJobsTest : AppTest() {
    private val Activity.shown: Fragment get() = (this as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last()

    private lateinit var user: BackendServer.User

    /** Profile → "log in to web": the ScanQrActivity that the profile opens. */
    private fun connectToWeb(): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        user = server.addUser(phoneNumber = "5552" + (100..999).random())
        signedIn(user)
        val home = launch()
        idleUntil { home.findViewById<View>(R.id.btn_my_profile) != null }
        home.findViewById<View>(R.id.btn_my_profile).performClick()
        val profile = start(awaitStarted())
        idleUntil { profile.findViewById<View>(R.id.login_on_web) != null }
        profile.findViewById<View>(R.id.login_on_web).clickIn()
        val scan = start(awaitStarted())
        assertEquals(ScanQrActivity::class.java, scan.javaClass)
        return scan
    }

    /** The scanner reads [code] from the computer's screen. */
    private fun scan(code: String): Activity {
        val scan = connectToWeb()
        scan.findViewById<View>(R.id.connect_computer_btn).performClick()
        idleUntil { scan.shown is ScanQrCodeFragment }
        val scanner = ScanQrCodeFragment::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(scan.shown) as CodeScanner
        println("Scanner: " + screenshot(scan, "scan-qr").joinToString(" | "))
        scanner.onFrameDecoded(Result(code, null, null, BarcodeFormat.QR_CODE))
        return scan
    }

    @Test
    fun eachRoleShowsTheLinkToOpen() {
        val scan = connectToWeb()
        idleUntil { scan.window.decorView.withText("app.league.example/connect") != null }
        assertNotNull(scan.window.decorView.withText(scan.getString(R.string.login_to_web)))
        println("Connect to web: " + screenshot(scan, "connect-to-web").joinToString(" | "))
        // Without the camera permission the scanner asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        scan.findViewById<View>(R.id.connect_computer_btn).performClick()
        idleUntil { scan.shown is ScanQrCodeFragment }
        val overlay = screenshot(scan, "scan-qr-no-camera")
        println("Scanner without camera: " + overlay.joinToString(" | "))
        assertTrue(overlay.toString(), overlay.containsAll(listOf("Camera access needed", "Allow camera access")))
        for ((role, title) in listOf(Role.Judge to R.string.judge_on_web, Role.Supervisor to R.string.supervise_on_web)) {
            val screen = start(Intent(app, ScanQrActivity::class.java).putExtras(ScanQrActivityArgs(role).toBundle()))
            idleUntil { screen.window.decorView.withText("app.league.example/connect") != null }
            assertNotNull(screen.window.decorView.withText(screen.getString(title)))
        }
    }

    @Test
    fun scannedCodeIsConfirmedAndTheResultSaysSo() {
        val code = server.home.issueWebCode()
        val scan = scan(code)
        idleUntil { scan.window.decorView.withText(scan.getString(R.string.successfully_logged_in)) != null }
        assertEquals(user.id, server.home.webCodes[code])
    }

    @Test
    fun unknownCodeShowsInvalid() {
        val scan = scan("not-a-code")
        idleUntil { scan.window.decorView.withText(scan.getString(R.string.qr_code_is_not_valid)) != null }
        val shown = screenshot(scan, "scan-result-invalid")
        println("Scan result: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), "Try again" in shown)
        assertTrue(shown.toString(), shown.any { "app.league.example/connect" in it })
    }
}
