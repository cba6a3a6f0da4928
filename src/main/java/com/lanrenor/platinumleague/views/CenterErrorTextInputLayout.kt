/*
 * TextInputLayout whose error text is centered. Each time errors are enabled, the TextView found
 * by the textinput_error id is centered after the superclass has set the error up.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.elevien.R
import com.google.android.material.textfield.TextInputLayout

class CenterErrorTextInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultAttr: Int = 0
) : TextInputLayout(context, attributeSet, defaultAttr) {

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Disabling errors leaves the alignment untouched.
        if (!enabled) {
            return
        }
        findViewById<TextView>(R.id.textinput_error).textAlignment =
            TextView.TEXT_ALIGNMENT_CENTER
    }
}
