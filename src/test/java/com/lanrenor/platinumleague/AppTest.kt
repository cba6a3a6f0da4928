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
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer
import standin.backend.trustTheStandIn
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Base of the tests that run the app as Android starts it: the manifest's App, its launcher and
 * screens, with the settings pointed at the backend stand-in ([server]) on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    @Before
    fun pointTheMainApiAtTheStandIn() {
        // The main API's base is the device preference that the code reads (overridden_domain_url).
        app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
            .edit().putString("overridden_domain_url", server.url + "/").commit()
    }

    /** The screens this test started: closed after it, so that their view models collect nothing into the next test. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
    }

    companion object {
        private var running: BackendServer? = null
        private var port = 0
        private var usercomPort = 0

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
            // User.com's server is served over TLS on a port of its own (see BackendMessaging.kt).
            usercomPort = java.net.ServerSocket(0).use { it.localPort }
            System.setProperty("usercom.url", "https://127.0.0.1:$usercomPort/")
            trustTheStandIn()
            System.setProperty("usercom.key", "local")
            System.setProperty("usercom.integrations.key", "local")
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            running?.stop()
            running = null
        }
    }

    protected val app get() = RuntimeEnvironment.getApplication() as App
    protected val server get() = running ?: BackendServer().start(port, usercomPort).also { running = it }

    /** Starts the launcher (with [intent]'s data and extras, if given) and returns the screen it hands over to. */
    protected fun launch(intent: Intent? = null): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        intent?.let { launcher.action = it.action; launcher.data = it.data; launcher.putExtras(it) }
        screens += Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
        return start(awaitStarted())
    }

    /** Creates, starts and resumes the activity that [intent] names. */
    protected fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { screens += it }.get()

    /** The next activity that the app started, waiting up to 20 s while the main looper runs. */
    protected fun awaitStarted(): Intent {
        var found: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { found = it } != null }
        return found ?: throw AssertionError("no screen was started")
    }

    /** Runs the main looper until [done] holds, up to [seconds]. */
    protected fun idleUntil(seconds: Long = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting")
    }

    /** A new user on the stand-in, with a stored session as after sign-in. */
    protected fun signedIn(user: BackendServer.User = server.addUser(phoneNumber = "555" + (1000..9999).random(), password = "secret", displayName = "Ana")): SharedPreferencesSession {
        val tokens = server.issueSession(user)
        return SharedPreferencesSession(app, DevicePreferences(app)).apply {
            setAccessToken(tokens.accessToken)
            setRefreshToken(tokens.refreshToken)
            saveLogin(true, user.id.toString())
        }
    }

    /** The visible texts under [v], in order. */
    protected fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the screen out at 1080x1920, draws it into target/[name].png and returns its texts. */
    protected fun screenshot(screen: Activity, name: String): List<String> = screenshot(screen.window.decorView, name)

    /** Lays [root] (a dialog's window, say) out at 1080x1920, draws it into target/[name].png and returns its texts. */
    protected fun screenshot(root: View, name: String): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts(root)
    }
}
