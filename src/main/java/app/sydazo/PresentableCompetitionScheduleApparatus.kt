/*
 * Schedule node for one apparatus, where every field, including the programs list, may be null.
 */
package app.sydazo

data class PresentableCompetitionScheduleApparatus(
    val name: String?,
    val apparatusId: String?,
    val iconURI: String?,
    val programs: List<PresentableCompetitionScheduleProgram>?
)
