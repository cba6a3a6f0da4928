/*
 * Holds immutable judging data for one tournament, broken down into apparatus tracks, each
 * carrying a flag and its judge slots.
 */
package app.judging.model2

data class JudgingList(
    val tournamentId: String,
    val tournamentName: String?,
    val apparatusTracks: List<ApparatusTrack>
) {
    data class ApparatusTrack(
        val apparatusName: String,
        val apparatusId: String,
        val hasItemsToJudge: Boolean,
        val judgeSlots: List<JudgeSlot>

    )

    /**
     * Each slot records its owning track through apparatusTrackId and keeps its done flag separate
     * from its optional status text.
     */
    data class JudgeSlot(
        val apparatusTrackId: String,
        val title: String?,
        val judgeRoles: List<String>,
        val isDone: Boolean,
        val status: String?
    )

}
