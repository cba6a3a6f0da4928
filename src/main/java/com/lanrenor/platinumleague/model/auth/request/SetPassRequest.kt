package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * Carries only the password, which is never null.
 */
data class SetPassRequest(
    @c_2("password")
    val password: String
)
