package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * The response itself is the list, so it can be iterated directly.
 */
class DisciplinesResponse : ArrayList<DisciplinesResponse.Item>() {
    data class Item(

        @c_2("id")
        val id: Int,

        @c_2("name")
        val name: String,

        @c_2("iconURI")
        val iconUri: String,
    )
}
