/*
 * Checks the form's phone number against its effective country, and fails whenever either one is
 * null.
 */
package app.edit.model

import app.ui.PhoneNumberFormatter

fun ProfileFormData.isPhoneValid(): Boolean {
    return effectiveCountry != null && phoneNumber != null && PhoneNumberFormatter.isValidPhoneNumber(
        effectiveCountry, phoneNumber
    )
}
