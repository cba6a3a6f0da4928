/*
 * Runs the phone-number verification step of registration. The user enters a 4-digit code, or the
 * SMS Retriever fills it in when a message arrives, and the code goes to the activity-scoped
 * RegistrationViewModel for checking. Typing the fourth digit, the keyboard Done action and the
 * submit button all reach finishLogin, which collects verifyOtp and, on success, starts a new
 * task. Resending by SMS or WhatsApp first gets a reCAPTCHA token, while LiveData observers draw
 * the countdown labels and the loading notice. The view model holds the entered code and the
 * isVerificationSent and isLoginInProgress flags that stop repeated submission.
 */
package com.lanrenor.platinumleague.registration

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.findNavController

import base.BaseRegistrationFragment
import app.ui.binding.FragmentRegistrationVerificationCodeBinding
import app.ui.DateFormatter
import app.session.DevicePreferences
import app.session.SharedPreferencesSession
import result.Result2
import result.handleResult
import com.lanrenor.platinumleague.views.OtpView
import com.lanrenor.utils.SafetyNetUtils
import com.lanrenor.utils.hide
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException
import com.user.sdk.events.ScreenName
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

@ScreenName(name = "Verify Number")
class RegistrationVerificationCodeFragment
      : BaseRegistrationFragment(),
        SmsRetrieverReceiver.SmsCodeListener {

      @Inject
      lateinit var appPrefs: SharedPreferencesSession

      @Inject
      lateinit var devicePrefs: DevicePreferences

      // Scoped to the activity, so the phone number, code and flags set on earlier registration
      // screens are the same instance here.
      private val viewModel: RegistrationViewModel by activityViewModels()
      // Non-null only while a receiver is registered on the activity, which makes register and
      // unregister safe to call repeatedly.
      private var smsReceiver: SmsRetrieverReceiver? = null

      private var _binding: FragmentRegistrationVerificationCodeBinding? = null
      // Throws if read after onDestroyView, so delayed callbacks go through _binding or check
      // their scope first.
      private val binding get() = _binding!!

      override fun getScreenName() = "Verify Number"

      override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?,
      ): View {
            _binding = FragmentRegistrationVerificationCodeBinding.inflate(
                  inflater, container, false,
            )
            return binding.root
      }

      // Puts the received code into the OtpView and then stops listening, so one SMS fills the
      // field only once.
      override fun onCodeReceived(otp: String) {
            val otpView = binding.phoneInput.editText as? OtpView
            otpView?.setOtpCode(otp)
            unregisterSmsReceiver()
      }

      // The receiver is still set on timeout, so this call only restarts the retriever's listening
      // window and does not register a second receiver.
      override fun onTimeout() {
            registerSmsReceiver()
      }

      override fun onDestroyView() {
            super.onDestroyView()
            _binding = null
      }

      // The receiver is removed here and not in onPause, so a code that arrives while the screen
      // is paused can still fill the field.
      override fun onDestroy() {
            unregisterSmsReceiver()
            super.onDestroy()
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupViews()
            observeViewModel()
            viewModel.setPasswordLogin(true)
      }

      override fun onResume() {
            super.onResume()
            registerSmsReceiver()
      }

      override fun onPause() {
            view?.hideKeyboard()
            super.onPause()
      }

      private fun setupViews() {
            setupToolbar()
            setupListeners()
            binding.phoneInput.requestFocus()
            // The 300 ms delay lets the view attach before the keyboard opens, and _binding?.
            // skips the call if the view was destroyed in the meantime.
            binding.phoneInput.postDelayed({
                  _binding?.phoneInput?.showKeyboard()
            }, 300)
            onOtpChanged()

            val phoneNumber = viewModel.registrationStateData.value?.getFullPhoneNumber()
            val fullText = getString(
                  R.string.we_sent_you_a_4_digit_code_via_sms_message_to_a_number_s,
                  phoneNumber,
            )
            val boldPart = SpannableString(fullText)
            // For a number such as +441234567890, start is where it appears in the formatted text
            // and end is start plus 13. If the number is null, indexOf("") gives 0 and end is the
            // text length, so the whole message turns bold.
            val start = fullText.indexOf(phoneNumber ?: "")
            val end = if (phoneNumber != null) start + phoneNumber.length else fullText.length
            boldPart.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
            binding.codeSentInfoText.text = boldPart
      }

      private fun setupToolbar() {
            val navController = findNavController()

            // With no openable layout and a fallback that returns false, the toolbar shows only a
            // back arrow that navigates up within the graph.
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                  .setOpenableLayout(null)
                  .setFallbackOnNavigateUpListener { false }
                  .build()

            val toolbar = binding.toolbarLayout.toolbar
            toolbar.setupWithNavController(navController, appBarConfiguration)

            // This is set after setupWithNavController so that the custom drawable replaces the
            // icon the controller applies for the current destination.
            toolbar.navigationIcon = ContextCompat.getDrawable(
                  requireContext(),
                  R.drawable.ic_back_button,
            )

            toolbar.title = getString(R.string.verify_number)
      }

      private fun setupListeners() {
            val editText = binding.phoneInput.editText

            binding.popoutNotification.setOnClickListener { onNextClick(it) }
            binding.resendSmsButton.setOnClickListener { onResendSmsClick(it) }
            binding.resendWhatsappButton.setOnClickListener { onResendWhatsappClick(it) }
            binding.actionButton.setOnClickListener { onSubmitClick(it) }

            editText?.apply {
                  // Any edit hides the "code resent" notice and re-runs the enable and auto-submit
                  // check.
                  doAfterTextChanged {
                        binding.codeResentTv.hide()
                        onOtpChanged()
                  }
                  setOnEditorActionListener { v, actionId, event ->
                        onEditorAction(v, actionId, event)
                  }
            }
      }

      private fun observeViewModel() {
            viewModel.resendStateData.observe(viewLifecycleOwner) { resendState ->
                  binding.resendSmsButton.isEnabled = resendState.isEnabled

                  // A positive timer shows a countdown such as "Resend code in 0:45". When it
                  // reaches 0, the plain label appears, and whether the button is enabled comes
                  // from isEnabled alone.
                  val text = if (resendState.timerMs > 0) {
                        getString(
                              R.string.resend_code_in_s,
                              DateFormatter.formatMinutesSeconds(resendState.timerMs),
                        )
                  } else {
                        getString(R.string.resend_code)
                  }
                  binding.resendSmsButton.text = text
            }

            viewModel.whatsAppResendStateData.observe(viewLifecycleOwner) { resendState ->
                  binding.resendWhatsappButton.isEnabled = resendState.isEnabled

                  val text = if (resendState.timerMs > 0) {
                        getString(
                              R.string.resend_whatsapp_code_in_s,
                              DateFormatter.formatMinutesSeconds(resendState.timerMs),
                        )
                  } else {
                        getString(R.string.resend_code_on_whatsapp)
                  }
                  binding.resendWhatsappButton.text = text
            }

            // The popout notification is visible only while the view model reports loading, and
            // tapping it calls onNextClick.
            viewModel.loadingStateData.observe(viewLifecycleOwner) { loading ->
                  binding.popoutNotification.setVisible(loading)
            }
      }

      private fun onNextClick(v: View) {
            viewModel.onShortDelayFinished()
      }

      // Registers the receiver and restarts the retriever before the new SMS is requested, so that
      // message can be picked up. A WhatsApp resend skips this step.
      private fun onResendSmsClick(v: View) {
            registerSmsReceiver()
            resendCode()
      }

      private fun onResendWhatsappClick(v: View) {
            resendCode(channel = "whatsapp")
      }

      private fun resendCode(channel: String? = null) {
            // The resend request runs only after the reCAPTCHA callback supplies a token.
            SafetyNetUtils.verifyWithRecaptcha(requireContext()) { captchaToken ->
                  viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        @Suppress("DEPRECATION")
                        viewModel.resendVerificationCode(channel, captchaToken).collect { result ->
                              result.handleResult(this@RegistrationVerificationCodeFragment)

                              if (result.isSuccess) {
                                    binding.codeResentTv.show()

                                    binding.codeResentTv.postDelayed(
                                          { hideResendNotice(this) },
                                          3000,
                                    )
                              }
                        }
                  }
            }
      }

      private fun hideResendNotice(scope: CoroutineScope) {
            if (scope.isActive) {
                  binding.codeResentTv.hide()
            }
      }

      // Reads the code from the OtpView, or an empty string if the edit text is some other view,
      // then enables the button and decides whether to auto-submit.
      private fun onOtpChanged() {
            val editText = binding.phoneInput.editText
            val otpCode = (editText as? OtpView)?.code ?: ""

            // The button is enabled only with four or more characters.
            binding.actionButton.isEnabled = otpCode.length > 3

            // Submits automatically the first time the full 4-digit code is entered.
            if (otpCode.length == 4 && viewModel.otpCode.length != 4 && !viewModel.isVerificationSent) {
                  // The flag makes auto-submit fire at most once. Deleting a digit and retyping it
                  // will not submit again.
                  viewModel.isVerificationSent = true
                  // This must be stored before finishLogin, which sends viewModel.otpCode.
                  viewModel.otpCode = otpCode
                  finishLogin()
                  // This is set after finishLogin because finishLogin refuses to run while the
                  // flag is true. While it stays true, Done and submit do nothing.
                  viewModel.isLoginInProgress = true
            }

            // This also keeps the last length for the next call, so typing "123" and then "1234"
            // triggers auto-submit exactly on the 3-to-4 step.
            viewModel.otpCode = otpCode
      }

      private fun onEditorAction(
            v: TextView,
            actionId: Int,
            event: KeyEvent?,
      ): Boolean {
            // Only IME_ACTION_DONE is handled. Returning false lets other actions keep their
            // default behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                  finishLogin()
                  return true
            }
            return false
      }

      private fun onSubmitClick(v: View) {
            finishLogin()
      }

      private fun finishLogin() {
            // Clears any earlier inline error before a new attempt, even when the guard below
            // stops the request.
            binding.phoneInput.error = null
            if (viewModel.otpCode.isNotBlank() && !viewModel.isLoginInProgress) {
                  // launchWhenCreated ties the collection to the view lifecycle, so it stops when
                  // the view is destroyed.
                  viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        viewModel.verifyOtp(viewModel.otpCode).collect {
                              // handleResult drives the loading state on the submit button and
                              // routes success to navigation and failures to showLoginError.
                              it.handleResult(
                                    fragment = this@RegistrationVerificationCodeFragment,
                                    startLoading = ::setLoading,
                                    onSuccess = ::navigateAfterLogin,
                                    onError = ::showLoginError,
                              )
                        }
                  }
            }
      }

      private fun setLoading(isLoading: Boolean) {
            binding.actionButton.setIsLoading(isLoading)
      }

      private fun navigateAfterLogin(result: Boolean) {
            view?.hideKeyboard()
            // CLEAR_TASK together with NEW_TASK makes the target activity the root of a fresh
            // task, and finishAffinity then closes every activity left in this one.
            val extras = ActivityNavigator.Extras.Builder()
                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  .build()
            // A deep link saved before login goes through the splash screen, which opens it.
            // Otherwise login goes straight to the dashboard.
            val direction = if (hasDeepLinkBeforeLogin()) {
                  MainOrSplashAltDirections.toSplashScreen()
            } else {
                  MainOrSplashAltDirections.toMainActivity()
            }
            findNavController().navigate(direction, extras)
            requireActivity().finishAffinity()
      }

      private fun hasDeepLinkBeforeLogin(): Boolean {
            // A stored deep link, read from device preferences, is enough to route login through
            // the splash screen.
            return devicePrefs.getDeepLinkBeforeLogin() != null
      }

      private fun showLoginError(error: Result2.Error) {
            // NotAuthorizedException from either Cognito identity package opens a blocking dialog.
            // Every other error appears inline under the code field.
            when (error.exception) {
                  is NotAuthorizedException, is com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException -> {
                        showErrorDialog(error.message)
                  }

                  else -> {
                        binding.phoneInput.error = error.message
                  }
            }
      }

      // The dialog cannot be cancelled, so its OK button is the only way out, and it leaves this
      // screen.
      private fun showErrorDialog(message: String?) {
            AlertDialog.Builder(requireContext())
                  .setCancelable(false)
                  .setMessage(message)
                  .setPositiveButton(R.string.ok, ::onErrorDialogOk)
                  .create()
                  .show()
      }

      private fun onErrorDialogOk(dialog: DialogInterface, id: Int) {
            // Pops back to the previous registration step.
            findNavController().popBackStack()
      }

      private fun registerSmsReceiver() {
            val client = SmsRetriever.getClient(requireContext())
            // The retriever is restarted on every call, but the receiver is created and registered
            // only when none is held.
            client.startSmsRetriever()
            if (smsReceiver == null) {
                  smsReceiver = SmsRetrieverReceiver(this)
                  // The receiver is registered on the activity, so it must be unregistered there
                  // as well. It is exported because the SMS Retriever broadcast comes from Google
                  // Play services, which runs outside this app.
                  activity?.let {
                        ContextCompat.registerReceiver(
                              it,
                              smsReceiver,
                              IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                              ContextCompat.RECEIVER_EXPORTED,
                        )
                  }
            }
      }

      private fun unregisterSmsReceiver() {
            if (smsReceiver != null) {
                  // Nulling the field afterwards lets a later registerSmsReceiver register a new
                  // receiver.
                  activity?.unregisterReceiver(smsReceiver)
                  smsReceiver = null
            }
      }

}
