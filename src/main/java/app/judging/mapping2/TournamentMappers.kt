/*
 * Converts a tournament's judging list response into the JudgingList model, mapping each apparatus
 * track and each judge slot inside it in order. Only toTournament is visible outside this file.
 */
package app.judging.mapping2

import app.judging.model2.JudgingList
import judging.api.model.JudgingListResponse

private fun JudgingListResponse.ApparatusTrack.toRound(): JudgingList.ApparatusTrack {
    val judgeSlots = judgeSlots.map(JudgingListResponse.JudgeSlot::toPlayer)
    return JudgingList.ApparatusTrack(apparatusName, apparatusId, hasItemsToJudge, judgeSlots)
}

private fun JudgingListResponse.JudgeSlot.toPlayer(): JudgingList.JudgeSlot {
    return JudgingList.JudgeSlot(apparatusTrackId, title, judgeRoles, isDone, statusSubLabel)
}

fun JudgingListResponse.toTournament(): JudgingList {

    val apparatusTracks = apparatusTracks.map(JudgingListResponse.ApparatusTrack::toRound)
    return JudgingList(tournamentId, tournamentName, apparatusTracks)
}
