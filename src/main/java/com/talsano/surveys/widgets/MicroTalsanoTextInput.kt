package com.talsano.surveys.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** The micro theme's text field: shows the given text and reports each edit. */
class MicroTalsanoTextInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var onChanged: ((String) -> Unit)? = null

    init {
        doAfterTextChanged { onChanged?.invoke(it?.toString().orEmpty()) }
    }

    /** Shows [text]; [focus] puts the cursor in the field. */
    fun setup(text: String?, focus: Boolean, onChanged: (String) -> Unit) {
        this.onChanged = null
        setText(text)
        this.onChanged = onChanged
        if (focus) requestFocus()
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        setTextColor(colorScheme.answer)
        setHintTextColor(colorScheme.question)
    }
}
