/*
 * Lets the user type a new password and a confirmation, shows each field's validity as they type,
 * and saves the new password through UserProfileSetPasswordViewModel. Text watchers record whether
 * each field is non-empty and push its text into the view model. LiveData observers read those
 * flags, set error text and outline colours, then enable or disable the save button. The binding
 * must be inflated in onCreateView before onViewCreated wires anything. Saving collects a result
 * flow that toggles a progress indicator and, on success, shows a toast and navigates up.
 */
package com.lanrenor.platinumleague.profile.password

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setPasswordVisible
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.attrs.AppFragmentComponent
import home.HiltFragment
import app.session.DevicePreferences
import app.ui.binding.UserSetPassBinding
import result.handleResult

@ScreenName(name = "Password change")
class UserProfileSetPasswordFragment : HiltFragment() {

    override fun inject(component: AppFragmentComponent) = component.injectUserProfileSetPassword(this)
    lateinit var devicePreferences: DevicePreferences
    private lateinit var binding: UserSetPassBinding

    /**
     * Scoped to this fragment, so the typed values live in the view model and persist across view
     * recreation while the fragment instance lives.
     */
    private val getViewModel: UserProfileSetPasswordViewModel by viewModels()
    /**
     * Written only by the text watchers; the observers read these flags so that an empty field
     * shows neutral divider colours instead of an error.
     */
    private var isPasswordFilled = false
    private var isConfirmFilled = false

    /**
     * Order matters: resetViews and the other calls use the binding created in onCreateView, and
     * observers attached here may fire at once with the current values while both flags are still
     * false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetViews()
        setupListeners()
        observeValidation()
        focusPasswordField()
    }

    private fun observeValidation() {
        // For a non-empty field, a valid value clears the error and shows a success outline; an
        // invalid value sets the condition message and a single bgBase stroke colour. An empty
        // field always resets to the divider colours.
        getViewModel.getNewPassword().observe(viewLifecycleOwner) { passData ->
            if (isPasswordFilled) {
                if (passData.isPasswordValid()) {
                    binding.passwordTil.error = null
                    binding.passwordTil.setBoxStrokeColorStateList(createSuccessColorStateList())
                } else {
                    binding.passwordTil.error = getString(R.string.password_condition)
                    binding.passwordTil.setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bgBase
                        )
                    )
                }
            } else {
                binding.passwordTil.error = null
                binding.passwordTil.setBoxStrokeColorStateList(createDividerColorStateList())
            }
            updateSaveButton()
        }

        getViewModel.getConfirmPassword().observe(viewLifecycleOwner) { passData ->
            if (isConfirmFilled) {
                if (passData.isPasswordValid()) {
                    binding.confirmPasswordTil.error = null
                    binding.confirmPasswordTil.setBoxStrokeColorStateList(createSuccessColorStateList())
                } else {
                    binding.confirmPasswordTil.error = getString(R.string.password_condition)
                    binding.confirmPasswordTil.setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bgBase
                        )
                    )
                }
                // The mismatch message is appended to any existing error. For example, an invalid
                // and mismatched value shows "condition\nmatch condition", while a valid but
                // mismatched value shows only the match message under a success-coloured outline.
                if (!getViewModel.passwordsMatch()) {
                    val currentError = binding.confirmPasswordTil.error?.toString().orEmpty()
                    val newError = if (currentError.isBlank()) {
                        getString(R.string.password_match_condition)
                    } else {
                        "$currentError\n${getString(R.string.password_match_condition)}"
                    }
                    binding.confirmPasswordTil.error = newError
                }
            } else {
                binding.confirmPasswordTil.error = null
                binding.confirmPasswordTil.setBoxStrokeColorStateList(createDividerColorStateList())
            }
            updateSaveButton()
        }
    }

    private fun setupListeners() {
        binding.saveActionButton.setOnClickListener {
            savePassword()
        }

        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The flag is set before the text goes to the view model, so the observer reads
                // the current fill state whenever it runs.
                isPasswordFilled = !s.isNullOrEmpty()
                binding.passwordTil.error = null
                // Here s.toString() is called on a possibly null Editable, so a null value gives
                // the text "null" rather than an empty string.
                getViewModel.setNewPassword(s.toString())
            }
        })

        binding.confirmPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isConfirmFilled = !s.isNullOrEmpty()
                binding.confirmPasswordEt.error = null
                getViewModel.setConfirmPassword(s.toString())
            }
        })

        binding.passwordToggle.setOnClickListener {
            togglePasswordVisibility(binding.passwordTil, it as ImageView)
        }
        binding.confirmPasswordToggle.setOnClickListener {
            togglePasswordVisibility(binding.confirmPasswordTil, it as ImageView)
        }
    }

    private fun updateSaveButton() {
        // Only the view model's check decides this; the fill flags only affect how the fields are
        // styled.
        binding.saveActionButton.isEnabled = getViewModel.arePasswordsValid()
    }

    private fun focusPasswordField() {
        binding.passwordTil.requestFocus()
        binding.passwordTil.showKeyboard()
    }

    override fun getScreenName(): String = "Password change"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserSetPassBinding.inflate(inflater, container, false)
        // Without this call, the fragment does not receive onCreateOptionsMenu.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This hides an edit item that some other part of the menu provides; nothing happens if no
        // such item exists.
        menu.findItem(R.id.edit)?.also { menuItem -> menuItem.isVisible = false }
        @Suppress("DEPRECATION")
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun resetViews() {
        setupToolbar()
        binding.passwordTil.setErrorIconDrawable(null)
        binding.confirmPasswordTil.setErrorIconDrawable(null)
        setPasswordVisible(binding.passwordEt, false)
        setPasswordVisible(binding.confirmPasswordEt, false)
    }

    /**
     * The toolbar is configured only when the host is a BaseActivity; any other host leaves the
     * title and navigation icon untouched.
     */
    private fun setupToolbar() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            // A user flagged mustSetPassword gets the "set" title. A null user or a false flag
            // falls through to the "change" title.
            val title = if (activity.session.loadUser()?.mustSetPassword == true) {
                R.string.profile_set_password
            } else {
                R.string.profile_change_password
            }
            binding.toolbar.title = activity.getString(title)
            binding.toolbar.setNavigationIcon(R.drawable.ic_close_primary)
            binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        }
    }

    private fun onNavigationClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun togglePasswordVisibility(layout: TextInputLayout, toggleButton: ImageView) {
        // The check compares the exact inputType value. Only plain text-password is treated as
        // hidden and switched to visible; any other value, including the initial one, is switched
        // to hidden first.
        if (layout.editText?.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            layout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            layout.editText?.let { setPasswordVisible(it, false) }
            toggleButton.setImageResource(R.drawable.ic_pass_show)
        } else {
            layout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            layout.editText?.let { setPasswordVisible(it, true) }
            toggleButton.setImageResource(R.drawable.ic_pass_hide)
        }
        // This puts the cursor back at the end of the text after the input type changes. When the
        // field or its text is missing, position 0 is used.
        layout.editText?.setSelection(layout.editText?.text?.length ?: 0)
    }

    private fun savePassword() {
        // Collection runs in the view lifecycle's scope, pauses while the view is below STARTED,
        // and ends when the view is destroyed. Each click starts its own collection.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getViewModel.savePassword().collect { result ->
                result.handleResult(
                    this@UserProfileSetPasswordFragment,
                    startLoading = { loading ->
                        binding.saveActionButton.setVisible(!loading)
                        binding.toolbarProgressCircle.setVisible(loading)
                    },
                    onSuccess = { showSuccessAndNavigateBack() },
                    onError = { error ->
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    },
                )
            }
        }
    }

    private fun showSuccessAndNavigateBack() {
        // If the view is already gone, the keyboard step is skipped. If the fragment has no
        // activity, the toast is skipped, but navigation still happens.
        view?.let { it.hideKeyboard() }
        activity?.applicationContext?.let {
            val message = it.getString(R.string.password_set_successfully)
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
        findNavController().navigateUp()
    }

    /**
     * ColorStateList picks the first state set that matches. A focused box therefore gets
     * dividerDark, and any unfocused box gets dividerMedium.
     */
    private fun createDividerColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.dividerDark),
            ContextCompat.getColor(requireContext(), R.color.dividerMedium)
        )
        return ColorStateList(states, colors)
    }

    /**
     * The same colour is used for the focused and unfocused states, so a valid field keeps its
     * success outline whether or not it has focus.
     */
    private fun createSuccessColorStateList(): ColorStateList {
        val successColor = ContextCompat.getColor(requireContext(), R.color.success)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val colors = intArrayOf(successColor, successColor)
        return ColorStateList(states, colors)
    }
}
