/*
 * Makes a checkable material button show its checked state through font weight, using bold when
 * checked and regular otherwise.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.elevien.R
import com.google.android.material.button.MaterialButton

class TagButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Reads isChecked after the super call rather than the argument, so the font follows the
        // state the button actually ended up in.
        val typeface = ResourcesCompat.getFont(
            context,
            if (isChecked) R.font.inter_bold else R.font.inter_regular
        )
        setTypeface(typeface)
    }

}
