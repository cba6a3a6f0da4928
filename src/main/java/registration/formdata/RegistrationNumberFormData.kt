/*
 * Holds the selected country and the entered phone number during registration, and offers three
 * checks built on PhoneNumberFormatter. validPhoneNumber yields the local digits,
 * getFullPhoneNumber yields the number with the dialing code in front, and isPhoneNumberValid
 * gives a yes or no from the country-aware validator. Each returns null or false when no country
 * is selected.
 */
package registration.formdata

import app.ui.PhoneNumberFormatter
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

data class RegistrationNumberFormData(
    val country: Country? = null,
    val phoneNumber: String? = null
) {
    val validPhoneNumber: String?
        get() {
            val country = this.country ?: return null
            // Local part of the number, without the dialing code or a leading 0
            val cleanPhoneNumber = if (phoneNumber?.startsWith("+") == true) {
                // Only the country's own dialing code is removed; with a dialing code of "+44",
                // "+447700900123" becomes "7700900123". In the other branch removePrefix strips at
                // most one leading "0".
                phoneNumber.removePrefix(country.dialingCode)
            } else {
                phoneNumber?.removePrefix("0")
            }

            val phoneNumberValid = cleanPhoneNumber?.let {
                try {
                    // Any exception thrown by the plausibility check counts as invalid, the same
                    // as a false result.
                    if (PhoneNumberFormatter.isPlausibleNumber(it)) Unit else null
                } catch (e: Exception) {
                    null
                }
            }
            if (phoneNumberValid == null) {
                return null
            }

            return cleanPhoneNumber
        }

    fun getFullPhoneNumber(): String? {
        val country = this.country ?: return null
        val cleanPhoneNumber = if (phoneNumber?.startsWith("+") == true) {
            this.phoneNumber // A number that already starts with + is kept as entered
        } else {
            country.dialingCode + phoneNumber?.removePrefix("0")
        }

        val phoneNumberValid = try {
            PhoneNumberFormatter.isPlausibleNumber(cleanPhoneNumber)
        } catch (e: Exception) {
            return null
        }

        if (!phoneNumberValid) {
            return null
        }

        return cleanPhoneNumber
    }

    fun isPhoneNumberValid(): Boolean {
        return this.country != null &&
                !this.phoneNumber.isNullOrEmpty() &&
                country?.let {
                    PhoneNumberFormatter.isValidPhoneNumber(it, phoneNumber)
                } == true
    }
}
