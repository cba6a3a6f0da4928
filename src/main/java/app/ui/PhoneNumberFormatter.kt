/*
 * Phone number helpers. One strips the country prefix by parsing with libphonenumber, using a
 * fallback region. The others judge whether a dialing code plus a local number looks plausible,
 * checking only the character pattern and the length.
 */
package app.ui

import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import logging.CrashLogger

object PhoneNumberFormatter {

    fun getNonPrefixedPhoneNumber(fullPhoneNumber: String, fallbackCountry: Country): String? {
        val phoneNumber = fullPhoneNumber.replace(" ", "")
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            // The fallback country code is used only when the number has no leading plus.
            // nationalNumber drops the country code. A parse failure is logged and yields null.
            phoneNumberUtil.parse(phoneNumber, fallbackCountry.code)
                .nationalNumber.toString()
        } catch (e: NumberParseException) {
            CrashLogger.d(
                e,
                "getNonPrefixedPhoneNumber: failed to parse $fullPhoneNumber, country: $fallbackCountry"
            )
            null
        }
    }

    fun isValidPhoneNumber(country: Country, nonPrefixedPhoneNumber: String): Boolean {
        // A single leading zero is dropped before the dialing code is prepended; for example, +44
        // and 07123 give +447123.
        val fullNumber = "${country.dialingCode}${nonPrefixedPhoneNumber.removePrefix("0")}"
        return try {
            isPlausibleNumber(fullNumber)
        } catch (e: Exception) {
            false
        }
    }

    fun isPlausibleNumber(text: String): Boolean {
        val plausibleNumber = "\\+?\\d+".toRegex()
        text.matches(plausibleNumber).let { plausible ->
            if (plausible) {
                val phoneLength = text.length
                // The length includes the optional plus, so an accepted string has 4 to 27
                // characters.
                return phoneLength in 4..<28
            }
            return false
        }
    }

}
