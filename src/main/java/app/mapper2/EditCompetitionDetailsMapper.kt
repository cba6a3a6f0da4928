package app.mapper2

import com.lanrenor.platinumleague.model.EditCompetitionDetails
import com.lanrenor.platinumleague.model.api.request.EditCompetitionDetailsRequest
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType

/**
 * takes a [PrivacyType] value and returns it's respective flag code.
 * Used as param in [EditCompetitionDetailsRequest]
 */
fun PrivacyType.toPrivacyCode(): Int =
    when (this) {
        // These codes match the strings read in mapCompetitionDetails: Private is 1, Public is 2.
        PrivacyType.Private -> 1
        PrivacyType.Public -> 2
        // Unknown has no code and throws here. A null privacyType skips this call and sends null
        // privacy.
        PrivacyType.Unknown -> throw Exception("Unsupported Privacy type, please check your code.")
    }

/**
 * Creates a [EditCompetitionDetailsRequest] object from this [EditCompetitionDetails].
 */
fun EditCompetitionDetails.toEditCompetitionDetailsRequest(): EditCompetitionDetailsRequest =
    EditCompetitionDetailsRequest(
        tournamentTitle = tournamentTitle,
        startDate = startDate,
        startTime = startTime,
        apparatusIds = apparatusIds,
        privacyType = privacyType?.toPrivacyCode(),
        apparatusOptions = apparatusOptions,
        competitionTypeIds = competitionTypeIds,
        competitionTypeOptions = competitionTypeOptions
    )
