/*
 * Gson request body that adds a recorder to a tournament, with their name, phone number split into
 * country prefix and number, country code and avatar image; every field is non-null.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

data class AddRecorderToTournamentRequest(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("phoneNumberCountryPrefix")
    val phoneNumberCountryPrefix: String,
    @SerializedName("tournamentId")
    val tournamentId: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("avatarImage")
    val avatarImage: String,
)
