/*
 * Builds a ConsumeAudienceCode from a response by copying its event id, tournament id and
 * tournament name in order.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.ConsumeAudienceCode
import com.lanrenor.platinumleague.model.api.response.ConsumeAudienceCodeResponse

fun toConsumeAudienceCode(response: ConsumeAudienceCodeResponse): ConsumeAudienceCode {
    return ConsumeAudienceCode(
        response.eventId,
        response.tournamentId,
        response.tournamentName
    )
}
