/*
 * String helpers for HTML links, phone numbers, keyboard input types and decimal text, with the
 * phone helpers built on libphonenumber parsing.
 */
package app.ui

import android.text.InputType
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The url and the text are inserted as they are.
 */
fun String.toHtmlLink(url: String): String {
    return "<a href=\"$url\">$this</a>"
}

fun String.splitPhoneNumber(): Pair<String, String> {
    // A number that cannot be parsed gives two empty strings; otherwise a country code of 44 gives
    // "+44" as the first part.
    val number = parsePhoneNumberOrNull() ?: return Pair("", "")
    return Pair("+" + number.countryCode.toString(), number.nationalNumber.toString())
}

fun String.getKeyboardInputType(): Int {
    val first = this
    val second = InputType.TYPE_CLASS_NUMBER
    val third = InputType.TYPE_NUMBER_FLAG_DECIMAL
    val fourth = InputType.TYPE_NUMBER_FLAG_SIGNED
    // Only the exact string "numeric" allows a decimal point; any other value gives a signed
    // number keyboard.
    return if (first == "numeric") second or third else second or fourth
}

/**
 * Parsing with a null default region needs the international "+" form, and libphonenumber's parse
 * exception becomes null.
 */
fun String.parsePhoneNumberOrNull(): Phonenumber.PhoneNumber? = if (!PhoneNumberFormatter.isPlausibleNumber(this)) null
    else PhoneNumberUtil.getInstance().runCatching { parse(this@parsePhoneNumberOrNull, null) }.getOrNull()

/**
 * Makes ".5" into "0.5" and ",5" into "0,5"; an empty string is returned unchanged.
 */
fun String.prependLeadingZero(): String {
    return if (this.isNotEmpty() && (this.first() == '.' || this.first() == ',')) {
        "0$this"
    } else this
}
