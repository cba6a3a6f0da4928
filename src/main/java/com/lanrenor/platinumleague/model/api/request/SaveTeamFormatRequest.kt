package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * Both counts are non-null Ints, and this class accepts any value, including zero or negative.
 */
data class SaveTeamFormatRequest (
    @c_2("teamFormatMinMembers")
    val teamFormatMinMembers: Int,
    @c_2("teamFormatAdditionalMembers")
    val teamFormatAdditionalMembers: Int
)
