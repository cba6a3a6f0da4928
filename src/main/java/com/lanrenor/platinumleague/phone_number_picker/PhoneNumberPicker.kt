/*
 * Combines a dialing-code label and a phone number field into one input view. Tapping the label
 * suspends in the view tree owner's lifecycle scope while PhoneCodePickerFragment is asked for a
 * country. A non-null result goes through the country setter, which updates the label, calls
 * onCountryChangeListener and may move focus to the number field. Text edits and the Done action
 * go to their own listeners, and the country and picker id are saved with the view state in a
 * Bundle.
 */
package com.lanrenor.platinumleague.phone_number_picker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import app.ui.binding.PhoneNumberPickerView
import app.judge.setTextIfChanged
import kotlinx.coroutines.launch

/**
 * Each constructor argument reaches LinearLayout unchanged, and the same attrs and defaults are
 * read again in init for the picker's own styleable.
 */
@SuppressLint("CustomViewStyleable")
class PhoneNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The generated binding is inflated with this layout as parent, so the code label and the
     * input are its children.
     */
    private val binding = PhoneNumberPickerView.inflate(LayoutInflater.from(context), this)

    /**
     * This is set only from styled attribute index 2 in init, and the country setter reads it.
     */
    private var focusOnCountrySelect = false

    var country: Country? = null
        set(value) {
            // The equality check means setting the same country again does not refresh the label,
            // fire the listener or steal focus.
            if (field == value) return
            field = value
            binding.phoneCodeTv.text = value?.dialingCode
            onCountryChangeListener(value)
            // Focus and keyboard follow only a non-null country, so clearing the country never
            // pops the keyboard.
            if (field != null && focusOnCountrySelect) {
                binding.phoneInput.editText?.requestFocus()
                binding.phoneInput.editText?.showKeyboard()
            }
        }

    /**
     * This id is passed to the picker request and is saved with the view state, so a changed id
     * survives recreation.
     */
    var phoneCodePickerFragmentId = R.id.phoneCodePickerFragment
    var onCountryChangeListener: ((Country?) -> Unit) = {}
    var onPhoneNumberChangeListener: ((String?) -> Unit) = {}
    var onDoneListener: (() -> Unit) = {}
    var phoneNumber: String?
        get() = binding.phoneInput.editText?.text?.toString()
        set(value) {
            // Comparing first keeps the cursor where it is when the caller writes back the text it
            // just read.
            val text = binding.phoneInput.editText?.text?.toString()
            if (text == value) return
            binding.phoneInput.editText?.setTextIfChanged(value)
            // This moves the cursor to the end of the new text, for example to 3 for "123" or to 0
            // for null.
            binding.phoneInput.editText?.setSelection(value?.length ?: 0)
        }

    init {
        binding.phoneCodeTv.setOnClickListener(::onPickerClick)
        // This fires for every change, including text set through phoneNumber, so the listener
        // also sees programmatic updates.
        binding.phoneInput.editText?.doAfterTextChanged { onPhoneNumberChangeListener(it?.toString()) }
        binding.phoneInput.editText?.setOnEditorActionListener(::onEditorAction)

        context.withStyledAttributes(attrs, R.styleable.PhoneNumberPicker, defStyleAttr, defStyleRes) {
            // index 2: whether the input is focused after a country is picked
            focusOnCountrySelect = getBoolean(2, false)
            // index 1: hint of the phone number input
            binding.phoneInput.editText?.hint =
                getText(1)
                    ?: context.getString(R.string.phone_number)

            // index 0: background drawable
            val drawable = getDrawable(0)
            // Without an XML background the default picker shape is used, so the outline clipping
            // below always has a background to follow.
            if (drawable != null) {
                background = drawable
            } else {
                setBackgroundResource(R.drawable.bg_picker)
            }
            // Clipping to the background outline keeps the children inside the background's shape.
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    private fun onPickerClick(@Suppress("UNUSED_PARAMETER") view: View) = showPhoneCodePicker()
    private fun onEditorAction(@Suppress("UNUSED_PARAMETER") view: TextView, actionId: Int, @Suppress(
        "UNUSED_PARAMETER"
    ) keyEvent: KeyEvent?) = if (actionId == EditorInfo.IME_ACTION_DONE) {
        onDoneListener()
        true
    } else {
        false
    }

    private fun removeOptionalSuffix(){
        // The " optional" suffix is stripped before "*", so a hint such as "Phone optional" or
        // "Phone*" returns to "Phone".
        hint = hint?.removeSuffix(" ${context.getString(R.string.optional)}")
            ?.removeSuffix("*")
    }
    private fun showPhoneCodePicker() {
        // Without a lifecycle owner in the view tree the tap does nothing.
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launch {
                // The picker is requested once per tap. A null result
                // leaves the current country unchanged.
                country = PhoneCodePickerFragment.requestCountry(
                    findFragment<Fragment>(),
                    phoneCodePickerFragmentId
                ) ?: return@launch
            }
        }
    }

    fun focusInput() {
        binding.phoneInput.editText?.requestFocus()
        binding.phoneInput.editText?.showKeyboard()
    }

    /**
     * The hint is cleaned first, so calling this or markAsOptional repeatedly never stacks
     * markers.
     */
    fun markAsRequired() {
        removeOptionalSuffix()
        hint = "$hint*"
    }

    fun markAsOptional() {
        removeOptionalSuffix()
        hint = "$hint ${context.getString(R.string.optional)}"
    }

    /**
     * The children are enabled separately, and the label's colour and arrow icon are switched to
     * match the state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.phoneCodeTv.isEnabled = enabled
        binding.phoneInput.isEnabled = enabled
        binding.phoneCodeTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.textPrimary else R.color.textSecondaryLight
            )
        )
        binding.phoneCodeTv.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                context,
                if (enabled) R.drawable.ic_arrow_down_black else R.drawable.ic_arrow_down_grey
            ),
            null
        )
    }

    /**
     * The listener goes to the text field rather than to this layout, so focus events report the
     * input's focus.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        binding.phoneInput.editText?.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * The Bundle holds the parent state, the country and the picker id under fixed keys that
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable = Bundle(3).apply {
        putParcelable("superState", super.onSaveInstanceState())
        putParcelable("data", country)
        putInt("phoneNumberPickerFragmentId", phoneCodePickerFragmentId)
    }

    override fun onRestoreInstanceState(state: Parcelable) = if (state is Bundle) {
        // Restoring goes through the country setter, so the change listener fires and focus may
        // move to the input. API 33 and later use the typed getParcelable.
        country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            state.getParcelable(
                "data",
                Country::class.java
            )
        else state.getParcelable("data")
        phoneCodePickerFragmentId = state.getInt("phoneNumberPickerFragmentId")
        super.onRestoreInstanceState(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                state.getParcelable(
                    "superState",
                    Parcelable::class.java
                )
            else
                state.getParcelable("superState")
        )
    } else {
        // A state that is not a Bundle carries no country, so the selection is cleared before the
        // parent restores it.
        country = null
        super.onRestoreInstanceState(state)
    }

    /**
     * Only the background changes; no error text is shown.
     */
    fun setError(error: String?) = if (error == null) {
        binding.root.setBackgroundResource(R.drawable.bg_picker)
    } else {
        binding.root.setBackgroundResource(R.drawable.bg_picker_error)
    }

    /**
     * This is backed by the edit text's hint, which init first fills from styled attribute index
     * 1.
     */
    var hint: CharSequence?
        get() = binding.phoneInput.editText?.hint
        set(hint) {
            binding.phoneInput.editText?.hint = hint
        }

    companion object
}
