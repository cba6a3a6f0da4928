/*
 * Drives the screen for one contestant slot. The constructor starts four collectors that copy
 * repository streams into shared state flows, and the public flows derive the title, contestant,
 * scores, judges, slot status, judge phases and presence from that state. User actions read the
 * current slot view, check the fields they need, and then either report an ErrorState through
 * handleError or emit a one-off action on screenFlow or downloadActionFlow. Several actions
 * suspend on first() until the performance collector has emitted, while video upload and deletion
 * call the remote data source and the upload manager directly.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.toErrorState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import app.contestant.performance.PerformanceSingleViewModel
import datetime.DateTimeProvider
import app.shared.flow.buildFileName
import app.judge3.JudgeStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import app.slotstatus.SlotStatus
import judging.JudgeStatusList
import kotlinx.datetime.Clock
import logging.AppLogger
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import app.presence.PresenceRepository
import remote.RemoteDataSource
import app.slotstatus.SlotStatusRepository
import videoupload.VideoUploader

/**
 * ViewModel for the single performance screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PerformanceSingleViewModelImpl(
    private val contestantSlotId: String,
    private val tournamentId: String,
    private val eventId: String,
    private val performanceRepository: RemoteDataSource,
    private val slotStatusRepository: SlotStatusRepository,
    private val presenceRepository: PresenceRepository,
    private val judgeStatusRepository: JudgeStatusRepository,
    private val videoUploadManager: VideoUploader,
    private val dateTimeProvider: DateTimeProvider,
) : PerformanceSingleViewModel() {
    /**
     * The latest slot view from the remote data source. It feeds every derived flow except
     * slotStatus and judgeStatuses, and it is the state the user actions read.
     */
    private val contestantSlotState = createReplaySharedFlow<ContestantSlotView?>()
    /**
     * Holds the track status stream typed as Any?. slotStatus casts it back to SlotStatus, and a
     * failed stream leaves null here.
     */
    private val contestantState = createReplaySharedFlow<Any?>()
    /**
     * Holds the judge status observation; judgeStatuses casts it to JudgeStatusList, and a failure
     * stores null.
     */
    private val judgeSlotState = createReplaySharedFlow<Any?>()
    /**
     * Only read by judges, where each new value just makes that combine re-emit the slot view.
     */
    private val finalScoreState = createReplaySharedFlow<Any?>()

    /**
     * One-off navigation and dialog actions for the screen; the element type is nullable, so a
     * collector must accept null.
     */
    private val screenEvents = createEventSharedFlow<PerformanceSingleAction?>()
    override val screenFlow: CFlow<PerformanceSingleAction?> = screenEvents.asCFlow()

    /**
     * Download requests go on their own event flow, separate from the screen actions.
     */
    private val downloadActions = createEventSharedFlow<DownloadAction>()
    override val downloadActionFlow: CFlow<DownloadAction> = downloadActions.asCFlow()

    init {
        launch {
            // Every slot view, including null, is written into contestantSlotState on an IO
            // dispatcher.
            performanceRepository.getContestantPerformance(contestantSlotId).flowOn(Dispatchers.IO).collectFlow {
                contestantSlotState.emit(it)
            }
        }

        launch {
            // If the stream fails, catch stores null once and the flow completes, so slotStatus
            // falls back to null and is not resubscribed.
            slotStatusRepository
                .getTrackStatus(tournamentId, eventId, contestantSlotId)
                .flowOn(Dispatchers.IO)
                .catch { contestantState.emit(null) }
                .collectLatest { contestantState.emit(it) }
        }
        launch {
            // mapNotNull drops null views and distinctUntilChanged skips equal ones, so the judge
            // status subscription restarts only for a different non-null slot; flatMapLatest
            // cancels the previous subscription before starting the next.
            contestantSlotState.mapNotNull { it }.distinctUntilChanged().flatMapLatest { contestantSlot ->
                judgeStatusRepository.observeJudgeStatus(tournamentId, eventId)
            }.map { it }.flowOn(Dispatchers.IO).catch { judgeSlotState.emit(null) }.collectLatest { judgeSlotState.emit(it) }
        }
        launch {
            // Keyed on isFinished, with a null slot mapping to null. The subscription restarts
            // only when that key changes, for example from false to true.
            contestantSlotState.map { it?.isFinished }.distinctUntilChanged().flatMapLatest { isFinished ->
                judgeStatusRepository.observeJudgeStatusForSlots(contestantSlotId, eventId, listOf())
            }.map { it }.distinctUntilChanged().flowOn(Dispatchers.IO).catch { finalScoreState.emit(null) }
                .collectLatest { finalScoreState.emit(it) }
        }
    }

    /**
     * The title is the slot's displayName, or null while no slot view is present.
     */
    override val titleFlow = contestantSlotState.distinctUntilChanged()
        .map { it?.displayName }
        .sampleLatest(200L).flowOn(Dispatchers.Default).asCFlow()
    /**
     * The second and third streams only trigger re-emission; the value is the slot itself. combine
     * waits until all three have emitted at least once (null counts), and the trailing
     * distinctUntilChanged drops repeats of an unchanged slot.
     */
    override val contestant: CFlow<ContestantSlotView?> = combine(
        contestantSlotState.distinctUntilChanged(),
        contestantState.distinctUntilChanged(),
        judgeSlotState.distinctUntilChanged()
    ) { contestantSlot, _, _ ->
        contestantSlot
    }.distinctUntilChanged().sampleLatest(200L).flowOn(Dispatchers.Default).asCFlow()

    /**
     * Emits the slot's judgeSlots list, or null when the view is null, and skips emissions where
     * the list is equal to the previous one.
     */
    override val scoresFlow = contestantSlotState
        .distinctUntilChanged()
        .map { it?.judgeSlots }
        .distinctUntilChanged()
        .sampleLatest(200L)
        .flowOn(Dispatchers.Default)
        .asCFlow()
    /**
     * Same shape as contestant, but re-emission is triggered by the judge status and final score
     * streams instead of the track status.
     */
    override val judges: CFlow<ContestantSlotView?> = combine(
        contestantSlotState.distinctUntilChanged(),
        judgeSlotState.distinctUntilChanged(),
        finalScoreState.distinctUntilChanged()
    ) { contestantSlot, _, _ ->
        contestantSlot
    }.distinctUntilChanged().sampleLatest(200L).flowOn(Dispatchers.Default).asCFlow()

    /** The slot's live status, null until the realtime database holds one. */
    override val slotStatus = contestantState.map { it as? SlotStatus }.onStart { emit(null) }.distinctUntilChanged().asCFlow()

    /** Each judge's phase, as the judge status observation above keeps it. */
    override val judgeStatuses = judgeSlotState.map { (it as? JudgeStatusList)?.statuses.orEmpty() }
        .onStart { emit(emptyList()) }.distinctUntilChanged().asCFlow()

    /** The presence of the contestant and of each assigned judge. */
    override val userStatuses = contestantSlotState.mapNotNull { slot -> slot?.let { listOfNotNull(it.userId) + it.judgeSlots.map { j -> j.userId } } }
        .map { ids -> ids.filter { it.isNotEmpty() } }.distinctUntilChanged()
        .flatMapLatest { ids -> presenceRepository.getUserPresencesFlow(ids) }.map { it.statuses }
        .onStart { emit(emptyList()) }.catch { }.asCFlow()

    /**
     * Takes only the first result of the removal. A null result ends quietly, and only
     * Result.Error is reported.
     */
    private suspend fun deleteVideo(markAsFinished: Boolean) {
        val result = performanceRepository.removeContestantVideo(contestantSlotId, markAsFinished).first() ?: return
        if (result is Result.Error) {
            handleError(result.toErrorState())
        }
    }

    /**
     * Suspends until contestantSlotState yields a value. A null view is reported as an unexpected
     * error and returned as null so callers can stop.
     */
    private suspend fun getContestantPerformance(): ContestantSlotView? {
        return contestantSlotState.first() ?: run {
            handleError(
                ErrorState("Performance not found", ErrorState.Type.UNEXPECTED)
            )
            return null
        }
    }

    override fun editFinalScore() {
        launch {
            val contestantSlotView = (getContestantPerformance() ?: return@launch)
            // Both the scoring form and the extras are required; the log includes the whole view
            // so it shows which one was missing.
            val scoringForm = contestantSlotView.scoringForm
            val performanceContextJson = contestantSlotView.extras
            if (scoringForm == null || performanceContextJson == null) {
                AppLogger.e("EditFinalScore: scoringForm=$scoringForm,context=$performanceContextJson\n$contestantSlotView")
                handleError(
                    ErrorState(
                        "Scoring form not available", ErrorState.Type.UNEXPECTED
                    )
                )
                return@launch
            }
            // A final-score edit targets no judge slot and is no execution-score edit. The context is
            // passed as its string form.
            val args = EditPrisaVioArgs(
                contestantSlotId = contestantSlotId,
                displayName = contestantSlotView.displayName,
                apparatusName = contestantSlotView.apparatusName,
                eventId = eventId,
                tournamentId = tournamentId,
                apparatusTrackId = contestantSlotView.apparatusTrackId,
                scoringForm = scoringForm,
                updateStatusForJudgeSlotIds = emptyList(),
                editorJudgeSlotId = null,
                isEditingExecutionScore = false,
                finalScoreScoringFormContext = performanceContextJson.toString()
            )
            // The edit screen is opened through screenFlow, not directly from here.
            screenEvents.emit(PerformanceSingleAction.OpenEditScore(args))
        }
    }

    override fun editJudgeScore(judgeSlotId: String) {
        launch {
            val contestantSlotView = (getContestantPerformance() ?: return@launch)
            val judgeSlotView =
                contestantSlotView.judgeSlots
                    .firstOrNull { it.judgeSlotId == judgeSlotId } ?: run {
                    handleError(
                        ErrorState("Judge not found", ErrorState.Type.UNEXPECTED)
                    )
                    return@launch
                }
            val scoringForm = judgeSlotView.scoringForm
            if (scoringForm == null) {
                AppLogger.e("EditJudgeScore: scoringForm=$scoringForm\n$contestantSlotView")
                handleError(
                    ErrorState(
                        "Scoring form not found", ErrorState.Type.UNEXPECTED
                    )
                )
                return@launch
            }
            // The args scope the edit to this one judge slot. isEditingExecutionScore is true when
            // judgeRole starts with "E", so a role "E2" gives true and "D1" gives false.
            val args = EditPrisaVioArgs(
                contestantSlotId = contestantSlotId,
                displayName = contestantSlotView.displayName,
                apparatusName = contestantSlotView.apparatusName,
                eventId = eventId,
                tournamentId = tournamentId,
                apparatusTrackId = contestantSlotView.apparatusTrackId,
                scoringForm = scoringForm,
                updateStatusForJudgeSlotIds = listOf(judgeSlotView.judgeSlotId),
                editorJudgeSlotId = judgeSlotView.judgeSlotId,
                isEditingExecutionScore = judgeSlotView.judgeRole.startsWith("E"),
                finalScoreScoringFormContext = null
            )
            screenEvents.emit(PerformanceSingleAction.OpenEditScore(args))
        }
    }

    override fun openFullscreenVideo() {
        launch {
            val contestantSlotView = (getContestantPerformance() ?: return@launch)
            // subtitle is used as the video URL and roundLabel as the poster. If either is null,
            // the action is dropped without any error.
            val videoUrl = (contestantSlotView.subtitle ?: return@launch)
            val thumbnailUrl = (contestantSlotView.roundLabel ?: return@launch)
            screenEvents.emit(
                PerformanceSingleAction.OpenFullscreenVideo(
                    contestantSlotId = contestantSlotId, posterImageUrl = thumbnailUrl, videoUrl = videoUrl
                )
            )
        }
    }

    override fun openManageGymnasts() {
        launch {
            // Reads the state directly instead of through getContestantPerformance, so a null view
            // ends the action without reporting an error. Blank labels are passed on as null.
            val contestantSlotView = contestantSlotState.first()?: return@launch
            screenEvents.emit(
                PerformanceSingleAction.OpenManageGymnasts(
                    eventId = eventId,
                    tournamentId = tournamentId,
                    contestantSlotId = contestantSlotId,
                    programName = contestantSlotView.apparatusLabel?.takeIf { it.isNotBlank() },
                    eventName = contestantSlotView.flagCode?.takeIf { it.isNotBlank() }
                )
            )
        }
    }

    override fun uploadVideo(localVideoUri: String) {
        launch {
            // Fetches an upload URL first. A null result ends quietly and Error is reported; on
            // Success the data is cast to String and handed to the uploader with override = true.
            val result = performanceRepository.getVideoUploadUrl(contestantSlotId).first() ?: return@launch
            if (result is Result.Error) {
                handleError(result.toErrorState())
            } else if (result is Result.Success) {
                videoUploadManager.uploadVideo(
                    videoUri = localVideoUri,
                    videoUploadUrl = result.data as String,
                    contestantSlotId = contestantSlotId,
                    tournamentId = tournamentId,
                    eventId = eventId,
                    override = true
                )
            }
        }
    }

    /**
     * Closing goes through screenFlow like the other navigation actions.
     */
    override fun closeScreen() {
        launch {
            screenEvents.emit(PerformanceSingleAction.CloseScreen)
        }
    }

    /**
     * Removes the video without marking the slot as finished.
     */
    override fun confirmDeleteVideo() {
        launch {
            deleteVideo(false)
        }
    }

    /**
     * Passes the caller's markAsFinished flag through to the removal request.
     */
    override fun confirmDeleteVideoWithScores(markAsFinished: Boolean) {
        launch {
            deleteVideo(markAsFinished)
        }
    }

    override fun deleteVideo() {
        launch {
            val contestantSlotView = (getContestantPerformance() ?: return@launch)
            // The choice of dialog depends on isFinished at the moment of the call: a finished
            // slot gets the variant that mentions scores.
            if (contestantSlotView.isFinished) {
                screenEvents.emit(PerformanceSingleAction.ShowRemoveVideoWithScoresConfirmationDialog)
            } else {
                screenEvents.emit(PerformanceSingleAction.ShowRemoveVideoWithoutScoresConfirmationDialog)
            }
        }
    }

    override fun downloadVideo() {
        launch {
            val contestantSlotView = (getContestantPerformance() ?: return@launch)
            // A missing subtitle, which serves as the download URL, is reported as an error
            // instead of being skipped silently.
            val videoUrl = contestantSlotView.subtitle ?: run {
                handleError(
                    ErrorState(
                        "Download URL not found", ErrorState.Type.UNEXPECTED
                    )
                )
                return@launch
            }
            val contestantName = contestantSlotView.displayName
            val judgeName = contestantSlotView.apparatusName
            // A null cardLabel becomes an empty string, so the file name builder always receives
            // four strings.
            val apparatusName = (contestantSlotView.cardLabel ?: "")
            // When performanceState is null, the current instant is used, so the date in the file
            // name is the moment of the download.
            val clockTime = (contestantSlotView.performanceState ?: Clock.System.now())
            val formattedDate = dateTimeProvider.format(
                (clockTime.toEpochMilliseconds())
            )
            // Arguments go in this order: apparatusName (held in judgeName), displayName,
            // cardLabel, and the formatted date.
            val fileName = buildFileName(
                judgeName, contestantName, apparatusName, formattedDate
            )
            downloadActions.emit(
                DownloadAction.DownloadVideo(
                    videoUrl = videoUrl, fileName = fileName, contestantDisplayName = contestantSlotView.displayName, apparatusName = contestantSlotView.apparatusName
                )
            )
        }
    }
}
