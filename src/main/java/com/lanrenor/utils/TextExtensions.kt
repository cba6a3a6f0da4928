package com.lanrenor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elevien.R
import com.google.android.material.button.MaterialButton

/** Colors every dot delimiter (R.string.dot_delimiter) of the text with the secondary text color. */
fun SpannableString.colorDelimiters(context: Context): SpannableString {
    val delimiter = context.getString(R.string.dot_delimiter)
    var start = indexOf(delimiter)
    while (delimiter.isNotEmpty() && start >= 0) {
        setSpan(ForegroundColorSpan(context.getContextColor(R.color.textSecondary)),
            start, start + delimiter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(delimiter, start + delimiter.length)
    }
    return this
}

fun String.colorDelimitersOf(context: Context): SpannableString = SpannableString(this).colorDelimiters(context)

/** Sets the first occurrence of [text] in Inter Bold. */
fun SpannableString.applyBoldFont(context: Context, text: String): SpannableString {
    val start = indexOf(text)
    val font = ResourcesCompat.getFont(context, R.font.inter_bold)
    if (start >= 0 && text.isNotEmpty() && font != null) {
        setSpan(TypefaceSpan(font), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/** Returns [text] as one link that calls [onClick]; the caller sets the movement method. */
fun TextView.setClickableLink(context: Context, text: String, onClick: () -> Unit): SpannableString =
    SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

/** Shows [text] on the success color. */
fun MaterialButton.setSuccessStateDefault(text: String) {
    this.text = text
    backgroundTintList = ColorStateList.valueOf(context.getContextColor(R.color.success))
}

/** Feeds every touch to [detector]; taps still count as clicks. */
@SuppressLint("ClickableViewAccessibility")
fun View.setScaleGestureDetector(detector: ScaleGestureDetector) {
    setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
        detector.onTouchEvent(event)
        true
    }
}
