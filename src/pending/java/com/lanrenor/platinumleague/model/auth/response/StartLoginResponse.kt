package com.lanrenor.platinumleague.model.auth.response

import json.JsonName

/**
 * Result of starting a login: a single non-nullable challengeId String.
 */
data class StartLoginResponse(
    @JsonName("challengeId")
    val challengeId: String
)
