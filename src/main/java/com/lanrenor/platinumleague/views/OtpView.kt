/*
 * Edits a four-digit code laid out as two pairs split by a space, with each unfilled place shown
 * as a dot covered by a dash drawable span. Every edit passes through CodeTextWatcher, which
 * rebuilds the whole text with formatDigits. It then runs the caret logic in onSelectionChanged so
 * the caret stays next to the digits already typed. code reads the digits back without separators,
 * and setOtpCode fills all four at once.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.elevien.R
import com.google.android.material.textfield.TextInputEditText
import app.ui.WeakDrawableSpan

class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Strips the space and the unfilled dots: "12 3." yields "123".
     */
    val code: String
        get() = text.toString().trim().replace(" ", "").replace(".", "")

    /**
     * Has four dot places with the space at index 2. formatDigits fills the dots from left to
     * right.
     */
    private val placeholder = ".. .."

    private class CodeTextWatcher(private val view: OtpView): TextWatcher {
        // Flips on every change, so the text set below is not formatted again
        private var flag = false

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            flag = !flag
            if (flag) {
                // The caret position is read before setText replaces the text, then applied again
                // through onSelectionChanged against the new text.
                val start = view.selectionStart
                val result = view.formatDigits(s)
                view.setText(result)
                view.onSelectionChanged(start, start)
            }
        }
    }


    private val watcher = CodeTextWatcher(this)


    init {

        // The text is formatted before the watcher is attached, so this first setText is not
        // reformatted.
        setText(formatDigits(placeholder) )
        addTextChangedListener(watcher)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun addDashSpans(text: CharSequence?): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder(text)
        var index = 0
        // Each dot gets its own one-character span from pos to index. For the placeholder, that
        // means spans at 0, 1, 3 and 4.
        spanBuilder.forEach { char ->
            val pos = index++
            if (char == '.') {
                spanBuilder.setSpan(
                    WeakDrawableSpan(
                        context,
                        R.drawable.ic_otp_dash
                    ),
                    pos, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return spanBuilder
    }

    private fun formatDigits(sequence: CharSequence?): SpannableStringBuilder {
        sequence?.let {
            if (sequence.isBlank() || sequence == placeholder) {
                return addDashSpans(sequence)
            }
            val digits = StringBuilder()
            sequence.forEach {
                if (Character.isDigit(it)) {
                    digits.append(it)
                }
            }
            // Digits beyond four are dropped: typing 5 at the end of "12 34" gives "12 345", whose
            // digits 12345 are cut to 1234.
            var formattedText = digits.take(4)
            val addSpace = sequence.any { char ->
                char == ' '
            }
            // Without the space, the second digit is dropped
            if (addSpace.not() && formattedText.length >= 2) {
                // For example, deleting the space from "12 34" leaves "1234". This is cut to "134"
                // and laid out as "13 4.".
                formattedText = formattedText.removeRange(1, 2)
            }
            // Each digit takes the place of the next dash
            var result = placeholder
            formattedText.forEach {
                val regex = """\.""".toRegex()
                result = result.replaceFirst(regex, it.toString())
            }
            return addDashSpans(result)
        }
        return addDashSpans(sequence)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        val allDigits = text?.toString() ?: ""

        // Holds the index of the last space, or -1 when the text has none.
        val keySymbolIdx = run {
            var result: Int? = null
            allDigits.onEachIndexed { index, char ->
                if (char == ' ') {
                    result = index
                }
            }
            return@run result
        } ?: -1

        if (text?.contains("""\d""".toRegex()) == true) {
            val allDigits = text?.toString()
            allDigits?.let {
                val lastNumberIdx = run {
                    var result: Int? = null
                    allDigits.onEachIndexed { index, char ->
                        if (char.isDigit()) {
                            result = index
                        }
                    }
                    return@run result
                } ?: -1

                // A caret past the last digit moves back to just after it. If that digit ends the
                // first pair, the caret also skips the space. In "12 .." a caret at 5 moves to 3,
                // and in "1. .." a caret at 4 moves to 1.
                if (lastNumberIdx < selStart) {
                    val newIdx = if (lastNumberIdx == keySymbolIdx - 1) {
                        keySymbolIdx + 1
                    } else {
                        lastNumberIdx + 1
                    }
                    setSelection(newIdx)
                } else {
                    // A caret placed on the space moves one step right, so it never sits between
                    // the pairs.
                    val newIdx = if (selStart == keySymbolIdx) {
                        keySymbolIdx + 1
                    } else {
                        selStart
                    }
                    setSelection(newIdx)
                }
            } ?: setSelection(0)
        } else {
            setSelection(0)
        }
    }

    fun setOtpCode(code: String) {
        val digits = StringBuilder()
        code.forEach {
            if (Character.isDigit(it)) {
                digits.append(it)
            }
        }
        val digitsString = digits.toString()
        // Anything other than exactly four digits is ignored. "1234" becomes "12 34", which keeps
        // its space when it passes through formatDigits.
        if (digitsString.length == 4) {
            setText(digitsString.take(2) + " " + digitsString.takeLast(2))
        }
    }
}
