/*
 * Serves as the common parent for the app's screens: it builds a wait dialog, enforces login, and
 * reacts to logout signals, Play in-app updates and navigation changes. onCreate checks the
 * session and subscribes to the shared logout flow, and every logout path ends in onLogout, which
 * clears the task and opens RegistrationActivity. onResume tracks the screen, checks for a Play
 * update and attaches a destination listener that onPause removes again. Subscriptions made
 * through collectFlow are gathered in closeables and closed when the activity is destroyed or when
 * onCreate finds a logged-out session.
 */
package com.lanrenor.common.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.lanrenor.platinumleague.judging.prisavio.PrisaVioFragment
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapVideoFragment
import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment
import com.lanrenor.platinumleague.record_performance.recorder.RecorderFragment
import com.lanrenor.platinumleague.registration.RegistrationActivity
import com.lanrenor.platinumleague.ralribex.RalriBexActivity
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.user.sdk.UserCom
import app.flow2.FlowSource
import auth.AuthRepository
import dialogs.DialogBuilder
import app.ui.DialogHelper
import app.ui.findNavController
import logging.CrashLogger
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import app.flow.Dismissible
import app.ui.callback.UiCallbacks
import user.LogOutUseCase
import views.LoadingView
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Messages and errors from both showMessage overloads and showError end up in showToast.
 */
abstract class BaseActivity : AppCompatActivity(), UiCallbacks, KoinComponent {

    /**
     * Emits whenever the user has to be logged out
     */
    private val appState: FlowSource by inject()
    private val logoutUseCase: LogOutUseCase by inject()

    /**
     * Created lazily on the first update check, so the splash screen, which skips that check,
     * never builds it.
     */
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Holds the current update alert so it can be replaced on the next resume and dismissed in
     * onDestroy.
     */
    private var appUpdateDialog: Dialog? = null

    /**
     * Fully qualified class names of destinations treated as not top level; the destination
     * listener compares the current destination's className against this list.
     */
    private val hideNavFragments = listOf(
        RecorderFragment::class.java.name,
        UpdateProfileFragment::class.java.name,
        MelmeNiaFragment::class.java.name,
        PrisaVioFragment::class.java.name,
        DeductionOnTapVideoFragment::class.java.name,
        DeductionOnTapFragment::class.java.name
    )

    /**
     * Kept so onPause removes the same listener instance that onResume attached.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    protected lateinit var devicePrefs: DevicePreferences
    /**
     * Built in onCreate; because the property is lateinit, calling setProgressVisible before that
     * throws.
     */
    private lateinit var
            pd: Dialog
    private var toolbar: Toolbar? = null
    private var toolbarProgress: ProgressBar? = null
    /**
     * Handles returned by collectFlow; each is closed and the list cleared in onDestroy or on a
     * failed login check in onCreate.
     */
    private val closeables = mutableListOf<Dismissible>()

    open fun showError(resId: Int) = showToast(getString(resId))


    /**
     * After hiding, the wait dialog is reset to cancelable for its next showing.
     */
    open fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) pd.show()
        else pd.dismiss()
        if (!isVisible) {
            pd.setCancelable(true)
        }
    }

    open fun showToast(info: String) {
        // A blank message such as "  " is replaced by a generic error text, so the toast is never
        // empty.
        val finalInfo = if (info.isBlank()) "Some error occurred.\nPlease try later." else info
        Toast.makeText(this, finalInfo, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hook called by the destination listener with false for destinations in hideNavFragments and
     * true for all others; empty by default.
     */
    open fun onTopLevelChanged(isTopLevel: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the login check, so the dialog exists even when the activity logs out
        // straight away.
        pd = DialogBuilder(this)
            .setMessage(R.string.please_wait)
            .setView(LoadingView(this))
            .setCornerRadius(16f.dpToPx)
            .create()

        // Every activity except the three entry screens needs a logged-in session; otherwise
        // subscriptions are closed, onLogout runs, and the return skips the logout-flow
        // subscription below.
        if (this !is RalriBexActivity && this !is RegistrationActivity && this !is SplashscreenActivity && !session.isLoggedIn()) {
            closeables.forEach { it.close() }
            closeables.clear()
            onLogout()
            return
        }

        // Log out whenever the app state flow emits
        if (this !is SplashscreenActivity) {
            // The collector runs in lifecycleScope, so it stops when the activity is destroyed;
            // each emission, whatever its value, calls onLogout.
            lifecycleScope.launch {
                appState.flow().collect() {
                    onLogout()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the alert from outliving the activity window.
        appUpdateDialog?.dismiss()
        appUpdateDialog = null
        closeables.forEach { it.close() }
        closeables.clear()
    }

    /**
     * Resolves the string resource and routes it through the String overload, which shows a toast.
     */
    override fun showMessage(messageRes: Int) = showMessage(getString(messageRes))

    override fun setEnabled(isEnabled: Boolean) {
        // If the layout had no toolbarProgressCircle, the field is null and nothing happens.
        toolbarProgress?.setVisible(isEnabled)
    }

    private fun addCloseable(closeable: Dismissible) {
        closeables += closeable
    }

    /**
     * Starts watching the flow and registers the returned handle, so the subscription is closed
     * together with the activity.
     */
    protected fun <T> CFlow<T>.collectFlow(block: (T) -> Unit) {
        addCloseable(watch(block))
    }

    override fun showMessage(errorMessage: String) {
        showToast(errorMessage)
    }

    override fun onLogout() {
        devicePrefs.setFirebaseSent(false)
        val user = session.loadUser()
        // With no stored user, the phone number passed to logOut is an empty string.
        val phoneNumber = user?.fullPhoneNumber ?: ""
        // The use case runs before the repository logout, and navigation starts only after both
        // suspend calls return.
        lifecycleScope.launch {
            logoutUseCase()
            authRepo.logOut(phoneNumber)
            val intent = Intent(this@BaseActivity, RegistrationActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops every existing activity of the task, and
            // finishAffinity closes this one and the activities below it with the same affinity,
            // so back cannot return to a logged-in screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            overridePendingTransition(0, 0)
            startActivity(intent)
            finishAffinity()
        }
    }


    fun hasPermission(permission: String): Boolean {
        val grantPermissionResult = ContextCompat.checkSelfPermission(this, permission)
        return grantPermissionResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first permission not granted; with no arguments the loop does nothing
     * and the result is true.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        permissions.forEach {
            if (!hasPermission(it)) {
                return false
            }
        }
        return true
    }

    /**
     * onLogout reads this and session, so both must be set before it runs; session is also read by
     * the login check in onCreate.
     */
    lateinit var authRepo: AuthRepository

    lateinit var session: SharedPreferencesSession

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    fun hideKeyboard() {
        currentFocus?.let { view ->
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Runs on every resume, so the update check and the destination listener are repeated each
     * time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        trackUserComScreen()
        if (this !is SplashscreenActivity) {
            checkForGooglePlayInAppUpdate()
        }
        registerDestinationListener()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so listeners do not pile up across resumes.
        unregisterDestinationListener()
    }

    // Screens inside a navigation host are tracked per destination, so only activities without one are tracked here
    private fun trackUserComScreen() {
        try {
            findNavController(R.id.navHostFragment)
        } catch (e: Exception) {
            UserCom.getInstance().trackScreen(this)
        }
    }

    private fun checkForGooglePlayInAppUpdate() {
        // The in-progress case is checked first and resumed without asking, while an ordinary
        // available update first shows the alert and starts the flow from its button; lookup
        // failures are only logged.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(this) {
            if (isImmediateUpdateAllowed(it)) {
                startUpdateFlow(it)
            } else if (isFlexibleUpdateAllowed(it)) {
                showGooglePlayInAppUpdateAlert {
                    startUpdateFlow(it)
                }
            }
        }
        appUpdateInfoTask.addOnFailureListener(this) {
            CrashLogger.logError(it)
        }
    }

    private fun startUpdateFlow(info: AppUpdateInfo) {
        // Both paths use IMMEDIATE options and request code 888, which onActivityResult matches to
        // restart the check after a cancel.
        appUpdateManager.startUpdateFlowForResult(
            info,
            this,
            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
            888
        )
    }

    /**
     * True only when an update is available, the immediate type is allowed and the offered version
     * code exceeds 1216: 1217 passes, 1216 does not.
     */
    private fun isFlexibleUpdateAllowed(info: AppUpdateInfo) =
        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                info.availableVersionCode() > 1216

    /**
     * Matches only an update flow already in progress, which checkForGooglePlayInAppUpdate resumes
     * directly.
     */
    private fun isImmediateUpdateAllowed(info: AppUpdateInfo) =
        info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    /**
     * Each setContentView overload rebinds the toolbar after the layout is in place, because
     * findViewById finds views only once content is set.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        bindToolbar()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindToolbar()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        bindToolbar()
    }

    private fun bindToolbar() {
        // Views missing from the layout give null, and setSupportActionBar then receives null as
        // well.
        toolbar = findViewById(R.id.toolbar)
        toolbarProgress = findViewById(R.id.toolbarProgressCircle)
        setSupportActionBar(toolbar)
    }

    private fun showGooglePlayInAppUpdateAlert(action: () -> Unit) {
        // No alert is shown while the activity is finishing.
        if (!isFinishing) {
            // onResume can call this repeatedly, so the previous dialog is dismissed before a new one
            // replaces it.
            appUpdateDialog?.dismiss()
            appUpdateDialog = DialogHelper.showAlertDialog(
                this,
                getString(R.string.google_play_app_update_dialog_title),
                getString(R.string.google_play_app_update_dialog_message),
                getString(R.string.google_play_app_update_dialog_button),
                null,
                action
            )
            // Not cancelable, so back presses and outside taps do not dismiss it.
            appUpdateDialog?.setCancelable(false)
            appUpdateDialog?.show()
        }
    }

    private fun registerDestinationListener() {
        val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val bundle = Bundle()
            // A dialog destination yields its dialog class; any other destination is read as a
            // fragment destination.
            val className = when (controller.currentDestination) {
                is DialogFragmentNavigator.Destination -> (controller.currentDestination as DialogFragmentNavigator.Destination).className
                else -> (controller.currentDestination as FragmentNavigator.Destination).className
            }
            // Each change logs a Firebase screen view event with the destination label as name and
            // the class as screen class.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "${destination.label}")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

            // Example: entering RecorderFragment gives onTopLevelChanged(false); any class not in
            // hideNavFragments gives true.
            onTopLevelChanged(!hideNavFragments.contains(className))
        }
        // If the nav host lookup throws IllegalArgumentException, nothing is attached, yet the
        // listener is still stored below.
        try {
            findNavController(R.id.navHostFragment).addOnDestinationChangedListener(listener)
        } catch (e: IllegalArgumentException) {
        }
        destinationListener = listener
    }

    private fun unregisterDestinationListener() {
        try {
            // There is nothing to remove if onResume never stored a listener.
            destinationListener?.also {
                findNavController(R.id.navHostFragment).removeOnDestinationChangedListener(it)
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 0 is Activity.RESULT_CANCELED: a declined update for request 888 re-runs the
        // check, so the update is offered again.
        if (requestCode == 888 && resultCode == 0) {
            checkForGooglePlayInAppUpdate()
            CrashLogger.log("Google InApp Update cancelled")
        }
    }

    companion object {
    }
}
