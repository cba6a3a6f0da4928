/*
 * Turns a View's visibility and a TextView's text into property delegates. A class can then
 * declare a Boolean or CharSequence property "by" one of these, and reads and writes go straight
 * to the view.
 */
package ui.spacing

import android.view.View
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun View.visibilityProperty() = object : ReadWriteProperty<Any?, Boolean> {
    // Only VISIBLE reads as true, so INVISIBLE and GONE both read as false.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = this@visibilityProperty.visibility == View.VISIBLE
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // False always sets GONE, never INVISIBLE, so the view gives up its layout space.
        this@visibilityProperty.visibility = if (value) View.VISIBLE else View.GONE
    }
}

fun TextView.textProperty() = object : ReadWriteProperty<Any?, CharSequence> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence = this@textProperty.text
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence) {
        this@textProperty.text = value
    }
}
