/*
 * Gson-mapped list of phone numbers. Each entry has an optional raw value, an optional canonical
 * form and optional metadata carrying a verified flag, and the list itself may be null.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class GooglePhoneNumbersResponse(
    @SerializedName("phoneNumbers")
    val phoneNumbers: List<PhoneNumber>?
) {
    data class PhoneNumber(
        @SerializedName("metadata")
        val metadata: PhoneMetadata?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("canonicalForm")
        val canonicalForm: String?
    ) {
        data class PhoneMetadata(
            @SerializedName("verified")
            val verified: Boolean
        )
    }
}
