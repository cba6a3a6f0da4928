/*
 * Body carrying a team's new name.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * name is non-null, so a value must be supplied.
 */
data class EditTeamRequest(
    @SerializedName("name")
    val name: String
)
