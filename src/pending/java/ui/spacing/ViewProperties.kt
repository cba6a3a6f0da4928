package ui.spacing

import android.view.View
import android.widget.TextView
import cx.d_2
import gx.j_2

/**
 * INVISIBLE reads as false, and writing false sets GONE, which also frees the layout space.
 */
fun View.visibilityProperty() = object : d_2<Any?, Boolean> {
    override fun a(thisRef: Any?, property: j_2<*>): Boolean = this@visibilityProperty.visibility == View.VISIBLE
    override fun b(thisRef: Any?, property: j_2<*>, value: Boolean) {
        this@visibilityProperty.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/**
 * Reads and writes go straight to the view's text; nothing is cached.
 */
fun TextView.textProperty() = object : d_2<Any?, CharSequence> {
    override fun a(thisRef: Any?, property: j_2<*>): CharSequence = this@textProperty.text
    override fun b(thisRef: Any?, property: j_2<*>, value: CharSequence) {
        this@textProperty.text = value
    }
}
