/*
 * Converts a JudgingList into a RankingList. Each apparatus track becomes a presentable group, and
 * each of its judge slots becomes an entry. The track's apparatusId is passed down so every entry
 * carries its parent's id.
 */
package app.team.mapper

import app.judging.model2.JudgingList
import db.PresentableJudgingApparatusTrack
import db.PresentableJudgingSlot
import db.RankingList

private fun JudgingList.ApparatusTrack.mapGroup(): PresentableJudgingApparatusTrack = PresentableJudgingApparatusTrack(
    apparatusId = this.apparatusId,
    apparatusName = this.apparatusName,
    showViewJudgingList = this.hasItemsToJudge,
    judgeSlots = this.judgeSlots.map { it.mapEntry(this.apparatusId) },
)

/**
 * judgeRoles are joined with ", ", so ["D", "E"] becomes "D, E".
 */
private fun JudgingList.JudgeSlot.mapEntry(apparatusId: String) = PresentableJudgingSlot(
    apparatusId = apparatusId,
    apparatusTrackId = this.apparatusTrackId,
    title = this.title,
    status = this.status,
    judgeRoles = this.judgeRoles.joinToString(", "),
    isDone = this.isDone,
)

fun JudgingList.mapRanking(): RankingList = RankingList(
    apparatusTracksList = this.apparatusTracks.map { it.mapGroup() },
)
