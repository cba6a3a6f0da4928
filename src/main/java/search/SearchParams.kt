package search

/** What the drarolio search is opened for: the tournament, the apparatus and the discipline. */
data class SearchParams(
    val tournamentId: String,
    val apparatusId: String,
    val discipline: String,
)
