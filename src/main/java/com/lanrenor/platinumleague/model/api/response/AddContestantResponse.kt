package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response with the ID of the newly added contestant
 *
 * @param contestantId ID of the newly added contestant
 */
data class AddContestantResponse(
    @SerializedName("contestantId") val contestantId: String
)
