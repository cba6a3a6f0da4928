package com.lanrenor.platinumleague.model.api.response

import json.JsonName

/**
 * The IP is read from the JSON key "query", not from a key named after it.
 */
data class IPGeoDataResponse(
    @JsonName("countryCode")
    val countryCode: String,
    @JsonName("country")
    val country: String,
    @JsonName("city")
    val city: String,
    @JsonName("query")
    val IP: String
)
