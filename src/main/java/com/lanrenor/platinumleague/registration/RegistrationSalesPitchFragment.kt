/*
 * Shows the original welcome screen. onViewCreated fills the title, subtitle and version text,
 * then wires the continue and ralriBex buttons. After that it starts a remote config fetch, and
 * the result of that fetch decides whether ralriBex is shown.
 */
package com.lanrenor.platinumleague.registration

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import base.BaseRegistrationFragment
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remoteconfig.createRemoteConfigSettings
import app.remoteconfig.getFirebaseRemoteConfig
import com.user.sdk.events.ScreenName
import app.ui.binding.RegistrationSalesPitchBinding
import javax.inject.Inject
import app.session.DevicePreferences

@ScreenName(name = "Welcome")
class RegistrationSalesPitchFragment : BaseRegistrationFragment() {

    @Inject
    lateinit var devicePreferences: DevicePreferences

    /**
     * Holds a value only between onCreateView and onDestroyView. getBinding throws if it is read
     * while this is null, so it is used only on the view setup path. The asynchronous remote
     * config callback reads this field with safe calls instead.
     */
    private var binding: RegistrationSalesPitchBinding? = null
    private val getBinding get() = binding!!

    override fun getScreenName() = "Welcome"

    private fun setRemoteConfiguredOptions() {
        val remoteConfig = Firebase.getFirebaseRemoteConfig()
        // Uses the same one-hour minimum fetch interval as the fetch in RegistrationActivity.
        val configSettings = createRemoteConfigSettings {
            setMinimumFetchIntervalInSeconds(3600)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Without an attached activity no listener is registered, and ralriBex keeps its
        // layout visibility.
        val activity = getBaseActivity() ?: return
        // The listener is tied to the activity, not to this fragment's view, so the callback can
        // run after onDestroyView has cleared binding.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                applyRalriBexVisibility(remoteConfig, task)
            }
    }

    private fun applyRalriBexVisibility(remoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        // A missing key gives false, which is then passed to setVisible for ralriBex.
        val isEnabled = remoteConfig.all["show_remote_recording_android_RELEASE"]?.asBoolean() ?: false
        binding?.ralriBex?.setVisible(isEnabled)
    }

    private fun setupClickListeners() {
        getBinding.continueBtn.setOnClickListener {
            navigateToPhoneNumber(it)
        }
        getBinding.ralriBex.setOnClickListener {
            navigateToRalriBex(it)
        }
    }

    private fun navigateToPhoneNumber(view: View) {
        // Goes through the showRegistrationPhoneNumberFragment action, the same action the new
        // pitch fragment uses.
        val directions = PitchToPhoneNumberDirections.toPhoneNumber()
        findNavController().navigate(directions)
    }

    private fun navigateToRalriBex(view: View) {
        // Navigates by raw action id, so the current graph must contain openRalriBex, or
        // Navigation throws IllegalArgumentException.
        findNavController().navigate(R.id.openRalriBex)
    }

    private fun setupToolbar() {
        getBinding.toolbarLayout.toolbar.setTitle("")
    }

    private fun bindContent() {
        setupToolbar()
        // Builds two lines: the world sport title, then the home ground title coloured with
        // primaryColor. The inclusive-inclusive flag means text inserted at either edge of the
        // second part also takes the colour.
        val builder = SpannableStringBuilder(getString(R.string.pitch_title_world_sport))
            .append("\n")
            .append(
                getString(R.string.pitch_title_home_ground),
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primaryColor)),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        getBinding.titleTv.text = builder
        getBinding.subtitleTv.text = getString(R.string.pitch_subtitle)
        getBinding.appVersionHolder.appVersion.text = getString(R.string.app_version_s, "3.87.1")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegistrationSalesPitchBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupClickListeners()
        // Runs after setupClickListeners, so ralriBex already has its click listener before
        // its visibility is decided.
        setRemoteConfiguredOptions()
    }
}
