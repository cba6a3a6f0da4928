/*
 * Runs the phone-number step of registration. onCreateView inflates the binding, and onViewCreated
 * then styles the texts, wires the listeners and starts observing the view model. Country and
 * number edits go into the activity-scoped RegistrationViewModel, and its state comes back to
 * enable the request button, show the WhatsApp button and refill the fields. A sign-up passes
 * through a recaptcha check and a plausibility check, then calls viewModel.signUp. On success it
 * navigates to the verification-code screen.
 */
package com.lanrenor.platinumleague.registration

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import base.BaseRegistrationFragment
import com.lanrenor.utils.SafetyNetUtils
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentRegistrationPhoneNumberBinding
import app.common.util.EventObserver
import app.ui.DateFormatter
import app.ui.PhoneNumberFormatter
import app.ui.toHtmlLink
import registration.formdata.RegistrationNumberFormData
import app.session.DevicePreferences
import result.handleResult

@ScreenName(name = "Registration")
class RegistrationPhoneNumberFragment : BaseRegistrationFragment() {
    /**
     * Assigned in onCreateView; any member that touches it before then throws.
     */
    private lateinit var binding: FragmentRegistrationPhoneNumberBinding
    override fun getScreenName() = "Registration"

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel:
            RegistrationViewModel by activityViewModels()

    lateinit var devicePreferences: DevicePreferences

    private fun setupListeners() {
        binding.requestCodeButton.setOnClickListener(this@RegistrationPhoneNumberFragment::onContinueClick)
        binding.resendCodeWhatsapp.setOnClickListener(this@RegistrationPhoneNumberFragment::onWhatsappClick)
        // A tap on the disabled request button shakes the terms area, which points the user at the
        // unchecked box.
        binding.requestCodeButton.setOnDisableClickListener(this@RegistrationPhoneNumberFragment::onDisabledClick)
        binding.phoneNumber.onCountryChangeListener = { viewModel.setSelectedCountry(it) }
        binding.phoneNumber.onPhoneNumberChangeListener = { viewModel.setPhoneNumber(it) }
        // The keyboard Done action calls signUp directly, so it does not depend on whether the
        // request button is enabled.
        binding.phoneNumber.onDoneListener = { signUp() }
        binding.termsCheckBox.setOnCheckedChangeListener(this@RegistrationPhoneNumberFragment::onTermsCheckedChanged)
        binding.termsPrivacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginWithPassLink.setOnClickListener(this::onLoginWithPasswordClick)
    }

    private fun onContinueClick(view: View) = signUp()

    private fun onWhatsappClick(view: View) = signUp("whatsapp")

    private fun onDisabledClick(view: View) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.termsHolder.startAnimation(animation)
    }

    private fun onTermsCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Both conditions are required, and missing state counts as invalid. For example, a
        // checked box with a null registrationStateData value leaves the button disabled.
        binding.requestCodeButton.isEnabled =
            isChecked && viewModel.registrationStateData.value?.isPhoneNumberValid() ?: false
        binding.resendCodeWhatsapp.setVisible(isChecked && viewModel.isPasswordLogin())
        // Unchecking clears the password-login flag, so the WhatsApp button stays hidden after the
        // box is checked again until the flag is set once more.
        if (!isChecked) viewModel.setPasswordLogin(false)
    }

    private fun onLoginWithPasswordClick(view: View) =
        findNavController().navigate(LoginOptionDirections.toLoginWithPass())

    private fun setupToolbar() {
        val navController = findNavController()
        // The fallback returns false, so navigating up with nothing left on the back stack does
        // nothing more.
        val appConfig = AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupWithNavController(binding.toolbarLayout.toolbar, navController, appConfig)
        binding.toolbarLayout.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_button)
        binding.toolbarLayout.toolbar.title = getString(R.string.enter_phone_number)
    }

    private fun setupTexts() {
        setupToolbar()
        binding.termsPrivacyText.text =
            HtmlCompat.fromHtml(getTermsText(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        (binding.signInButton.getChildAt(0) as? TextView)?.apply {
            text = getString(R.string.continue_with_google)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            setTextColor(requireContext().getContextColor(R.color.textPrimary))
            typeface = Typeface.DEFAULT_BOLD
        }
        val spannableString = SpannableString(getString(R.string.login_with_pass_quicker)).apply {
            // The underline spans the whole string, from index 0 to its length.
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.loginWithPassLink.text = spannableString
    }

    /**
     * messagePriority is null for the main button and for Done, and "whatsapp" for the WhatsApp
     * button; it reaches viewModel.signUp unchanged.
     */
    private fun signUp(
        messagePriority: String? = null
    ) {
        // The value the recaptcha helper passes to its callback is forwarded as the token, which
        // may be null.
        SafetyNetUtils.verifyWithRecaptcha(requireContext()) {
            proceedWithSignup(messagePriority, it)
        }
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver { it.handleResult(this) })

        // Repeats the rule from onTermsCheckedChanged from the number side, so the button follows
        // whichever of validity or the checkbox changed last.
        viewModel.registrationStateData.observe(
            viewLifecycleOwner,
            Observer {
                val isValid = it.isPhoneNumberValid()
                binding.requestCodeButton.isEnabled =
                    isValid && binding.termsCheckBox.isChecked
                binding.resendCodeWhatsapp.setVisible(
                    isValid && binding.termsCheckBox.isChecked && viewModel.isPasswordLogin()
                )
                // An invalid number also clears the password-login flag.
                if (!isValid) viewModel.setPasswordLogin(false)

                populateFields(it)

                // Runs on every emission that carries a country, so the field gets focus and the
                // keyboard opens again each time.
                if (it.country != null) focusPhoneNumber()
            })

        viewModel.whatsAppResendStateData.observe(
            viewLifecycleOwner,
            Observer {
                binding.resendCodeWhatsapp.isEnabled = it.isEnabled
                val text =
                    if (it.timerMs > 0) {
                        getString(
                            R.string.resend_whatsapp_code_in_s,
                            DateFormatter.formatMinutesSeconds(it.timerMs)
                        )
                    } else {
                        getString(R.string.resend_code_on_whatsapp)
                    }
                binding.resendCodeWhatsapp.setButtonText(text)
            })
    }

    private fun proceedWithSignup(
        messagePriority: String?,
        token: String?
    ) {

        // The number is read from the view, not from the view model; when it is null, nothing
        // happens and the user gets no message.
        val phoneNumber = binding.phoneNumber.phoneNumber ?: return

        // A number that fails the plausibility check is dropped silently.
        if (!PhoneNumberFormatter.isPlausibleNumber(phoneNumber)) return

        // Each call returns a new LiveData, observed for the view's lifetime. The first lambda
        // turns the button's loading state on and off, and onSuccess navigates.
        viewModel.signUp(phoneNumber, messagePriority, token).observe(
            viewLifecycleOwner,
            Observer {
                it.handleResult(
                    this,
                    { showLoader ->
                        binding.requestCodeButton.setIsLoading(showLoader)
                    },
                    onSuccess = { success ->
                        findNavController().navigate(LoginOptionDirections.toVerificationCode())
                    }
                )
            }
        )
    }

    /**
     * Both link labels are wrapped as HTML anchors and placed into one format string. fromHtml
     * renders it in setupTexts, and LinkMovementMethod from setupListeners makes the links
     * clickable.
     */
    private fun getTermsText() =
        getString(
            R.string.registration_terms_and_conditions_with_links_dynamic,
            getString(R.string.registration_terms_and_conditions).toHtmlLink("https://company.example/terms-of-use"),
            getString(R.string.registration_privacy_policy).toHtmlLink("https://company.example/privacy-policy"),
        )

    private fun focusPhoneNumber() {
        binding.phoneNumber.requestFocus()
        binding.phoneNumber.showKeyboard()
    }

    /**
     * Null form data clears both the country and the number.
     */
    private fun populateFields(It: RegistrationNumberFormData?) {
        binding.phoneNumber.country = It?.country
        binding.phoneNumber.phoneNumber = It?.phoneNumber
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistrationPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first point where the binding is certain to exist, because onCreateView has
        // already assigned it.
        setupTexts()
        setupListeners()
        observeViewModel()

        // The layout for Google without a phone number is hidden every time this screen's view is
        // created.
        binding.googleNoPhoneNumberLayout.setGone()
    }
}
