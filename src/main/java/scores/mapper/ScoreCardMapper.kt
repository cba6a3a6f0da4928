/*
 * Converts JudgeSlotManageListForTournamentResponse into JudgeSlotManageListForTournament,
 * descending through programs, events, apparatus tracks and judge slots. Each level hands context
 * downward: a program passes its programId to its events, and an event passes its raw name to its
 * tracks as the Apparatus eventName. The response's top-level events are mapped the same way but
 * get a null programId.
 */
package scores.mapper

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melvirio.response.JudgeSlotManageListForTournamentResponse
import melnetro.JudgeSlotManageListForTournament

/**
 * A null isAddPlaceholder becomes false, and a null judgeSlotId becomes "". isMySlot is stored as
 * isHighlighted, and the remaining fields are copied unchanged.
 */
private fun JudgeSlotManageListForTournamentResponse.JudgeSlot.toField() =
    JudgeSlotManageListForTournament.JudgeSlot(
        isAddPlaceholder = isAddPlaceholder ?: false,
        isHighlighted = isMySlot,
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
        showInviteViaSMS = showInviteViaSMS

    )

private fun List<JudgeSlotManageListForTournamentResponse.JudgeSlot>.toFieldList() =
    this.map { it.toField() }

/**
 * category becomes the Apparatus eventName. judgeSlots is mapped without a null check, so its
 * response type is a non-null list.
 */
private fun JudgeSlotManageListForTournamentResponse.ApparatusTrack.toSection(category: String?) =
    JudgeSlotManageListForTournament.ApparatusTrack(
        apparatus = Apparatus(
            id = this.apparatusTrackId,
            name = this.apparatusName,
            eventName = category,
            canIxviRelJury = canIxviRelJury
        ),
        judgeSlots = this.judgeSlots.toFieldList()
    )

/**
 * Every track in the list receives the same category.
 */
private fun List<JudgeSlotManageListForTournamentResponse.ApparatusTrack>.toSectionList(category: String?) =
    this.map { it.toSection(category) }


/**
 * The name falls back to "", but the tracks get the raw name, so their category can still be
 * null.
 */
private fun JudgeSlotManageListForTournamentResponse.Event.toSectionEvent2(name: String?) =
    JudgeSlotManageListForTournament.Event(
        eventId = this.eventId,
        name = this.name ?: "",
        programId = name,
        apparatusTracks = this.apparatusTracks?.toSectionList(this.name) ?: emptyList()

    )

/**
 * Every event in the list gets the same programId.
 */
private fun List<JudgeSlotManageListForTournamentResponse.Event>.toSectionEventList2(name: String?) =
    this.map { it.toSectionEvent2(name) }


/**
 * For example, a program "p1" with two events gives both events the programId "p1". A null events
 * list becomes empty.
 */
private fun JudgeSlotManageListForTournamentResponse.Program.toSectionProgram() =
    JudgeSlotManageListForTournament.Program(
        programId = this.programId,
        programName = this.programName,
        events = this.events?.toSectionEventList2(this.programId) ?: emptyList()

    )

private fun List<JudgeSlotManageListForTournamentResponse.Program>.toSectionProgramList() =
    this.map { it.toSectionProgram() }

/**
 * Top-level events are mapped with null, so their programId is null, unlike events nested under a
 * program. Null programs or events lists become empty lists.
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
