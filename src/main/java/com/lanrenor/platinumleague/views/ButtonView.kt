/*
 * MaterialButton that drops repeat clicks. performClick lets one click through, then refuses more
 * for 500 ms until the timer's onFinish clears the flag. Detaching cancels the timer and clears
 * the flag, so a reattached button accepts clicks at once.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var clickInProgress = false

    // ignores further clicks until the timer finishes
    private val debounceTimer = object : CountDownTimer(500, 500) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            clickInProgress = false
        }
    }

    override fun onDetachedFromWindow() {
        debounceTimer.cancel()
        clickInProgress = false
        super.onDetachedFromWindow()
    }

    override fun performClick(): Boolean {
        if (!clickInProgress) {
            clickInProgress = true
            debounceTimer.start()
            return super.performClick()
        }
        // False tells the caller this click was not handled.
        return false
    }
}
