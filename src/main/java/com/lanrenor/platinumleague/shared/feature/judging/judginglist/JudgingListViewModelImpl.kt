/*
 * Presents the judging list for one tournament and apparatus, and turns the judge's taps into
 * navigation actions, errors and score submissions. The list source's flow feeds judgingData, and
 * every output reads from it. The toolbar state combines judgingData with the realtime preference.
 * The visible list also merges in slot statuses and user presences and filters by searchQuery. The
 * user-action methods look up the contestant in the list that judgingData.first() returns and emit
 * an event on _action or an error. onDestroy must come last, because it clears the source and
 * closes the Koin scope that holds the source.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import app.lanrilix.ScoreOverrideBuilder
import zenrifen.ContainerZenriFen
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.LoadState
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.judging.di.judgingFlowSourceQualifier
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.JudgingListViewModel
import judging.PresentableJudgingList
import judging.PresentableJudgingListToolbarState
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListState
import judgingflow.JudgingFlowSource
import app.presence.PresenceRepository
import app.slotstatus.SlotStatusRepository
import preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import judging.JudgingRepository

/**
 * Each public method runs its work in its own coroutine through launch, so it returns before that
 * work's events are emitted.
 */
internal class JudgingListViewModelImpl(
    private val tournamentId: String,
    private val apparatusId: String,
    private val userPreferences: UserPreferences,
    private val slotStatusRepository: SlotStatusRepository,
    private val presenceRepository: PresenceRepository,
    private val judgingRepository: JudgingRepository,
) : JudgingListViewModel(), KoinComponent {

    /**
     * Created on first use, which is the first launch in init. It lives in a Koin scope keyed by
     * judgingFlowSourceQualifier.value, and onDestroy closes that scope.
     */
    private val judgingFlowSource: JudgingFlowSource by lazy {
        // getOrCreateScope reuses an open scope with this id, and onDestroy closes the scope by
        // the same id, so both calls must keep using judgingFlowSourceQualifier.value.
        getKoin().getOrCreateScope(judgingFlowSourceQualifier.value, judgingFlowSourceQualifier)
            .get<JudgingFlowSource> { parametersOf(tournamentId, apparatusId) }
    }

    /**
     * Starts empty. As a StateFlow it ignores a value equal to the current one, so setting the
     * same query again does not filter again.
     */
    private val searchQuery = MutableStateFlow("")
    /**
     * This must be lazy because judgingData is declared further down and is not yet set while
     * earlier initializers run. It emits only after the preference flow and a non-null list have
     * each given a value.
     */
    private val state by lazy {
        combine(userPreferences.realtimeJudgingEnabledUpdates, judgingData.filterNotNull()) { realtimeEnabled, list ->
            ToolbarStateCombiner()(realtimeEnabled, list)
        }.asCFlow()
    }

    private val _action = createEventSharedFlow<JudgingListAction>()
    private val action = _action.asCFlow()

    /**
     * Carries the realtime toggle results and JudgingClosed, and observeLoading exposes it.
     */
    private val _realtimeDeductionsState = createEventSharedFlow<JudgingListState>()
    private val realtimeDeductionsState = _realtimeDeductionsState.asCFlow()

    /**
     * Written as true just before a DNS submission, and as false when a contestant is opened or
     * the submission flow emits.
     */
    private val _loading = MutableStateFlow(false)

    /**
     * Nullable. It receives both the source's lists and the local copy that submitDidNotStart
     * makes after it removes a contestant.
     */
    private val judgingData = createReplaySharedFlow<JudgingPerformanceList?>()

    // The list with the slot statuses and judge presences, filtered by the search query.
    private val judgingList = judgingData.filterNotNull().flatMapLatest { list ->
        combine(
            slotStatusRepository.getTrackStatuses(tournamentId),
            presenceRepository.getUserPresencesFlow(list.scored.mapNotNull { it.userId } + list.featured.mapNotNull { it.userId })
        ) { slotStatuses, presences -> JudgingListCombiner()(list, slotStatuses.statuses, presences.statuses) }
    }.flatMapLatest { JudgingListViewModelImplJudgingListMap(searchQuery, it) }
        .map { it as PresentableJudgingList }
        .onEach { setLoadState(LoadState.Loaded) }.flowOn(Dispatchers.Default).asCFlow()

    /**
     * True only when realtime judging is on and the list allows deduction on tap. A null list
     * gives false. Example: preference true and canUseDeductionOnTap false gives false.
     */
    private val lastScoredEnabled = combine(userPreferences.realtimeJudgingEnabledUpdates, judgingData.distinctUntilChanged()) { realtimeEnabled, list ->
        realtimeEnabled && list?.canUseDeductionOnTap == true
    }.asCFlow()

    private val updateScore = createReplaySharedFlow<Unit>()
    private val enableDns = createReplaySharedFlow<Unit>()

    private val dnsTutorialFlag = createReplaySharedFlow<Boolean>()

    /**
     * Four coroutines start at construction. They load the list, refresh it when slot statuses
     * change, show the DNS tutorial, and emit updateScore.
     */
    init {
        launch {
            setLoadState(LoadState.Loading)
            // This first use of judgingFlowSource creates it and its scope. flowOn moves the
            // source's upstream work onto IO, and each list is then re-emitted into judgingData.
            judgingFlowSource.flow.flowOn(Dispatchers.IO).collectFlow {
                // Every lookup helper reads the current list through judgingData.first().
                // They all depend on this emission, and on the local edit made in submitDidNotStart.
                judgingData.emit(it)
            }
        }

        launch {
            // Only a change in the status list leads to a refresh, after the project's
            // sampleLatest(200). collectLatest cancels a refresh still running when a newer value
            // arrives.
            slotStatusRepository.getTrackStatuses(tournamentId)
                .map { it.statuses }
                .distinctUntilChanged()
                .sampleLatest(200).flowOn(Dispatchers.IO).onStart { }.collectLatest {
                    judgingFlowSource.forceRefreshJudgingPerformanceList()
                }
        }

        launch {
            // Only true values pass. Each is then mapped to Unit, and distinctUntilChanged drops
            // every later Unit, so only the first true switches to following judgingData.
            dnsTutorialFlag.filter { show ->
                show
            }.map { Unit }.distinctUntilChanged().flatMapLatest {
                judgingData
            }.map { it?.nextApparatusId }.sampleLatest(200).flowOn(Dispatchers.IO).onStart { }.collectLatest {
                // Example: lists with nextApparatusId "a" and then null give one tutorial action,
                // for "a" only.
                if (it != null) {
                    _action.emit(JudgingListAction.OpenDnsSwipeTutorial)
                }
            }
        }

        launch {
            // Computes the same flag as lastScoredEnabled. Every sampled value, false as well as
            // true, emits one Unit into updateScore.
            combine(userPreferences.realtimeJudgingEnabledUpdates, judgingData.distinctUntilChanged()) { realtimeEnabled, list ->
                realtimeEnabled && list?.canUseDeductionOnTap == true
            }.flowOn(Dispatchers.Default).sampleLatest(200).collectLatest {
                updateScore.emit(Unit)
            }
        }
    }

    override fun observeJudgingList(): CFlow<PresentableJudgingListToolbarState> {
        return state
    }

    override fun observeActions(): CFlow<JudgingListAction> {
        return action
    }

    override fun observeCanUse(): CFlow<Boolean> {
        return lastScoredEnabled
    }

    /**
     * Returns the searched list with statuses merged in, and its onEach sets LoadState.Loaded for
     * each list that passes.
     */
    override fun observeIsEnabled(): CFlow<PresentableJudgingList> {
        return judgingList
    }

    /**
     * Emits the realtime toggle results and JudgingClosed, not the _loading values.
     */
    override fun observeLoading(): CFlow<JudgingListState> {
        return realtimeDeductionsState
    }

    override fun markDnsSwipeTutorialShown() {
        // Records the tournament id that showDnsSwipeTutorialIfNeeded checks later.
        launch { userPreferences.addDnsSwipeTutorialTournament(tournamentId) }
    }

    override fun openContestant(contestantSlotId: String) {
        launch {
            _loading.emit(false)
            // Looks in the queue first, then in scored, then in featured, and the first match
            // wins. If no list has the id, nothing is emitted and no error is reported.
            findUnjudgedContestant(contestantSlotId)?.let {
                openJudging(it)
            } ?: findJudgedContestant(contestantSlotId)?.let {
                openPerformanceSingle(it)
            } ?: findJudgedFeaturedContestant(contestantSlotId)?.let {
                openPerformanceSingle(it)
            }
        }
    }

    // Removes the contestant from the local list, then submits a DNS score for it.
    override fun submitDidNotStart(contestantSlotId: String) {
        launch {
            // Only a contestant still in the queue can be marked DNS, and an unknown id ends the
            // call without an error.
            val contestant = findUnjudgedContestant(contestantSlotId) ?: return@launch
            judgingData.first()?.let { list ->
                val unjudged = list.inQueue
                // The removal is local only, and the source's next emission replaces it. Example:
                // a rotation with slots A, B and C minus B leaves A and C, and a rotation left
                // with no slots stays in the list.
                judgingData.emit(
                    list.copy(
                        inQueue = unjudged.copy(
                            turnusesAndRotations = list.inQueue.turnusesAndRotations.map { rotation ->
                                rotation.copy(contestantSlots = rotation.contestantSlots.filter { it.contestantSlotId != contestantSlotId })
                            }
                        )
                    )
                )
            }
            // The contestant's apparatusTrackId is what submitDnsScore sends as the event id.
            val eventId = contestant.apparatusTrackId
            // One entry per scoring container index marked as not started. For example, 3
            // containers give keys 0, 1 and 2.
            val scoreMap = createScoreMap(contestant)
            // The overrides are built from the form's containers together with the index-keyed DNS
            // map, and the result is the String map that submitJudgeScore takes.
            val scores = ScoreOverrideBuilder.buildScoreOverrides(contestant.scoringForm.containers, scoreMap)
            _loading.emit(true)
            submitDnsScore(contestantSlotId, eventId, scores)
        }
    }

    override fun openRotationOrdering(scheduleTurnusId: String?, scheduleApparatusId: String?, rotationIndex: Int) {
        // If either id is null, the call does nothing and reports no error.
        if (scheduleTurnusId != null && scheduleApparatusId != null) {
            launch {
                _action.emit(JudgingListAction.OpenRotationOrdering(tournamentId, scheduleApparatusId, scheduleTurnusId, rotationIndex))
            }
        }
    }

    override fun openEditScore(contestantSlotId: String) {
        launch {
            // Scored slots are searched before featured ones. The checks run in order (missing
            // slot, then permissions, then a missing list), and only the first failure is
            // reported.
            val slot = findJudgedContestant(contestantSlotId) ?: findJudgedFeaturedContestant(contestantSlotId)
            val list = judgingData.first()
            when {
                slot == null -> reportStateError("Contestant not found")
                // A slot without edit rights, without an E-score form or without a judge slot id
                // is reported as FORBIDDEN, not as UNEXPECTED.
                !slot.canEditMyEScores || slot.eScoresScoringForm == null || slot.myEScoresJudgeSlotId == null -> reportStateError("You are not allowed to edit this", ErrorState.Type.FORBIDDEN)
                list == null -> reportStateError("Judging list not initialized yet")
                else -> {
                    // The slot's myEScoresJudgeSlotId is passed both as the only item of the list
                    // and as the selected mark.
                    val editPrisaVioArgs = EditPrisaVioArgs(
                        slot.contestantSlotId,
                        slot.displayName,
                        list.apparatusName,
                        slot.eventId,
                        list.tournamentId,
                        slot.apparatusTrackId,
                        slot.eScoresScoringForm,
                        listOf(slot.myEScoresJudgeSlotId),
                        slot.myEScoresJudgeSlotId,
                        true,
                        null
                    )
                    _action.emit(JudgingListAction.OpenEditScore(editPrisaVioArgs))
                }
            }
        }
    }

    override fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    override fun showDnsSwipeTutorialIfNeeded() {
        launch {
            // The tutorial opens only while this tournament is not yet recorded by
            // markDnsSwipeTutorialShown.
            if (!userPreferences.isDnsSwipeTutorialShown(tournamentId)) {
                _action.emit(JudgingListAction.OpenDnsSwipeTutorial)
            }
        }
    }

    override fun toggleRealtime() {
        // The preference is flipped at once, before the launch, so the emitted state matches the
        // new value. Example: false becomes true and RealtimeDeductionEnabled is emitted.
        val isRealtimeEnabled = !userPreferences.isRealtimeJudgingEnabled
        userPreferences.setRealtimeJudgingEnabled(isRealtimeEnabled)
        launch {
            val newState = when (isRealtimeEnabled) {
                true -> JudgingListState.RealtimeDeductionEnabled
                false -> JudgingListState.RealtimeDeductionDisabled
            }
            _realtimeDeductionsState.emit(newState)
        }
    }

    /**
     * Returns null when there is no list or no match, and returns the first slot whose id matches.
     */
    private suspend fun findJudgedFeaturedContestant(contestantSlotId: String): JudgingPerformanceList.Scored? {
        return judgingData.first()?.featured
            ?.find { it.contestantSlotId == contestantSlotId }
    }

    private suspend fun findJudgedContestant(contestantSlotId: String): JudgingPerformanceList.Scored? {
        return judgingData.first()?.scored
            ?.find { it.contestantSlotId == contestantSlotId }
    }

    /**
     * Flattens the slots of every rotation in list order, so a queued contestant is found in
     * whatever rotation it sits.
     */
    private suspend fun findUnjudgedContestant(contestantSlotId: String): JudgingPerformanceList.InQueueContestantSlot? {
        return judgingData.first()?.inQueue?.turnusesAndRotations
            ?.flatMap {
                it.contestantSlots
            }?.find { it.contestantSlotId == contestantSlotId }
    }

    private suspend fun openJudging(contestant: JudgingPerformanceList.InQueueContestantSlot) {
        // Realtime video deduction needs all of these: the list allows deduction on tap, the
        // preference is on, the video time and URL are set, the slot can view the video, some role
        // contains "E" and no role contains "D". Example: roles ["E1"] qualify, but ["E1","D1"] go
        // to OpenMelmeNia.
        judgingData.first()?.let { list ->
            if (list.canUseDeductionOnTap && userPreferences.isRealtimeJudgingEnabled && contestant.videoUploadedAt != null && contestant.videoUrl != null && contestant.judgeRoles.any { it.contains("E") } && !contestant.judgeRoles.any { it.contains("D") } && contestant.canViewVideo) {
                _action.emit(JudgingListAction.OpenRealtimeDeductionWithVideo(contestant.contestantSlotId))
            } else {
                _action.emit(JudgingListAction.OpenMelmeNia(contestant.contestantSlotId))
            }
        } ?: emitError(ErrorState("Judging data not available, try later.", ErrorState.Type.UNEXPECTED))
    }

    private fun openPerformanceSingle(contestant: JudgingPerformanceList.Scored) {
        // This is not a suspend function. It launches its own coroutine, so openContestant returns
        // before this action is emitted.
        launch {
            judgingData.first()?.let { list ->
                _action.emit(
                    JudgingListAction.OpenPerformanceSingle(
                        contestant.contestantSlotId,
                        contestant.userId,
                        list.apparatusName,
                        tournamentId,
                        contestant.eventId
                    )
                )
            } ?: emitError(ErrorState("Judging data not available, try later.", ErrorState.Type.UNEXPECTED))
        }
    }

    override fun openNextContestant() {
        launch {
            // Only the first slot of the first rotation counts. If the first rotation is empty,
            // this reports "No next contestant" even when later rotations have slots.
            judgingData.first()?.inQueue?.turnusesAndRotations?.firstOrNull()?.contestantSlots?.firstOrNull()?.let { contestantSlot ->
                if (!contestantSlot.canViewVideo) {
                    // If the slot's video cannot be viewed, this reports JudgingClosed instead of
                    // opening judging.
                    _realtimeDeductionsState.emit(JudgingListState.JudgingClosed)
                } else {
                    openJudging(contestantSlot)
                }
            } ?: emitError(ErrorState("No next contestant", ErrorState.Type.UNEXPECTED))
        }
    }

    override fun openNextApparatus() {
        launch {
            judgingData.first()?.nextApparatusId?.let {
                // The switch of apparatus is left to the source. A null nextApparatusId, or a
                // missing list, is reported as an error instead.
                judgingFlowSource.selectApparatus(it)
            } ?: emitError(ErrorState("No next apparatus", ErrorState.Type.UNEXPECTED))
        }
    }

    /**
     * Loading the list and refreshing it do the same thing.
     */
    override fun loadJudgingList() = refreshJudgingList()

    override fun refreshJudgingList() {
        launch {
            // After Loading is set, LoadState.Loaded comes back only when a new list passes
            // through judgingList's onEach.
            setLoadState(LoadState.Loading)
            judgingFlowSource.forceRefreshJudgingPerformanceList()
        }
    }

    override fun onDestroy() {
        // The source is cleared before its scope is closed. If the source was never used, touching
        // it here creates it and its scope, so getScope still finds one.
        judgingFlowSource.onCleared()
        getKoin().getScope(judgingFlowSourceQualifier.value).close()
    }

    private fun reportStateError(message: String, type: ErrorState.Type = ErrorState.Type.UNEXPECTED) {
        // Launches separately, so the error is emitted after the calling coroutine carries on.
        launch { emitError(ErrorState(message, type)) }
    }

    /**
     * Keys are the container indices, and each maps to a DNS container. A form with no containers
     * gives an empty map.
     */
    private fun createScoreMap(contestant: JudgingPerformanceList.InQueueContestantSlot): Map<Int, ContainerZenriFen> {
        val map = HashMap<Int, ContainerZenriFen>()
        contestant.scoringForm.containers.forEachIndexed { i, _ ->
            map[i] = ContainerZenriFen(didNotStart = true)
        }
        return map
    }

    private suspend fun submitDnsScore(contestantSlotId: String, eventId: String, scores: HashMap<String, String?>) {
        setLoadState(LoadState.Loading)
        // Each emission of the submission flow sets _loading back to false.
        judgingRepository.submitJudgeScore(contestantSlotId, eventId, scores).collectFlow {
            _loading.emit(false)
        }
    }
}
