package com.lanrenor.platinumleague.signin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import com.elevien.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.recording.letTimePass
import com.lanrenor.platinumleague.recording.tap
import com.lanrenor.platinumleague.ralribex.RalriBexActivity
import com.lanrenor.platinumleague.registration.RegistrationActivity
import com.lanrenor.platinumleague.registration.RegistrationPassLoginFragment
import com.lanrenor.platinumleague.registration.RegistrationPhoneNumberFragment
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchFragment
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchNewFragment
import com.lanrenor.platinumleague.registration.RegistrationVerificationCodeFragment
import com.lanrenor.platinumleague.registration.countrypicker.RegistrationCountryPickerFragment
import com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerFragment
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs J4 and J7–J15: the welcome screen, sign-in by code or password, and what it opens. */
class SignInJobsTest : AppTest() {
    private lateinit var screen: AppCompatActivity

    @After
    fun remoteConfigBackToDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(NEW_WELCOME to false, REMOTE_CAMERA to false))
        // The screens' pending frames (the registration screen's keyboard listener) run now, while the App is there.
        letTimePass(1000)
    }

    private fun page(): Fragment? = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)
        ?.childFragmentManager?.fragments?.lastOrNull()

    private inline fun <reified T : Fragment> await(): T {
        idleUntil { page() is T && page()!!.view != null }
        return page() as T
    }

    private fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    private fun Fragment.type(id: Int, text: String) = find<TextInputLayout>(id).editText!!.setText(text)

    private fun welcome(): Fragment {
        screen = launch() as AppCompatActivity
        idleUntil { page() is RegistrationSalesPitchFragment || page() is RegistrationSalesPitchNewFragment }
        return page()!!
    }

    private fun phoneForm(): RegistrationPhoneNumberFragment {
        welcome().find<View>(R.id.continue_btn).tap()
        return await()
    }

    /** The rows of a list, laid out. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** Taps the form's dial code, searches the picker for [search] and picks the one country found. */
    private inline fun <reified T : Fragment> pickCountry(form: T, search: String): T {
        form.find<View>(R.id.phone_code_tv).tap()
        val picker = await<RegistrationCountryPickerFragment>()
        picker.find<EditText>(R.id.search_country_et).setText(search)
        val list = picker.find<RecyclerView>(R.id.countries_rv)
        idleUntil { rows(list).size == 1 }
        rows(list).single().tap()
        return await()
    }

    /** J8's path: a US number, terms ticked, the code requested; the code screen that follows. */
    private fun requestCode(number: String = PHONE): RegistrationVerificationCodeFragment {
        val form = pickCountry(phoneForm(), "United States")
        form.type(R.id.phone_input, number)
        form.find<CheckBox>(R.id.chk_terms).isChecked = true
        assertTrue(form.find<View>(R.id.request_code_btn).isEnabled)
        form.find<View>(R.id.request_code_btn).tap()
        return await()
    }

    private fun session() = SharedPreferencesSession(app, DevicePreferences(app))

    private fun assertSignedInToMain() {
        idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(server.isLive(session().getToken()))
        assertTrue(session().isLoggedIn())
    }

    @Test
    fun welcomeScreenVariantFollowsTheRemoteFlag() {
        assertTrue(welcome() is RegistrationSalesPitchFragment)

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(NEW_WELCOME to true))
        val newWelcome = welcome()
        assertTrue(newWelcome is RegistrationSalesPitchNewFragment)
        val shown = screenshot(screen, "welcome-new")
        println("Welcome (new): " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.containsAll(listOf("A world sport.", "Scores, schedules and videos of gymnastics competitions in one place.", "Continue")))
        newWelcome.find<View>(R.id.continue_btn).tap()
        await<RegistrationPhoneNumberFragment>()
    }

    @Test
    fun phoneNumberTermsAndRecaptchaRequestACode() {
        val codeScreen = requestCode()
        val sent = server.sentOtps.last()
        assertTrue(sent.phoneNumber.endsWith(PHONE))
        assertNull(sent.channel)
        assertTrue(codeScreen.find<TextView>(R.id.code_sent_info_tv).text.contains("+1"))
        val shown = screenshot(screen, "verification-code")
        println("Code screen: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), "Verify" in shown)
    }

    @Test
    fun whatsAppRequestSendsTheCodeThereAndStartsItsResendTimer() {
        requestCode()
        letTimePass()
        screen.onBackPressedDispatcher.onBackPressed()
        val form = await<RegistrationPhoneNumberFragment>()
        val whatsApp = form.find<View>(R.id.resend_code_whatsapp)
        idleUntil { whatsApp.visibility == View.VISIBLE }
        whatsApp.tap()

        val codeScreen = await<RegistrationVerificationCodeFragment>()
        idleUntil { server.sentOtps.last().channel == "whatsapp" }
        val timer = codeScreen.find<TextView>(R.id.resend_whatsapp_btn)
        idleUntil { !timer.isEnabled && timer.text.contains(":") }
    }

    @Test
    fun aWrongTypedCodeShowsTheError() {
        val codeScreen = requestCode()
        val code = server.lastOtp(PHONE)!!
        // As typed into the code field, which shows the four digits as two pairs.
        codeScreen.type(R.id.phone_input, if (code == "1111") "22 22" else "11 11")
        val input = codeScreen.find<TextInputLayout>(R.id.phone_input)
        idleUntil { input.error?.toString() == "Wrong code" }
    }

    @Test
    fun smsRetrieverBroadcastCarriesTheResentCode() {
        val codeScreen = requestCode()
        val sent = server.sentOtps.size
        codeScreen.find<View>(R.id.resend_whatsapp_btn).tap()
        idleUntil { server.sentOtps.size == sent + 1 }
        assertEquals("whatsapp", server.sentOtps.last().channel)

        // As Google Play services delivers a retrieved SMS.
        val resent = server.lastOtp(PHONE)!!
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: $resent")
        }))
        assertSignedInToMain()
    }

    @Test
    fun phoneAndPasswordSignInAfterAWrongPassword() {
        server.addUser(PASSWORD_PHONE, password = "secret", phonePrefix = "+1")
        val form = phoneForm()
        form.find<View>(R.id.login_with_pass_link).tap()
        val login = pickCountry(await<RegistrationPassLoginFragment>(), "United States")
        login.type(R.id.phone_input, PASSWORD_PHONE)
        login.find<EditText>(R.id.password_et).setText("wrong")
        login.find<View>(R.id.login_btn).tap()
        val password = login.find<TextInputLayout>(R.id.password_til)
        idleUntil { password.error?.toString() == "Wrong phone number or password" }

        login.find<EditText>(R.id.password_et).setText("secret")
        idleUntil { login.find<View>(R.id.login_btn).isEnabled }
        login.find<View>(R.id.login_btn).tap()
        assertSignedInToMain()
    }

    @Test
    fun countryPickedByDialCodeFillsThePhoneForms() {
        val form = pickCountry(phoneForm(), "slo")
        assertEquals("+386", form.find<TextView>(R.id.phone_code_tv).text.toString())
        val shown = screenshot(screen, "phone-number")
        println("Phone form: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.containsAll(listOf("Send code", "Continue with Google")))
        // The password form shares the entered country.
        form.find<View>(R.id.login_with_pass_link).tap()
        assertEquals("+386", await<RegistrationPassLoginFragment>().find<TextView>(R.id.phone_code_tv).text.toString())
    }

    @Test
    fun googleNumberPickerListsTheNumbersItIsGiven() {
        welcome()
        val picker = GoogleNumberPickerFragment().apply {
            arguments = Bundle().apply { putParcelableArray("phoneNumbers", arrayOf(ContactInfo.PhoneNumber("Work", "+386 40 123 456"))) }
        }
        picker.show(screen.supportFragmentManager, "numbers")
        idleUntil { picker.view != null }
        val row = rows(picker.requireView().findViewById(R.id.phone_numbers_rv)).single()
        assertTrue(texts(row).containsAll(listOf("Work", "+386 40 123 456")))
        row.tap()
        idleUntil { picker.isRemoving || !picker.isAdded }
    }

    @Test
    fun termsAndPrivacyOpenTheBrowser() {
        val terms = phoneForm().find<TextView>(R.id.txt_terms_privacy)
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }
        val opened = links.map { it.onClick(terms); shadowOf(app).nextStartedActivity }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(listOf("https://company.example/terms-of-use", "https://company.example/privacy-policy"), opened.map { it.dataString })
    }

    @Test
    fun remoteCameraButtonOpensRalriBexWithoutSigningIn() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(REMOTE_CAMERA to true))
        val camera = welcome().find<View>(R.id.remote_recording)
        idleUntil { camera.visibility == View.VISIBLE }
        camera.tap()
        val opened = start(awaitStarted())
        assertEquals(RalriBexActivity::class.java, opened.javaClass)
        assertFalse(opened.isFinishing)
        assertFalse(session().isLoggedIn())
    }

    @Test
    fun linkOpenedWhileSignedOutIsReplayedAfterSignIn() {
        server.addUser(LINK_PHONE, password = "secret", phonePrefix = "+1")
        val t = server.addTournament("Spring Cup", java.time.LocalDate.now())
        val link = "https://app.league-app.example/events?eventId=${t.events[0].id}&tournamentId=${t.id}"
        val registration = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertEquals(RegistrationActivity::class.java, registration.javaClass)
        assertEquals(link, DevicePreferences(app).getDeepLinkBeforeLogin())

        screen = registration as AppCompatActivity
        idleUntil { page() is RegistrationSalesPitchFragment }
        page()!!.find<View>(R.id.continue_btn).tap()
        await<RegistrationPhoneNumberFragment>().find<View>(R.id.login_with_pass_link).tap()
        val login = pickCountry(await<RegistrationPassLoginFragment>(), "United States")
        login.type(R.id.phone_input, LINK_PHONE)
        login.find<EditText>(R.id.password_et).setText("secret")
        idleUntil { login.find<View>(R.id.login_btn).isEnabled }
        login.find<View>(R.id.login_btn).tap()

        val launcher = awaitStarted()
        assertEquals(SplashscreenActivity::class.java.name, launcher.component!!.className)
        start(launcher)
        val started = listOf(awaitStarted(), awaitStarted()).associateBy { it.component!!.className }
        assertEquals(t.events[0].id.toString(), started.getValue("com.lanrenor.platinumleague.event.CompetitionActivity").extras!!.getString("eventId"))
        assertTrue(MainActivity::class.java.name in started)
        assertNull(DevicePreferences(app).getDeepLinkBeforeLogin())
    }

    companion object {
        const val PHONE = "2015550123"
        // Users of their own: the stand-in is shared by the class's tests, and the code tests sign PHONE up.
        const val PASSWORD_PHONE = "2015550124"
        const val LINK_PHONE = "2015550125"
        const val NEW_WELCOME = "is_new_welcome_screen_android_RELEASE"
        const val REMOTE_CAMERA = "show_remote_recording_android_RELEASE"
    }
}
