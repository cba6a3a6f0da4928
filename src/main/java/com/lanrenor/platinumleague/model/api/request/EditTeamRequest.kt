package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * The one field, name, is non-null with no default, so callers must always supply it.
 */
data class EditTeamRequest(
    @c_2("name")
    val name: String
)
