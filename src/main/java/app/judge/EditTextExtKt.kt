/*
 * Small EditText helpers: a callback that gets the final text after each edit, and a setter that
 * skips text equal to what is shown.
 */
package app.judge

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

inline fun EditText.addAfterTextChangedListener(crossinline afterTextChanged: (newValue: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }
    })
}

fun EditText.setTextIfChanged(newValue: String?) {
    // Null compares as empty, so null on an empty field is skipped. Skipping equal text avoids
    // firing text watchers for no change.
    if (text.toString() != (newValue ?: "")) {
        setText(newValue)
    }
}
