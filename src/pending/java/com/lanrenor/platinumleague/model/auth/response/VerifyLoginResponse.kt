package com.lanrenor.platinumleague.model.auth.response

import json.JsonName

/**
 * Both tokens are non-nullable Strings, so each must be present.
 */
data class VerifyLoginResponse (
    @JsonName("accessToken")
    val accessToken: String,
    @JsonName("refreshToken")
    val refreshToken: String
)
