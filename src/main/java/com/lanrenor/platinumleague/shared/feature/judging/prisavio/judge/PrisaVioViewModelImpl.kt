/*
 * Drives the screen where a judge scores one contestant slot. Each successful performance list
 * from the judging flow source is searched for the slot matching contestantSlotId. A match updates
 * the shown performance and the role-based lock, while a missing slot sends the user back to the
 * judging list unless a submission is pending. For judges with the D role, the slot's track status
 * goes into refreshTrigger and is combined with the superclass's staticData into the presentable
 * slot status. Submitting sets waitingSubmit, reports loading and sends the scores through the
 * judging repository.
 */
package com.lanrenor.platinumleague.shared.feature.judging.prisavio.judge

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.ErrorStateMapper
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import app.judge4.hasDRole
import app.judge4.hasNoDOrTRole
import app.judge3.JudgeStatusRepository
import judging.JudgingRepository
import judgingflow.JudgingFlowSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import app.performance.toJudgeContestantPerformance
import preferences.UserPreferences
import app.lanrilix.PrisaVioAction
import app.lanrilix.PrisaVioViewModel
import app.slotstatus.JudgingPresentableSlotStatus
import app.slotstatus.SlotStatus
import app.slotstatus.SlotStatusRepository
import app.slotstatus.mapping.toSlotStatus

internal class PrisaVioViewModelImpl(
    private val contestantSlotId: String,
    deduction: String?,
    private val judgingFlowSource: JudgingFlowSource,
    private val judgingRepository: JudgingRepository,
    judgeStatusRepository: JudgeStatusRepository,
    private val slotStatusRepository: SlotStatusRepository,
    private val userPreferences: UserPreferences
) : PrisaVioViewModel(
    judgeStatusRepository
) {

    private var lockViews: Boolean = false
    private var waitingSubmit = false

    /**
     * After the superclass starts judging, the tournament of the first successful performance list
     * is stored in user preferences; stopJudging does the same after stopping.
     */
    override fun startJudging() {
        super.startJudging()
        launchInScope {
            judgingPerformanceList.firstOrNull()?.tournamentId?.let { userPreferences.addDnsSwipeTutorialTournament(it) }
        }
    }

    override fun stopJudging() {
        super.stopJudging()
        launchInScope {
            judgingPerformanceList.firstOrNull()?.tournamentId?.let { userPreferences.addDnsSwipeTutorialTournament(it) }
        }
    }

    /**
     * An upload state is built only for these phases; activePhases and waitingPhases split them,
     * with VideoWaitingForUpload counted only as waiting.
     */
    private val judgePhases = listOf(
        SlotPhase.VideoProcessing,
        SlotPhase.VideoWaitingForUpload,
        SlotPhase.Uploading,
        SlotPhase.UploadFailed
    )

    private val activePhases = listOf(
        SlotPhase.VideoProcessing,
        SlotPhase.Uploading,
        SlotPhase.UploadFailed,
    )

    private val waitingPhases = listOf(
        SlotPhase.VideoWaitingForUpload
    )

    /**
     * Only the D-role collector in init writes to this flow.
     */
    private val refreshTrigger = createReplaySharedFlow<SlotStatus?>()

    /**
     * combine emits only after both refreshTrigger and staticData have emitted. For example, a
     * VideoWaitingForUpload status with no video URL gives an upload state, no play button, the
     * second flag true, active false and waiting true.
     */
    private val slotStatus = refreshTrigger.combine(staticData) { status, staticData ->
        val slotUploadState = if (judgePhases.contains(status?.status) && status != null) status.toSlotStatus() else null
        val showPlayButton = staticData.showVideoLink && staticData.videoUrl != null
        JudgingPresentableSlotStatus(
            slotUploadState,
            !showPlayButton && slotUploadState != null,
            activePhases.contains(status?.status),
            waitingPhases.contains(status?.status),
            showPlayButton,
            staticData.videoUrl
        )
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Main)
        .asCFlow()

    override fun getSlotStatusFlow(): CFlow<JudgingPresentableSlotStatus> {
        return slotStatus
    }

    /**
     * Errors go to handleError and are dropped, so collectors see only successful data. Each
     * collector, including each firstOrNull, subscribes to the source flow separately.
     */
    private val judgingPerformanceList = judgingFlowSource.flow
        .onEach {
            if (it is Result.Error) {
                handleError(ErrorStateMapper.map(it))
            }
        }
        .mapNotNull { (it as? Result.Success)?.data }


    /**
     * Returns lockViews, which init sets from the matched slot's judge roles.
     */
    override fun canSubmit(): Boolean {
        return this.lockViews
    }

    /**
     * Must stay below the property declarations, because it reads judgingPerformanceList and
     * properties initialise in declaration order.
     */
    init {
        launchInScope {
            judgingPerformanceList
                .map { data ->
                    val contestantSlot = data.inQueue.turnusesAndRotations
                        .flatMap { it.contestantSlots }
                        .find { contestantSlot ->
                            contestantSlot.contestantSlotId == contestantSlotId
                        }
                    // lockViews is set as a side effect of mapping, which runs on the IO
                    // dispatcher because of flowOn.
                    contestantSlot?.let {
                        lockViews = hasNoDOrTRole(it.judgeRoles)
                        toJudgeContestantPerformance(
                            tournamentId = data.tournamentId,
                            apparatusName = data.apparatusName,
                            performance = it,
                            isEventJudgingLocked = hasDRole(it.judgeRoles),
                        )
                    }
                }.distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .collectLatest { data ->
                    if (data == null) {
                        // waitingSubmit suppresses this once scores are being submitted, when the
                        // slot is expected to leave the queue.
                        if (!waitingSubmit) {
                            reportStateError("Unscored performance not found")
                            // collectLatest cancels this wait and the navigation if a new value
                            // arrives within the second.
                            delay(1000)
                            contestantEvents.emit(PrisaVioAction.GoBackToJudgingList())
                        }
                    } else {
                        onUpdateContestantPerformance(data)
                    }
                }
        }
        // The deduction passed at construction seeds the executionScoreDeduction score once.
        deduction?.let { updateScore("executionScoreDeduction", it) }
        // Only judges with the D role follow the upload status of the contestant's video
        launchInScope {
            judgingPerformanceList.firstOrNull()?.tournamentId?.let { tournamentId ->
                judgingPerformanceList.firstOrNull()?.inQueue?.turnusesAndRotations?.flatMap { it.contestantSlots }
                    ?.firstOrNull { it.contestantSlotId == contestantSlotId }?.let {
                        if (hasDRole(it.judgeRoles)) {
                            // onStart emits null first, so refreshTrigger, and with it slotStatus,
                            // gets a value before the repository reports anything. The SlotStatus?
                            // type argument on distinctUntilChanged lets that null through.
                            slotStatusRepository.getTrackStatus(
                                tournamentId = tournamentId,
                                eventId = it.eventId,
                                contestantSlotId = contestantSlotId
                            ).distinctUntilChanged<SlotStatus?>().flowOn(Dispatchers.Default).onStart { emit(null) }
                                .collectLatest { status -> refreshTrigger.emit(status) }
                        }
                    }
            }
        }
    }


    override suspend fun submitScoresToServer(
        contestantSlotId: String,
        apparatusTrackId: String,
        scores: HashMap<String, String?>,
        onSubmitted: () -> Unit
    ) {
        // Set before the request, so the slot dropping out of the queue after scoring does not
        // trigger the not-found error and back navigation in init.
        waitingSubmit = true
        handleResult(LoadState.Loading)
        // The slot id is sent as contestantId and apparatusTrackId as judgeId.
        judgingRepository.submitJudgeScore(
            contestantId = contestantSlotId,
            judgeId = apparatusTrackId,
            score = scores
        ).collectResult {
            // The block given to collectResult marks loading finished and then calls onSubmitted.
            handleResult(LoadState.Loaded)
            onSubmitted()
        }
    }
}
