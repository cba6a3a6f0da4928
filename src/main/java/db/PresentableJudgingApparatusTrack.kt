/*
 * Groups one apparatus's judging slots with its name and list-visibility flag.
 */
package db

data class PresentableJudgingApparatusTrack(
    val apparatusId: String,
    val apparatusName: String,
    val showViewJudgingList: Boolean,
    val judgeSlots: List<PresentableJudgingSlot>
)
