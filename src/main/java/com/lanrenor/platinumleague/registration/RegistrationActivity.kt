/*
 * Hosts the registration navigation flow and picks its first screen from a remote flag. onCreate
 * shows a loader and starts a remote config fetch. Only when that fetch completes does
 * applyWelcomeScreenConfig hide the loader, choose the start destination and attach the graph to
 * the nav host.
 */
package com.lanrenor.platinumleague.registration

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.lanrenor.utils.getActivityColor
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setLightStatusBar
import com.lanrenor.utils.setWindowFlag
import com.lanrenor.utils.show
import com.elevien.R
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remoteconfig.createRemoteConfigSettings
import app.remoteconfig.getFirebaseRemoteConfig
import app.ui.binding.ActivityRegistrationBinding
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class RegistrationActivity : BaseRegistrationActivity() {

    private val binding by lazy { ActivityRegistrationBinding.inflate(layoutInflater) }

    /**
     * The keyboard listener calls this method. When the keyboard opens it scrolls to a y equal to
     * the scroll view's own height, and when it closes it leaves the position unchanged.
     */
    private fun onKeyboardVisibilityChanged(open: Boolean) {
        if (open)
            binding.scrollView.smoothScrollTo(0, binding.scrollView.height)
    }

    private fun applyWelcomeScreenConfig(remoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        binding.welcomeLoader.setGone()
        // A missing key gives null from the map, so the older welcome screen is the default.
        val newWelcome = remoteConfig.all["is_new_welcome_screen_android_RELEASE"]?.asBoolean() ?: false
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val graph = navHostFragment.navController.navInflater.inflate(R.xml.registration_graph)

        // Only the new welcome screen changes the status bar. The older branch leaves the window
        // as it was.
        if (newWelcome) {
            window.statusBarColor = getActivityColor(R.color.welcome_bg_color)
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            setLightStatusBar(isLightStatusBar = false)
            graph.setStartDestination(R.id.registrationSalesPitchNewFragment)
        } else {
            graph.setStartDestination(R.id.registrationSalesPitchFragment)
        }
        // The activity's intent extras become the arguments of the chosen start destination.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        KeyboardVisibilityEvent.setEventListener(this, this) {
            onKeyboardVisibilityChanged(it)
        }

        binding.welcomeLoader.show()

        val remoteConfig = Firebase.getFirebaseRemoteConfig()
        val configSettings = createRemoteConfigSettings {
            // Cached values less than 3600 seconds (one hour) old are reused instead of being
            // fetched again.
            setMinimumFetchIntervalInSeconds(3600)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The listener is scoped to this activity, so the Tasks API removes it when the activity
        // stops. It runs on failure as well as success, reading whatever values are already
        // active.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                applyWelcomeScreenConfig(remoteConfig, task)
            }
    }
}
