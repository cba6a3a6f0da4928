package preferences

import kotlinx.coroutines.flow.StateFlow

interface UserPreferences {
    val realtimeJudgingEnabledUpdates: StateFlow<Boolean>
    val showRealtimeJudgingTutorialUpdates: StateFlow<Boolean>
    val showDisableRealtimeJudgingTutorialUpdates: StateFlow<Boolean>
    val showMelmeNiaFullscreenTutorialUpdates: StateFlow<Boolean>
    val showRealtimeDeductionVideoInitialTooltipUpdates: StateFlow<Boolean>
    val closeRealtimeJudgingAttempts: Int
    val isRealtimeJudgingEnabled: Boolean
    val preselectedDiscipline: String
    val numberOfSilhouetteOnboarding: Int
    val isShowEditRankInfo: Boolean

    fun setCloseRealtimeJudgingAttempts(value: Int)
    fun setRealtimeJudgingEnabled(value: Boolean)
    fun setShowRealtimeJudgingTutorial(value: Boolean)
    fun setShowMelmeNiaFullscreenTutorial(value: Boolean)
    fun setShowEditRankInfo(value: Boolean)
    fun setPreselectedDiscipline(discipline: String)
    fun setPreselectedApparatusName(apparatusName: String, discipline: String)
    fun getPreselectedApparatusName(discipline: String?): String
    fun setNumberOfSilhouetteOnboarding(value: Int)
    fun isSilhouetteOnboardingShown(tournamentId: String): Boolean
    fun markSilhouetteOnboardingShown(tournamentId: String)
    fun isDnsSwipeTutorialShown(tournamentId: String): Boolean
    fun addDnsSwipeTutorialTournament(tournamentId: String)
    fun resetDnsSwipeTutorial(tournamentId: String)
    fun isApplicationsOpenMessageShown(tournamentId: String): Boolean
    fun addApplicationsOpenMessageTournament(tournamentId: String)
    fun clearApplicationsOpenMessageTournaments()
    fun shouldShowRemoteRecConfirmation(tournament: String, apparatus: String, isTeam: Boolean): Boolean
    fun markRemoteRecConfirmationShown(tournament: String, apparatusId: String, isTeam: Boolean)
    suspend fun clearRemoteRecConfirmations()
    fun clear()
}
