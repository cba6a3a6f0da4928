/*
 * Holds a user profile as returned by the API. The id is an Int, and the phone number and its
 * country prefix are separate strings. Name, avatar and country fields are nullable, while
 * mustSetPassword is a required flag.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class MyProfileResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("phoneNumberCountryPrefix")
    val phoneNumberCountryPrefix: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("avatarURI")
    val avatarURI: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("mustSetPassword")
    val mustSetPassword: Boolean
)
