/*
 * Extending ArrayList lets Gson read a top-level JSON array of discipline items straight into this
 * type.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

class DisciplinesResponse : ArrayList<DisciplinesResponse.Item>() {
    /**
     * id is an Int here, unlike the String id in CreateTournamentOptionsResponse.Discipline.
     */
    data class Item(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("iconURI")
        val iconUri: String,
    )
}
