/*
 * A text view that lets the user choose a country. Tapping it runs
 * CountryPickerFragment.requestCountry from the hosting fragment's lifecycle scope and stores any
 * non-null result in country. The country setter updates the shown text and calls
 * onCountryChangeListener. Saved state wraps the superclass state and the country in a Bundle, and
 * restoring goes back through the same setter.
 */
package com.lanrenor.platinumleague.country_picker

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.elevien.R
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

class CountryPicker(
    context: Context,
    attrs: AttributeSet?
) : MaterialTextView(
    context,
    attrs
) {

    var onCountryChangeListener: (Country?) -> Unit = {}

    var country: Country? = null
        set(value) {
            // Setting the same value again skips the text update and the listener call, including
            // on restore.
            if (field == value) {
                return
            }
            field = value
            // A null country clears the text so the hint shows. Otherwise the flag and name are
            // formatted through R.string.s_s and trimmed.
            text = value?.run { context.getString(R.string.s_s, flag, name).trim() }
            onCountryChangeListener(value)
        }

    /**
     * This is read on each tap, so changing it affects only later requests.
     */
    var countryPickerFragmentId = R.id.countryPickerFragment

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttrs: Int = 0,
        @StyleRes defStyleRes: Int = 0
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CountryPicker, defStyleAttrs, defStyleRes)

        // Index 1 of the CountryPicker styleable sets the hint, with the country string as a
        // fallback.
        hint = typedArray.getText(1) ?: context.getString(R.string.country)
        // The drawable at index 0 becomes the background when present; otherwise bg_picker is
        // used.
        typedArray
            .getDrawable(0)
            ?.apply {
                setBackgroundDrawable(this)
            }
            ?: setBackgroundResource(R.drawable.bg_picker)

        // All attribute reads must come before recycle, because the array must not be used
        // afterwards.
        typedArray.recycle()

        // Padding is applied after the background so it replaces any padding the background
        // drawable sets.
        applyPadding()
        // Relative placement puts the chevron at the end side, which flips for right-to-left
        // layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_chevron_right,
            0
        )

        setOnClickListener {
            showCountryPicker()
        }
    }

    private fun applyPadding() {
        val outMetrics = context.resources.displayMetrics
        // Converts dp to pixels. At density 2.0, 16dp becomes 32px and 12dp becomes 24px.
        val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, outMetrics).toInt()
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, outMetrics).toInt()

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private fun showCountryPicker() {
        // If the view has no lifecycle owner, the tap does nothing.
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launch {
                // The request runs once and is cancelled when the owner is destroyed.
                // findFragment throws if this view is not hosted in a fragment.
                val fragment = findFragment<Fragment>()

                val result = with(CountryPickerFragment) {
                    fragment.requestCountry(countryPickerFragmentId)
                }

                // A null result leaves the current country unchanged.
                if (result != null) {
                    country = result
                }
            }
        }
    }

    /**
     * Reads back the "data" and "superState" keys written by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            country =
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        state.getParcelable(
                            "data",
                            Country::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        state.getParcelable("data")
                    }
                    )

            super.onRestoreInstanceState(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getParcelable(
                        "superState",
                        Parcelable::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable("superState")
                }
            )
        } else {
            // State that is not a Bundle clears the country and goes to the superclass unchanged.
            country = null
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The capacity of 2 matches the two keys stored. A null country is stored as null.
        return Bundle(2).also {
            it.putParcelable("superState", super.onSaveInstanceState())
            it.putParcelable("data", country)
        }
    }

    companion object
}
