package com.lanrenor.platinumleague

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.registration.RegistrationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app as Android starts it: the manifest's App, its launcher, the backend stand-in behind the
 * settings. The first test is also the README's start command (screenshot + screen texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Before
    fun pointTheMainApiAtTheStandIn() {
        // The main API's base is the device preference that the code reads (overridden_domain_url).
        app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
            .edit().putString("overridden_domain_url", server.url + "/").commit()
    }

    @After
    fun tearDown() = stopKoin()

    companion object {
        private var running: BackendServer? = null
        private var port = 0

        /**
         * Before the App is created, as it reads these settings in onCreate; the stand-in starts on
         * this port in the first test, once Android's environment is up.
         */
        @BeforeClass
        @JvmStatic
        fun pointTheSettingsAtTheStandIn() {
            port = java.net.ServerSocket(0).use { it.localPort }
            val url = "http://127.0.0.1:$port"
            System.setProperty("backend.url", url)
            System.setProperty("auth.url", url)
            System.setProperty("appsync.url", "ws://127.0.0.1:$port/graphql/realtime")
            System.setProperty("usercom.url", "$url/")
            System.setProperty("usercom.key", "local")
            System.setProperty("usercom.integrations.key", "local")
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            running?.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val server get() = running ?: BackendServer().start(port).also { running = it }

    /** Starts the launcher and returns the screen it hands over to. */
    private fun launch(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
        val next = awaitStarted()
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    private fun awaitStarted(): Intent {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the launcher started no screen")
    }

    private fun signedIn(): SharedPreferencesSession {
        val user = server.addUser(phoneNumber = "555" + (1000..9999).random(), password = "secret", displayName = "Ana")
        val tokens = server.issueSession(user)
        return SharedPreferencesSession(app, DevicePreferences(app)).apply {
            setAccessToken(tokens.accessToken)
            setRefreshToken(tokens.refreshToken)
            saveLogin(true, user.id.toString())
        }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newUserStartsOnRegistration() {
        val screen = launch()
        assertEquals(RegistrationActivity::class.java, screen.javaClass)
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${screen.javaClass.simpleName}: " + texts(root).joinToString(" | "))
    }

    @Test
    fun storedSessionOfAKnownUserGoesHome() {
        signedIn()
        assertEquals(MainActivity::class.java, launch().javaClass)
    }

    @Test
    fun sessionRefusedByTheServerLogsOutToRegistration() {
        val session = signedIn()
        server.profileUnauthorized = true
        assertEquals(RegistrationActivity::class.java, launch().javaClass)
        assertFalse(session.isLoggedIn())
    }
}
