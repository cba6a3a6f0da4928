/*
 * Resolves where the app should open from the splash screen, using deep links from three sources,
 * and then moves on to the next screen. onCreate inflates the layout, reports the screen to
 * Smartlook, subscribes to the view model's failure and action streams, and launches a coroutine.
 * That coroutine reads the link stored in device prefs, waits for the Firebase dynamic link, and
 * reads the intent data, parsing all three with parseDeepLink. The first non-null result goes to
 * the view model, or UnknownDeepLink if none is found. Each action the view model emits triggers
 * navigation and then closes this activity's task.
 */
package com.lanrenor.platinumleague.splashscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.splashscreen.SplashAction.Logout
import com.lanrenor.platinumleague.splashscreen.SplashAction.NavigateToHome
import com.lanrenor.platinumleague.splashscreen.SplashAction.OpenEvent
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.smartlook.android.core.api.Smartlook
import com.user.sdk.events.ScreenName
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.ui.binding.ActivityStartBinding
import app.competition2.CompetitionActivityArgs
import failure.Failure
import failure.handleFailure
import logging.CrashLogger
import app.common.util.EventObserver

@ScreenName(name = "Splash")
@SuppressLint("CustomSplashScreen")
class SplashscreenActivity: SplashscreenActivityBase() {

    private lateinit var binding: ActivityStartBinding
    private val viewModelLazy: SplashscreenViewModel by viewModels()

    /**
     * Suspends until one of the Firebase task listeners fires. A failure is logged and resumes
     * with null instead of throwing, so checkDeepLinks still goes on to the intent source.
     */
    private suspend fun fetchFirebaseDynamicLink(): DeepLinkInput? =
        suspendCancellableCoroutine { continuation ->
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // Extract deep link and check if it's not null
                    val deepLink: Uri? = pendingDynamicLinkData?.link
                    // A missing dynamic link or a link without a Uri gives null, and the next
                    // source is tried.
                    if (deepLink != null) {
                        // Parse the non-null deepLink
                        continuation.resume(parseDeepLink(deepLink))
                    } else {
                        // Handle the case when deepLink is null
                        continuation.resume(null)
                    }
                }
                .addOnFailureListener(this) { e ->
                    CrashLogger.logError("getDynamicLink:onFailure", e)
                    continuation.resume(null)
                }
        }

    private fun getDeepLinkFromIntent(): DeepLinkInput? {
        return intent.data?.let { uri -> parseDeepLink(uri) }
    }

    private fun getDeepLinkFromConfig(): DeepLinkInput? {
        // Any exception from reading or parsing the stored string turns into null instead of
        // crashing the splash screen.
        return runCatching { Uri.parse(devicePrefs.getDeepLinkBeforeLogin()) }
            .getOrNull()
            ?.let(::parseDeepLink)
    }

    private fun navigateTo(
        target: Class<*>,
        bundle: Bundle? = null,
        uri: Uri? = null,
        clearTask: Boolean = true
    ) {
        val activityNavigator = ActivityNavigator(this)
        val destination: ActivityNavigator.Destination = activityNavigator.createDestination()
        val intent = Intent(this, target)
        // When no bundle is given, the extras of the intent that started the splash screen are
        // passed on to the target.
        if (bundle == null || intent.putExtras(bundle) == null) intent.putExtras(getIntent())
        if (uri != null) intent.setData(uri)
        // Clearing the task makes the target the new root, so Back does not return to the splash
        // screen.
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Zero enter and exit animations make the switch away from the splash screen immediate.
        val options = NavOptions.Builder().setEnterAnim(0).setExitAnim(0).build()
        activityNavigator.navigate(destination.setIntent(intent), null, options, null)
    }

    private fun observeViewModel() {
        viewModelLazy.liveData.observe(
            this,
            EventObserver<Failure> {
                it.handleFailure(this@SplashscreenActivity, {})
            }
        )
        viewModelLazy.events.observe(
            this,
            EventObserver<SplashAction> { action ->
                when (action) {
                    is NavigateToHome -> navigateTo(MainActivity::class.java)
                    is OpenEvent -> {
                        // MainActivity starts first as the new task root, then CompetitionActivity
                        // is stacked on top without clearing, so Back from the competition lands
                        // on MainActivity.
                        navigateTo(MainActivity::class.java)
                        navigateTo(
                            CompetitionActivity::class.java,
                            CompetitionActivityArgs(action.eventId, action.tournamentId).toBundle(),
                            clearTask = false
                        )
                    }

                    is Logout -> onLogout()
                }

                // Runs after every action, including Logout, so the splash screen never stays
                // behind.
                finishAndRemoveTask()
            },
        )
    }

    /**
     * Matching uses substrings of the path. For example, /audience-invite?audienceCode=AB gives
     * AudienceDeepLink("AB", uri), and /events?eventId=5&tournamentId=9 gives EventDeepLink("5",
     * "9", uri). A missing parameter or any other path gives null, and the audience rule is
     * checked first.
     */
    private fun parseDeepLink(deepLink: Uri): DeepLinkInput? {
        return when {
            deepLink.path?.contains("audience-invite") == true -> {
                deepLink.getQueryParameter("audienceCode")?.let {
                    DeepLinkInput.AudienceDeepLink(it, deepLink)
                }
            }
            deepLink.path?.contains("events") == true -> {
                val eventId = deepLink.getQueryParameter("eventId")
                val tournamentId = deepLink.getQueryParameter("tournamentId")
                if (eventId != null && tournamentId != null) {
                    DeepLinkInput.EventDeepLink(eventId, tournamentId, deepLink)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun checkDeepLinks() {

        // The sources are read one after another, so the intent data is read only after the
        // Firebase lookup has finished. Priority follows the when below: stored link, then
        // Firebase, then intent data.
        lifecycleScope.launch {
            val intentRemote = getDeepLinkFromConfig()
            val asyncFirebase = fetchFirebaseDynamicLink()
            val intent = getDeepLinkFromIntent()
            //order is important here
            when {
                intentRemote != null -> viewModelLazy.handleDeepLink(intentRemote)
                asyncFirebase != null -> viewModelLazy.handleDeepLink(asyncFirebase)
                intent != null -> viewModelLazy.handleDeepLink(intent)
                else -> viewModelLazy.handleDeepLink(DeepLinkInput.UnknownDeepLink)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Smartlook.instance.trackNavigationEnter("Splash")
        // The observers are registered before checkDeepLinks hands a link to the view model.
        observeViewModel()
        checkDeepLinks()
    }
}
