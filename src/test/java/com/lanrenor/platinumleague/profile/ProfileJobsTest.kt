package com.lanrenor.platinumleague.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import androidx.appcompat.widget.Toolbar
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.home.clickIn
import com.lanrenor.platinumleague.home.clickText
import com.lanrenor.platinumleague.home.PendingUpload
import com.lanrenor.platinumleague.home.withText
import com.lanrenor.platinumleague.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.home
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Jobs J25–J30: my profile, opened from home's profile button. */
class ProfileJobsTest : AppTest() {
    private fun newUser(password: String? = "secret") =
        server.addUser(phoneNumber = "555" + (1000..9999).random(), password = password, firstName = "Ana", lastName = "Novak", countryCode = "SI", countryName = "Slovenia")

    /** Home's profile button, then the profile screen once it shows the stand-in's profile. */
    private fun openProfile(user: BackendServer.User): Activity {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        signedIn(user)
        val home = launch()
        idleUntil { home.findViewById<View>(R.id.btn_my_profile) != null }
        home.findViewById<View>(R.id.btn_my_profile).performClick()
        val profile = start(awaitStarted())
        idleUntil { profile.window.decorView.withText(user.phoneNumber) != null }
        return profile
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).clickIn()

    @Test
    fun profileShowsNamePhoneAndVersion() {
        val profile = openProfile(newUser())
        assertEquals(UserProfileActivity::class.java, profile.javaClass)
        val shown = screenshot(profile, "profile")
        println("Profile: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.containsAll(listOf("Log in to web", "Delete account", "Log out", "Change password", "Privacy policy", "Terms of use")))
        val root = profile.window.decorView
        assertNotNull(root.withText("Ana Novak"))
        assertNotNull(root.withText("Slovenia"))
        assertNotNull(root.withText("3.87.1"))
    }

    @Test
    fun editNameCountryAndAvatarIsSavedAndShown() {
        val user = newUser()
        val profile = openProfile(user)
        profile.findViewById<Toolbar>(R.id.user_profile_toolbar).menu.performIdentifierAction(R.id.edit, 0)
        idleUntil { profile.findViewById<EditText>(R.id.user_first_name_et)?.text?.toString() == "Ana" }
        profile.findViewById<EditText>(R.id.user_first_name_et).setText("Maja")
        profile.findViewById<View>(R.id.user_country_picker).performClick()
        idleUntil { profile.window.decorView.withText("Germany") != null }
        profile.window.decorView.clickText("Germany")
        idleUntil { profile.findViewById<View>(R.id.user_first_name_et) != null }
        // The avatar: the photo picker hands back an image, the uCrop stand-in returns it.
        profile.click(R.id.first_avatar_iv)
        val picked = File(profile.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shadow = shadowOf(profile)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadow.nextStartedActivityForResult.intent
        val cropper = shadowOf(Robolectric.buildActivity(Class.forName(crop.component!!.className) as Class<Activity>, crop).setup().get())
        shadow.receiveResult(crop, cropper.resultCode, cropper.resultIntent)
        profile.click(R.id.saveActionButton)
        idleUntil { profile.window.decorView.withText("Maja Novak") != null && profile.window.decorView.withText("Germany") != null }
        assertEquals("Maja", server.home.profileWrites.last().let { (it["firstName"] as kotlinx.serialization.json.JsonPrimitive).content })
        assertTrue(user.avatarURI!!.startsWith(server.url))
    }

    @Test
    fun emptyNameCannotBeSaved() {
        val profile = openProfile(newUser())
        val writes = server.home.profileWrites.size
        profile.findViewById<Toolbar>(R.id.user_profile_toolbar).menu.performIdentifierAction(R.id.edit, 0)
        idleUntil { profile.findViewById<EditText>(R.id.user_first_name_et)?.text?.toString() == "Ana" }
        profile.findViewById<EditText>(R.id.user_first_name_et).setText("")
        profile.findViewById<EditText>(R.id.user_last_name_et).setText(" ")
        assertFalse(profile.findViewById<View>(R.id.saveActionButton).isEnabled)
        assertEquals(writes, server.home.profileWrites.size)
    }

    @Test
    fun setThenChangePasswordAndSignInWithIt() {
        val user = newUser(password = null)
        val profile = openProfile(user)
        for (password in listOf("Secret123", "Better456")) {
            profile.click(R.id.cell_password)
            idleUntil { profile.findViewById<EditText>(R.id.password_et) != null }
            profile.findViewById<EditText>(R.id.password_et).setText(password)
            profile.findViewById<EditText>(R.id.confirm_password_et).setText(password)
            profile.click(R.id.saveActionButton)
            idleUntil { user.password == password && profile.findViewById<View>(R.id.password_et) == null }
        }
        val login = URL(server.url + "/api/v1/login-password").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true
        login.outputStream.use { it.write("""{"phoneNumber":"${user.phoneNumber}","countryPhoneCode":"+1","password":"Better456"}""".toByteArray()) }
        assertEquals(200, login.responseCode)
    }

    @Test
    fun deleteAccountForgetsTheUserAndGoesToRegistration() {
        val user = newUser()
        val profile = openProfile(user)
        profile.click(R.id.cell_delete_account)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        assertEquals(RegistrationActivity::class.java.name, awaitStarted().component!!.className)
        assertNull(server.user(user.phoneNumber))
        assertEquals(listOf(user), server.home.deletedUsers.toList())
    }

    @Test
    fun logOutWarnsOfPendingUploadsAndRevokesTheSession() {
        val profile = openProfile(newUser()) as UserProfileActivity
        val token = SharedPreferencesSession(app, DevicePreferences(app)).getToken()
        PendingUpload(profile.uploadManager, profile.cacheDir).use {
            idleUntil { profile.uploadManager.observeBanners().value.orEmpty().isNotEmpty() }
            profile.click(R.id.cell_log_out)
            val warning = ShadowDialog.getLatestDialog()
            assertNotNull(warning.window!!.decorView.withText(profile.getString(R.string.video_upload_on_logout_title)))
            // Its confirm button logs out at once, its cancel button stays.
            val shown = screenshot(warning.window!!.decorView, "logout-warning")
            assertTrue(shown.toString(), shown.containsAll(listOf("Log out anyway", "Stay logged in")))
            warning.findViewById<View>(R.id.confirmBtn).performClick()
            assertEquals(RegistrationActivity::class.java.name, awaitStarted().component!!.className)
        }
        assertFalse(server.isLive(token))
    }

    @Test
    fun privacyPolicyAndTermsOpenTheBrowser() {
        val profile = openProfile(newUser())
        profile.click(R.id.cell_privacy_policy)
        assertEquals("https://app.example/privacy-policy", awaitStarted().dataString)
        profile.click(R.id.cell_terms_of_service)
        assertEquals("https://app.example/terms-of-use", awaitStarted().dataString)
    }
}
