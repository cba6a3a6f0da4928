package com.lanrenor.platinumleague.model.api.response

import serialization.FieldKey

/**
 * All three fields are non-nullable, unlike audienceCode in CompetitionNavigationResponse.
 */
data class ConsumeAudienceCodeResponse(
    @FieldKey("eventId")
    val eventId: String,
    @FieldKey("tournamentId")
    val tournamentId: String,
    @FieldKey("tournamentName")
    val tournamentName: String
)
