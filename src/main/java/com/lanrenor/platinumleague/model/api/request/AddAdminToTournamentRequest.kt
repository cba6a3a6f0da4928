/*
 * Request body that Gson turns into JSON to add an admin to a tournament; each property is written
 * under the name in its annotation.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * All seven fields are non-null Strings, so each must be supplied when the object is built.
 */
data class AddAdminToTournamentRequest(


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
        val avatarImage: String

)
