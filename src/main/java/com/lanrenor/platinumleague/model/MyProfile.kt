/*
 * Holds a user profile with one derived field.
 */
package com.lanrenor.platinumleague.model

data class MyProfile(
    val id: Int,
    val phoneNumber: String,
    val phoneNumberCountryPrefix: String,
    val displayName: String,
    val firstName: String?,
    val lastName: String?,
    val avatarURI: String?,
    val countryCode: String?,
    val countryName: String?,
    val mustSetPassword: Boolean
) {
    /**
     * Joined once, without separator: "+1" plus "5550100" gives "+15550100".
     */
    val fullPhoneNumber = phoneNumberCountryPrefix + phoneNumber
}
