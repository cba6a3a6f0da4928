package com.lanrenor.platinumleague.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown TextView under this view whose text contains [text], or null. */
internal fun View.withText(text: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.contains(text) == true -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks the view showing [text], or the nearest ancestor that takes clicks. */
internal fun View.clickText(text: String) {
    var v: View? = withText(text) ?: throw AssertionError("no \"$text\" on the screen")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** Clicks this view, or its first descendant that takes clicks. */
internal fun View.clickIn() {
    fun find(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    (find(this) ?: throw AssertionError("nothing to click in $this")).performClick()
}
