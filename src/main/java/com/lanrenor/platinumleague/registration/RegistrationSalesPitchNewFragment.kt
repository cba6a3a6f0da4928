/*
 * Shows the new welcome screen, which RegistrationActivity picks when its remote flag is true.
 * onViewCreated blanks the toolbar title, shows the version text and wires the continue button to
 * the phone number screen. Unlike the older pitch fragment, it fetches no remote config and has no
 * ralriBex button.
 */
package com.lanrenor.platinumleague.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import base.BaseRegistrationFragment
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentRegistrationSalesPitchBinding
import javax.inject.Inject
import app.session.DevicePreferences

@ScreenName(name = "Welcome")
class RegistrationSalesPitchNewFragment : BaseRegistrationFragment() {

    @Inject
    lateinit var devicePreferences: DevicePreferences

    /**
     * Set in onCreateView and cleared in onDestroyView. getBinding throws if it is read outside
     * that window.
     */
    private var binding: FragmentRegistrationSalesPitchBinding? = null
    private val getBinding get() = binding!!

    override fun getScreenName() = "Welcome"

    private fun setupClickListeners() {
        getBinding.continueButton.setOnClickListener {
            navigateToPhoneNumber(it)
        }
    }

    private fun navigateToPhoneNumber(view: View) {
        // Uses the same showRegistrationPhoneNumberFragment action as the older pitch fragment,
        // but through its own directions class.
        val directions = PitchNewToPhoneNumberDirections.toPhoneNumber()
        findNavController().navigate(directions)
    }

    private fun setupToolbar() {
        // An empty string replaces any title the toolbar would otherwise show.
        getBinding.toolbarLayout.toolbar.setTitle("")
    }

    private fun bindContent() {
        setupToolbar()
        getBinding.appVersionHolder.appVersion.text = getString(R.string.app_version_s, "3.87.1")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegistrationSalesPitchBinding.inflate(inflater, container, false)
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
    }
}
