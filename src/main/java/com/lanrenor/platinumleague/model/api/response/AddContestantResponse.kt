package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Response with the ID of the newly added contestant
 *
 * @param contestantId ID of the newly added contestant
 */
data class AddContestantResponse(
    @c_2("contestantId") val contestantId: String
)
