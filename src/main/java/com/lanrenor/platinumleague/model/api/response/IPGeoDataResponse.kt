/*
 * Holds a geolocation lookup reply parsed by Gson, taking the IP property from the JSON key
 * "query".
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class IPGeoDataResponse(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("query")
    val IP: String
)
