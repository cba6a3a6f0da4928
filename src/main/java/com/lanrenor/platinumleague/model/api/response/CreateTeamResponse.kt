/*
 * Gson-mapped reply holding the identifier of a newly created tournament team.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class CreateTeamResponse(
        @SerializedName("tournamentTeamId") val tournamentTeamId: String
)
