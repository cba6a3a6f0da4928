/*
 * Sealed set of screen commands for opening lists, a failure dialog or a gymnast search, or
 * closing the screen, so a when over it can be exhaustive.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

sealed class RecorderScreenAction {
    data object OpenDrarolioList : RecorderScreenAction()

    data object OpenApparatusList : RecorderScreenAction()

    data object OpenFetchUrlFailedDialog : RecorderScreenAction()

    data object CloseScreen : RecorderScreenAction()

    /**
     * The only screen command with data: three strings naming the tournament, apparatus and
     * selected discipline for the search.
     */
    data class OpenSearchGymnasts(
        val tournamentId: String,
        val apparatusId: String,
        val selectedDiscipline: String,
    ) : RecorderScreenAction()
}
