/*
 * Holds one named option parsed from JSON by Gson: its label, display texts keyed by integer, and
 * an optional default integer.
 */
package com.lanrenor.platinumleague.model.api.response

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class OptionResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("values")
    val values: HashMap<Int, String>,
    @SerializedName("default")
    val default: Int?
)
