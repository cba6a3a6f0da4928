/*
 * Turns the competition-details-for-edit response into its edit model: apparatus tracks and
 * competition types are mapped item by item, and the privacy string becomes a PrivacyType.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.CompetitionDetailsForEdit
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType

/**
 * A null options list stays null rather than becoming empty; each option goes through toOption.
 */
private fun mapApparatusTrack(data: CompetitionDetailsForEditResponse.ApparatusTrack): CompetitionDetailsForEdit.ApparatusTrack =
    CompetitionDetailsForEdit.ApparatusTrack(
        apparatusId = data.apparatusId,
        name = data.name,
        active = data.active,
        canBeEdited = data.canBeEdited,
        options = data.options?.map { it.toOption() }
    )

/**
 * A missing canBeChanged is read as true, so a type stays changeable unless the response says
 * otherwise; null options stay null.
 */
fun CompetitionDetailsForEditResponse.CompetitionType.mapCompetitionType(): CompetitionDetailsForEdit.CompetitionType =
    CompetitionDetailsForEdit.CompetitionType(
        id = id,
        name = name,
        active = active,
        canBeChanged = canBeChanged ?: true,
        options = options?.map { mapOptionCompetitionType(it) }
    )

private fun mapOptionCompetitionType(data: CompetitionDetailsForEditResponse.OptionCompetitionTypeResponse): CompetitionDetailsForEdit.OptionCompetitionType =
    CompetitionDetailsForEdit.OptionCompetitionType(
        name = data.name,
        label = data.label,
        default = data.default,
        canBeChanged = data.canBeChanged
    )

/**
 * Privacy "1" maps to Private and "2" to Public; any other value, such as "3", gives Unknown,
 * which toPrivacyCode throws on when an edit request is built.
 */
fun CompetitionDetailsForEditResponse.mapCompetitionDetails(): CompetitionDetailsForEdit =
    CompetitionDetailsForEdit(
        tournamentTitle = tournamentTitle,
        categoryName = categoryName,
        startDate = startDate,
        startTime = startTime,
        apparatusTracks = apparatusTracks.map { mapApparatusTrack(it) },
        privacyType = when (privacy) {
            "1" -> PrivacyType.Private
            "2" -> PrivacyType.Public
            else -> PrivacyType.Unknown
        },
        canEditTournamentPrivacy = canEditPrivacy,
        canEditEventData = canEditEventData,
        competitionTypes = competitionTypes.map { it.mapCompetitionType() }
    )
