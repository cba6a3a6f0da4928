package scores.mapper

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melvirio.response.JudgeSlotManageListForTournamentResponse
import melnetro.JudgeSlotManageListForTournament

/**
 * A missing isAddPlaceholder counts as false, and a missing judgeSlotId becomes "".
 */
private fun JudgeSlotManageListForTournamentResponse.JudgeSlot.toField() =
    JudgeSlotManageListForTournament.JudgeSlotActions(
        isAddPlaceholder = isAddPlaceholder ?: false,
        isMySlot = isMySlot,
        judgeSlotId = judgeSlotId ?: "",
        judgeRole = judgeRole,
        judgeType = judgeType,
        userId = userId,
        displayName = displayName,
        phoneNumber = phoneNumber,
        avatarURI = avatarURI,
        canDelete = canDelete,
        canUnassign = canUnassign,
        canAssign = canAssign,
        isInviteViaSMS = isInviteViaSMS

    )

private fun List<JudgeSlotManageListForTournamentResponse.JudgeSlot>.toFieldList() =
    this.map { it.toField() }

/**
 * category becomes the apparatus eventName on every track in this list.
 */
private fun JudgeSlotManageListForTournamentResponse.ApparatusTrack.toSection(category: String?) =
    JudgeSlotManageListForTournament.ApparatusTrack(
        apparatus = Apparatus(
            id = this.apparatusTrackId,
            name = this.apparatusName,
            eventName = category,
            canIxviRelJury = isCanIxviRelJury
        ),
        inputFields = this.judgeSlots.toFieldList()
    )

private fun List<JudgeSlotManageListForTournamentResponse.ApparatusTrack>.toSectionList(category: String?) =
    this.map { it.toSection(category) }


/**
 * eventName falls back to "", but the tracks get the raw name, so their category can still be
 * null.
 */
private fun JudgeSlotManageListForTournamentResponse.Event2.toSectionEvent2(name: String?) =
    JudgeSlotManageListForTournament.Event2(
        eventId = this.eventId,
        eventName = this.name ?: "",
        programName = name,
        apparatusTracks = this.apparatusTracks?.toSectionList(this.name) ?: emptyList()

    )

/**
 * Every event in the list gets the same programName.
 */
private fun List<JudgeSlotManageListForTournamentResponse.Event2>.toSectionEventList2(name: String?) =
    this.map { it.toSectionEvent2(name) }


private fun JudgeSlotManageListForTournamentResponse.Program.toSectionProgram() =
    JudgeSlotManageListForTournament.Program(
        programId = this.programId,
        programName = this.programName,
        events = this.events?.toSectionEventList2(this.programId) ?: emptyList()

    )

private fun List<JudgeSlotManageListForTournamentResponse.Program>.toSectionProgramList() =
    this.map { it.toSectionProgram() }

/**
 * Events at the top level get null as their program name. Missing programs or events lists become
 * empty lists.
 */
fun JudgeSlotManageListForTournamentResponse.toScoreCard(): JudgeSlotManageListForTournament =
    JudgeSlotManageListForTournament(
        tournamentId = this.tournamentId,
        disciplineId = this.disciplineId,
        disciplineName = this.disciplineName,
        programId = this.programId,
        programName = this.programName,
        hasPrograms = this.hasPrograms,


        programs = this.programs?.toSectionProgramList() ?: emptyList(),
        events = this.events?.toSectionEventList2(null) ?: emptyList()
    )
