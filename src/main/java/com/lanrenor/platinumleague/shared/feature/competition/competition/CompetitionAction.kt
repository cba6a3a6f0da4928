/*
 * Defines the requests the competition screen can raise, each a data class holding the ids and
 * display strings its handler needs. Because the class is sealed, a when over it can cover every
 * subtype without an else branch.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

/**
 * Actions: user-initiated actions on the competition screen.
 */
sealed class CompetitionAction {
    data class ManageCompetition(val tournamentId: String) : CompetitionAction()
    data class ShareCompetition(
        val tournamentId: String,
        val tournamentName: String,
        val audienceCode: String,
    ) : CompetitionAction()
    data class OpenSchedule(val tournamentId: String) : CompetitionAction()
    data class OpenFullscreenVideo(
        val contestantSlotId: String,
        val posterImageUrl: String,
        val videoUrl: String,
    ) : CompetitionAction()
    /**
     * userId is the only nullable field among all the actions, so a handler must accept it being
     * absent.
     */
    data class OpenContestantPerformance(
        val contestantSlotId: String,
        val eventId: String,
        val tournamentId: String,
        val userId: String?,
        val apparatusName: String,
    ) : CompetitionAction()
    data class OpenMelviRio(
        val apparatusTrackId: String,
        val apparatusName: String,
        val eventId: String,
        val tournamentId: String,
    ) : CompetitionAction()
    data class OpenUrl(val url: String) : CompetitionAction()
}
