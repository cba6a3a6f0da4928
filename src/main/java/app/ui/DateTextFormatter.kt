package app.ui

object DateTextFormatter {
    /** True when the text holds at least one character (TextUtils.isEmpty negated). */
    fun hasText(text: CharSequence?) = !text.isNullOrEmpty()
}
