/*
 * Shows a password sign-in screen whose phone and password inputs feed the activity-scoped
 * RegistrationViewModel, and whose login button is enabled only while both the registration and
 * password state LiveData report valid values. A button click runs signIn, which collects a login
 * flow and passes each result to handleResult with loading, success and error callbacks. On
 * success the task is cleared and either the splash or the main activity starts, chosen by whether
 * DevicePreferences holds a deep link. onViewCreated builds the views, wires listeners and
 * observers, then calls setPassword with null.
 */
package com.lanrenor.platinumleague.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import base.BaseRegistrationFragment
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setPasswordVisible
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentRegistrationPassLoginBinding
import app.common.util.EventObserver
import registration.formdata.RegistrationNumberFormData
import app.ui.PhoneNumberFormatter
import app.session.DevicePreferences
import result.handleResult

@ScreenName(name = "Password login")
class RegistrationPassLoginFragment : BaseRegistrationFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegistrationPassLoginBinding

    /**
     * Scoped to the activity, so this fragment shares phone, country and password state with other
     * fragments of the same activity.
     */
    private val viewModelLazy: RegistrationViewModel by activityViewModels()

    /**
     * Read only on sign-in success, through hasDeepLinkBeforeLogin.
     */
    lateinit var devicePrefs: DevicePreferences

    override fun getScreenName(): String = "Password login"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistrationPassLoginBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
        observeViewModel()

        // Runs after the observers are registered, so any password state this emits reaches the
        // observer that enables the login button.
        viewModelLazy.setPassword(null)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    // Switches between masked and visible password input.
    private fun togglePasswordVisibility() {
        // Only the exact masked combination counts as hidden; any other value, or a null editText
        // (null differs from an Int), takes the masking branch, where the safe-call assignments
        // then do nothing.
        if (binding.passwordLayout.editText?.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.passwordLayout.editText?.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            binding.passVisibilityToggle.setImageResource(R.drawable.ic_pass_show)
            setPasswordVisible(binding.passwordEt, false)
        } else {
            binding.passwordLayout.editText?.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            binding.passVisibilityToggle.setImageResource(R.drawable.ic_pass_hide)
            setPasswordVisible(binding.passwordEt, true)
        }
        // Moves the cursor to the end of the text after the input type change; with null or empty
        // text the position is 0.
        binding.passwordEt.setSelection(binding.passwordEt.text?.length ?: 0)
    }

    private fun setupToolbar() {
        val navController: NavController = findNavController()
        // The graph's start destination is the top-level one, no drawer is attached, and the
        // fallback returns false, so navigating up with no destination left does nothing further.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        val toolbar = binding.toolbarLayout.toolbar
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController so the custom back drawable replaces the navigation
        // icon that call installs.
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_button)
        toolbar.title = getString(R.string.enter_password)
    }

    private fun setupViews() {
        setupToolbar()

        SpannableString(getString(R.string.login_without_pass)).apply {
            // The underline covers the whole string, from 0 to its length, with no span flags.
            setSpan(UnderlineSpan(), 0, length, 0)
            binding.loginWithoutPassLink.text = this
        }

        setPasswordVisible(binding.passwordEt,false)
    }

    private fun signIn() {
        // Returns silently, with no error shown, when either field is null or the number fails the
        // plausibility check.
        val number = binding.phoneNumber.phoneNumber ?: return
        val password = binding.passwordEt.text?.toString() ?: return
        if(!PhoneNumberFormatter.isPlausibleNumber(number)) return

        // Tied to the view lifecycle, so collection pauses while the view is stopped and is
        // cancelled when it is destroyed; each click starts a new collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelLazy.loginWithPassword(number, password).collect { result ->
                result.let {
                    // The login button shows loading state; on error the same message is set on
                    // both the phone and password fields, with the password error icon removed,
                    // which is why both text listeners clear both errors.
                    it.handleResult(
                        this@RegistrationPassLoginFragment,
                        startLoading = { isLoading -> binding.loginButton.setIsLoading(isLoading) },
                        onSuccess = {
                            view?.hideKeyboard()

                            // Start the destination in a fresh task.
                            val opts = ActivityNavigator.Extras.Builder()
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .build()
                            val destination = if (hasDeepLinkBeforeLogin()) {
                                // With a pending deep link, login goes to the splash, which opens
                                // it; otherwise it goes to main.
                                MainOrSplashDirections.toSplashScreen()
                            } else {
                                MainOrSplashDirections.toMainActivity()
                            }

                            findNavController().navigate(destination, opts)
                            requireActivity().finishAffinity()
                        },
                        onError = { error ->
                            binding.phoneNumber.setError(error.message)
                            binding.passwordLayout.setErrorIconDrawable(null)
                            binding.passwordLayout.setError(error.message)
                        }
                    )
                }
            }
        }
    }

    /**
     * A stored non-null deep link sends a successful login to the splash screen rather than to
     * main.
     */
    private fun hasDeepLinkBeforeLogin(): Boolean = devicePrefs.getDeepLinkBeforeLogin() != null

    private fun observeViewModel() {
        // Results are handed to handleResult with only the fragment, without loading, success or
        // error callbacks.
        viewModelLazy.liveData.observe(viewLifecycleOwner, EventObserver { result ->
            result.let {
                it.handleResult(
                    this@RegistrationPassLoginFragment
                )
            }
        })

        viewModelLazy.registrationStateData.observe(viewLifecycleOwner) { data ->
            val isPhoneValid = data.isPhoneNumberValid()
            // Each observer reads the other LiveData's current value and treats null as invalid;
            // for example, a valid phone with no password state yet leaves the button disabled.
            val isPassValid = viewModelLazy.passwordStateData.value?.isPasswordValid() ?: false
            binding.loginButton.isEnabled = isPhoneValid && isPassValid

            setPhoneState(data)

            // Runs on every emission that carries a country, not only when the country changes,
            // and each time focuses the phone field and shows the keyboard.
            data.country?.let { focusPhoneNumber() }
        }
        viewModelLazy.passwordStateData.observe(viewLifecycleOwner) { data ->
            val isPassValid = data.isPasswordValid()
            val isPhoneValid = viewModelLazy.registrationStateData.value?.isPhoneNumberValid() ?: false
            binding.loginButton.isEnabled = isPassValid && isPhoneValid
        }
    }

    private fun focusPhoneNumber() {
        binding.phoneNumber.requestFocus()
        binding.phoneNumber.showKeyboard()
    }

    private fun setPhoneState(data: RegistrationNumberFormData?) {
        // Both the country and the number are written back into the view, and null data clears
        // both.
        binding.phoneNumber.country = data?.country
        binding.phoneNumber.phoneNumber = data?.phoneNumber
    }

    private fun setupListeners() {
        binding.loginButton.setOnClickListener { signIn() }

        // Each password edit clears both errors and sends the new text to the view model, which
        // updates the password state observed above.
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(input: Editable?) {
                binding.phoneNumber.setError(null)
                binding.passwordLayout.setError(null)
                viewModelLazy.setPassword(input.toString())
            }
        })

        // Country picks go to the view model, which then emits registration state back through
        // setPhoneState.
        binding.phoneNumber.onCountryChangeListener = { country ->
            viewModelLazy.setSelectedCountry(country)
        }

        binding.phoneNumber.onPhoneNumberChangeListener = { phoneNumber ->
            binding.phoneNumber.setError(null)
            binding.passwordLayout.setError(null)
            viewModelLazy.setPhoneNumber(phoneNumber)
        }

        // The "login without password" link only navigates up to the previous destination.
        binding.loginWithoutPassLink.setOnClickListener { navigateBack() }
        binding.passVisibilityToggle.setOnClickListener { togglePasswordVisibility() }
    }
}
