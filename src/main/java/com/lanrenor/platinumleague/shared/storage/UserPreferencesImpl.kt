package com.lanrenor.platinumleague.shared.storage

import com.russhwolf.settings.Settings
import preferences.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserPreferencesImpl(private val settings: Settings) : UserPreferences {
    /**
     * These strings are the persisted keys. Changing one, even its spelling, leaves values already
     * stored under it unread.
     */
    companion object {
        internal const val KEY_CLOSE_REALTIME_JUDGING_ATTEMPTS = "key_close_realtime_judging_attempts"
        internal const val KEY_REALTIME_JUDGING_ENABLED = "key_realtime_judging_enabled"
        internal const val KEY_SHOW_REALTIME_JUDGING_TUTORIAL = "key_show_realtime_judging_tutorial"
        internal const val KEY_DNS_SWIPE_TUTORIAL_PER_TOURNAMENT = "key_dns_swipe_tutorial_per_tournament"
        internal const val KEY_SILHOUETTE_ONBOARDING = "key_silhouette_onboarding"
        internal const val KEY_PRESELECTED_DISCIPLINE = "key_preselected_discipline"
        /**
         * Used as a prefix with the discipline appended, e.g. discipline "X" is stored under
         * "key_preselected_apparatus_name_X".
         */
        internal const val KEY_PRESELECTED_APPARATUS_NAME = "key_preselected_apparatus_name_"
        internal const val KEY_APPLICATIONS_OPEN_MESSAGE_SHOWN_ON_TOURNAMENTS =
                "key_applications_open_message_shown_on_tournaments"
        internal const val KEY_SHOW_EDIT_RANK_INFO = "key_show_edit_rank_info"
        internal const val KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_TOURNAMENTS =
                "key_remote_rec_confirmation_dialog_shown_for_tournaments"
        internal const val KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_APPARATUS_ON_TOURNAMENT =
                "key_remote_rec_confirmation_dialog_shown_for_apparatus_on_tournament"
        internal const val KEY_NUMBER_OF_SILHOUETTE_ONBOARDING = "key_number_of_silhouette_onboarding"
        internal const val KEY_SHOW_REALTIME_DEDUCTION_VIDEO_INITIAL_TOOLTIP = "key_show_realtime_deduction_video_intial_tooltip"
        internal const val KEY_SHOW_WATCH_PERFORMANCE_ROTATE_FULLSCREEN_TUTORIAL =
                "key_show_watch_performance_rotate_fullscreen_tutorial"
    }

    /**
     * Each lazy flow is forced by its public property during construction, so it starts from the
     * value stored then. Later changes reach it only through this class's setters.
     */
    private val realtimeJudgingEnabledState by lazy { MutableStateFlow(isRealtimeJudgingEnabled) }
    override val realtimeJudgingEnabledUpdates: StateFlow<Boolean> = realtimeJudgingEnabledState
    private val showRealtimeJudgingTutorialState by lazy { MutableStateFlow(isShowRealtimeJudgingTutorial) }
    override val showRealtimeJudgingTutorialUpdates: StateFlow<Boolean> = showRealtimeJudgingTutorialState
    private val showDisableRealtimeJudgingTutorialState by lazy {
        // The threshold 2 must match setCloseRealtimeJudgingAttempts. The flag turns on from the
        // third attempt.
        MutableStateFlow(closeRealtimeJudgingAttempts > 2)
    }
    override val showDisableRealtimeJudgingTutorialUpdates: StateFlow<Boolean> =
            showDisableRealtimeJudgingTutorialState
    private val showMelmeNiaFullscreenTutorialState by lazy {
        MutableStateFlow(isShowMelmeNiaFullscreenTutorial)
    }
    override val showMelmeNiaFullscreenTutorialUpdates: StateFlow<Boolean> =
            showMelmeNiaFullscreenTutorialState

    override val closeRealtimeJudgingAttempts: Int
        get() = settings.getInt(KEY_CLOSE_REALTIME_JUDGING_ATTEMPTS, 0)

    override fun setCloseRealtimeJudgingAttempts(value: Int) {
        settings.putInt(KEY_CLOSE_REALTIME_JUDGING_ATTEMPTS, value)
        showDisableRealtimeJudgingTutorialState.value = value > 2
    }

    /**
     * Realtime judging defaults to off, while the tutorial and info flags default to true, so they
     * show until set false.
     */
    override val isRealtimeJudgingEnabled: Boolean
        get() = settings.getBoolean(KEY_REALTIME_JUDGING_ENABLED, false)

    override fun setPreselectedApparatusName(apparatusName: String, discipline: String) {
        settings.putString(KEY_PRESELECTED_APPARATUS_NAME + discipline, apparatusName)
    }

    val isShowRealtimeJudgingTutorial: Boolean
        get() = settings.getBoolean(KEY_SHOW_REALTIME_JUDGING_TUTORIAL, true)

    override val preselectedDiscipline: String
        get() = settings.getString(KEY_PRESELECTED_DISCIPLINE, "")

    override val numberOfSilhouetteOnboarding: Int
        get() = settings.getInt(KEY_NUMBER_OF_SILHOUETTE_ONBOARDING, 0)

    override fun isApplicationsOpenMessageShown(tournamentId: String): Boolean {
        return applicationsOpenMessageTournaments.contains(tournamentId)
    }

    override fun getPreselectedApparatusName(discipline: String?): String {
        // A null or empty discipline returns "" without a lookup, so the bare prefix key is never
        // read.
        return if (discipline.isNullOrEmpty()) {
            ""
        } else {
            settings.getString(KEY_PRESELECTED_APPARATUS_NAME + discipline, "")
        }
    }

    override fun isSilhouetteOnboardingShown(tournamentId: String): Boolean {
        // The key is the prefix with the id appended directly, with no separator.
        return settings.getBoolean("$KEY_SILHOUETTE_ONBOARDING$tournamentId", false)
    }

    override fun isDnsSwipeTutorialShown(tournamentId: String): Boolean {
        // Every entry must contain "-" for it[1]. An id holding its own "-" is keyed by its first
        // segment only. An absent id reads as not shown.
        val data = dnsSwipeTutorialTournaments.map { it.split("-") }.associateBy({ it[0] }, { it[1] })
        return data[tournamentId] == "true"
    }

    override fun addDnsSwipeTutorialTournament(tournamentId: String) {
        val data = dnsSwipeTutorialTournaments.map {
            it.split("-")
        }.associateBy({ it[0] }, { it[1] }).toMutableMap()
        // This only inserts. An existing entry, including one reset to "false", keeps its value.
        if (!data.containsKey(tournamentId)) {
            data[tournamentId] = "true"
        }
        setDnsSwipeTutorialTournaments(data.map { "${it.key}-${it.value}" }.toSet())
    }

    override fun addApplicationsOpenMessageTournament(tournamentId: String) {
        if (!isApplicationsOpenMessageShown(tournamentId)) {
            setApplicationsOpenMessageTournaments(applicationsOpenMessageTournaments + tournamentId)
        }
    }

    override fun clearApplicationsOpenMessageTournaments() {
        setApplicationsOpenMessageTournaments(setOf())
    }

    override val isShowEditRankInfo: Boolean
        get() = settings.getBoolean(KEY_SHOW_EDIT_RANK_INFO, true)

    val isShowRealtimeDeductionVideoInitialTooltip: Boolean
        get() = settings.getBoolean(KEY_SHOW_REALTIME_DEDUCTION_VIDEO_INITIAL_TOOLTIP, true)

    /**
     * Each getter parses a fresh set, and changes to it are not saved, so use the matching setter.
     * An empty stored value yields a set holding one empty string.
     */
    val remoteRecConfirmationTournaments: MutableSet<String>
        get() {
            return settings.getString(KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_TOURNAMENTS, "")
                .split(",").toMutableSet()
        }

    val remoteRecConfirmationApparatusTournaments: MutableSet<String>
        get() {
            return settings.getString(KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_APPARATUS_ON_TOURNAMENT, "")
                .split(",").toMutableSet()
        }

    val isShowMelmeNiaFullscreenTutorial: Boolean
        get() = settings.getBoolean(KEY_SHOW_WATCH_PERFORMANCE_ROTATE_FULLSCREEN_TUTORIAL, true)

    val applicationsOpenMessageTournaments: MutableSet<String>
        get() {
            return settings.getString(KEY_APPLICATIONS_OPEN_MESSAGE_SHOWN_ON_TOURNAMENTS, "")
                .split(",").toMutableSet()
        }

    // Entries are stored as "<tournamentId>-<true|false>"
    val dnsSwipeTutorialTournaments: MutableSet<String>
        get() {
            // The default "-" parses to one entry with an empty key and value, e.g. "-,7-true"
            // maps to {"" to "", "7" to "true"}.
            return settings.getString(KEY_DNS_SWIPE_TUTORIAL_PER_TOURNAMENT, "-")
                .split(",").toMutableSet()
        }

    fun isRemoteRecConfirmationShownForTournament(tournament: String): Boolean {
        return remoteRecConfirmationTournaments.contains(tournament)
    }

    override fun shouldShowRemoteRecConfirmation(tournament: String, apparatus: String, isTeam: Boolean): Boolean {
        // Teams see the dialog until both the tournament and this tournament-apparatus pair are
        // recorded. Individuals see it once per tournament.
        return if (isTeam) {
            !isRemoteRecConfirmationShownForTournament(tournament) ||
                    !remoteRecConfirmationApparatusTournaments.contains("$tournament-$apparatus")
        } else !isRemoteRecConfirmationShownForTournament(tournament)
    }

    override fun setRealtimeJudgingEnabled(value: Boolean) {
        settings.putBoolean(KEY_REALTIME_JUDGING_ENABLED, value)
        realtimeJudgingEnabledState.value = value
    }

    override fun setShowRealtimeJudgingTutorial(value: Boolean) {
        settings.putBoolean(KEY_SHOW_REALTIME_JUDGING_TUTORIAL, value)
        showRealtimeJudgingTutorialState.value = value
    }

    override fun resetDnsSwipeTutorial(tournamentId: String) {
        val data = dnsSwipeTutorialTournaments.map {
            it.split("-")
        }.associateBy({ it[0] }, { it[1] }).toMutableMap()
        // This only flips ids already recorded, since an absent id already reads as not shown.
        if (data.containsKey(tournamentId)) {
            data[tournamentId] = "false"
        }
        setDnsSwipeTutorialTournaments(data.map { "${it.key}-${it.value}" }.toSet())
    }

    override fun markSilhouetteOnboardingShown(tournamentId: String) {
        settings.putBoolean("$KEY_SILHOUETTE_ONBOARDING$tournamentId", true)
    }

    override fun setPreselectedDiscipline(discipline: String) {
        settings.putString(KEY_PRESELECTED_DISCIPLINE, discipline)
    }

    /**
     * Clearing both lists makes the dialog show again for team and individual calls.
     */
    override suspend fun clearRemoteRecConfirmations() {
        setRemoteRecConfirmationTournaments(setOf())
        setRemoteRecConfirmationApparatusTournaments(setOf())
    }

    /** Removes every stored preference (on log-out). */
    override fun clear() = settings.clear()

    override fun setNumberOfSilhouetteOnboarding(value: Int) {
        settings.putInt(KEY_NUMBER_OF_SILHOUETTE_ONBOARDING,value)
    }

    fun setApplicationsOpenMessageTournaments(value: Set<String>) {
        // Ids must not contain ",", the separator. A set parsed from an empty value keeps a
        // leading comma, e.g. {"", "12"} is written as ",12".
        settings.putString(KEY_APPLICATIONS_OPEN_MESSAGE_SHOWN_ON_TOURNAMENTS, value.joinToString(","))
    }

    fun setDnsSwipeTutorialTournaments(value: Set<String>) {
        settings.putString(KEY_DNS_SWIPE_TUTORIAL_PER_TOURNAMENT, value.joinToString(","))
    }

    fun setRemoteRecConfirmationTournaments(value: Set<String>) {
        settings.putString(KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_TOURNAMENTS, value.joinToString(","))
    }

    fun setRemoteRecConfirmationApparatusTournaments(value: Set<String>) {
        settings.putString(
                KEY_REMOTE_REC_CONFIRMATION_DIALOG_SHOWN_FOR_APPARATUS_ON_TOURNAMENT,
                value.joinToString(",")
        )
    }

    override fun markRemoteRecConfirmationShown(tournament: String, apparatusId: String, isTeam: Boolean) {
        // Non-team calls record only the tournament, so a later team call for it still shows until
        // its pair is recorded.
        if (!isRemoteRecConfirmationShownForTournament(tournament)) {
            setRemoteRecConfirmationTournaments(remoteRecConfirmationTournaments + tournament)
        }
        if (isTeam && !remoteRecConfirmationApparatusTournaments.contains("$tournament-$apparatusId")) {
            setRemoteRecConfirmationApparatusTournaments(
                    remoteRecConfirmationApparatusTournaments + "$tournament-$apparatusId"
            )
        }
    }

    private val showRealtimeDeductionVideoInitialTooltipState by lazy {
        MutableStateFlow(isShowRealtimeDeductionVideoInitialTooltip)
    }

    override val showRealtimeDeductionVideoInitialTooltipUpdates: StateFlow<Boolean> =
            showRealtimeDeductionVideoInitialTooltipState

    override fun setShowMelmeNiaFullscreenTutorial(value: Boolean) {
        settings.putBoolean(KEY_SHOW_WATCH_PERFORMANCE_ROTATE_FULLSCREEN_TUTORIAL, value)
        showMelmeNiaFullscreenTutorialState.value = value
    }

    /**
     * No flow emits for this flag, so readers see changes only by reading isShowEditRankInfo
     * again.
     */
    override fun setShowEditRankInfo(value: Boolean) {
        settings.putBoolean(KEY_SHOW_EDIT_RANK_INFO, value)
    }
}
