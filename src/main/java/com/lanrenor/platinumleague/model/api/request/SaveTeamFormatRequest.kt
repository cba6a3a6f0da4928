/*
 * Body holding two team-format counts sent as integers.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Both counts are non-null Ints with no defaults or range checks.
 */
data class SaveTeamFormatRequest (
    @SerializedName("teamFormatMinMembers")
    val teamFormatMinMembers: Int,
    @SerializedName("teamFormatAdditionalMembers")
    val teamFormatAdditionalMembers: Int
)
