/*
 * Carries the text and button labels of a confirm prompt for moving a contestant. Because
 * acceptParameters is typed Any?, Gson builds it from generic maps, lists, strings, numbers or
 * booleans.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class MoveContestantResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("acceptLabel")
    val acceptLabel: String,
    @SerializedName("cancelLabel")
    val cancelLabel: String,
    @SerializedName("acceptParameters")
    val acceptParameters: Any?
)
