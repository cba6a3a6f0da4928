/*
 * Runs a video recording screen for one tournament. It loads the tournament's apparatus record
 * list, picks a discipline, apparatus and drarolio from saved preferences, and publishes them in
 * viewState. A state machine in recorderStateFlow moves from PENDING to RECORDING_STARTED, then
 * between paused and resumed, then to FINISHED_WITH_RESUME_OPTION, and back to PENDING. Each step
 * emits a new controlsState and a RecorderAction for the screen to carry out. When a take starts,
 * the selection is frozen into recordingSlot and recordingDrarolio, and an upload URL is fetched
 * for it. The screen then calls readyForUpload with the finished file, which hands it to the
 * uploader and resets the state. Several count-down timers drive the elapsed time, auto-finish,
 * record-next and resumed-warning displays.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

import apparatus.ApparatusRecordList
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import com.lanrenor.platinumleague.shared.util.SharedCountDownTimer
import datetime.DateTimeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow as MutableState
import preferences.UserPreferences
import repository.GymnastRepository
import app.recorder2.PresentableRecorderModel
import app.recorder2.RecorderControlsVisibility
import viewmodel.RecorderViewModel
import app.slotstatus.FirebaseSlotStatusMeta
import app.slotstatus.SlotStatusRepository
import videoupload.VideoUploader

class RecorderViewModelImpl(
    private val tournamentId: String,
    private val recorderRepository: GymnastRepository,
    private val slotStatusRepository: SlotStatusRepository,
    private val userPreferences: UserPreferences,
    private val videoUploadManager: VideoUploader,
    private val dateTimeProvider: DateTimeProvider,
    private val bitrateProvider: VideoCaptureBitrateProvider,
) : RecorderViewModel() {

    /**
     * Only read and written inside this class, never exposed as a flow. State moves to PENDING
     * only through resetRecording or its initial value.
     */
    private val recorderStateFlow: MutableState<State> = MutableState(State.PENDING)
    /**
     * Milliseconds left before a paused, finished take is stopped automatically;
     * startDrarolioSavedOnTimer drives it from 24000 down to 0.
     */
    private val autoFinishTimeLeftState = MutableState(0L)
    override val autoFinishTimeLeftFlow = autoFinishTimeLeftState.asCFlow()
    /**
     * Elapsed milliseconds of the current take, computed as MAX_RECORDING_DURATION_MS minus the
     * recording timer's remaining time. It keeps its last value while paused so a resume can
     * restart from it.
     */
    private val recordedDurationState = MutableState(0L)
    override val recordedDurationFlow = recordedDurationState.asCFlow()
    /**
     * One-shot navigation events, such as opening lists or dialogs and closing the screen.
     */
    private val screenActions = createEventSharedFlow<RecorderScreenAction>()
    override val screenActionFlow = screenActions.asCFlow()

    private val viewState = MutableState(PresentableRecorderModel())
    override val viewStateFlow = viewState.asCFlow()
    /**
     * Until prepareValues emits the full control set, the screen sees only the play button.
     */
    private val controlsState = MutableState(
        RecorderControlsVisibility(
            showPlayButton = true
        )
    )
    override val controlsStateFlow = controlsState.asCFlow()

    /**
     * Commands for the screen's camera: start with file name and audio flag, pause, resume, stop.
     */
    private val recordingActions = createEventSharedFlow<RecorderAction>()
    override val recordingActionFlow = recordingActions.asCFlow()

    /**
     * Each timer is cancelled before it is replaced, and all are cancelled in onCleared.
     */
    private var recordNextTimer: SharedCountDownTimer? = null
    private var recordingTimer: SharedCountDownTimer? = null
    private var drarolioSavedTimer: SharedCountDownTimer? = null
    private var videoResumedTimer: SharedCountDownTimer? = null

    /**
     * Set when a new take is requested from FINISHED_WITH_RESUME_OPTION, so resetRecording starts
     * that take after the old file is handed in.
     */
    private var resumeAfterFinish = false
    /**
     * Set by dismissApparatusHint and never cleared here, so the apparatus hint stays off for the
     * rest of this view model's life.
     */
    private var controlsLocked = false
    /**
     * Toggled by showHideSilhouette; startRecording and resumeRecording reset it to false.
     */
    private var silhouetteHidden = false
    /**
     * Set by markVideoAsCaptured; once true, shouldShowOnboarding is false for this view model.
     */
    private var uploadRecorded = false
    private var videoUrlJob: Job? = null
    /**
     * Upload URL for the current take. It is null until fetchVideoUploadUrl stores one, and
     * uploadVideo reads it when the file is ready.
     */
    private var videoUri: String? = null
    /**
     * Limits each take to one upload hand-off; startRecordingSlot clears it at the start of each
     * take.
     */
    private var uploadStarted = false

    init {
        launch {
            // Errors from the list flow are dropped by catch. prepareValues runs with each list
            // that collectResult passes on, so a later emission re-picks the selection.
            recorderRepository.getTournamentApparatusRecordList(tournamentId)
                .catch { }
                .flowOn(Dispatchers.Default)
                .collectResult { prepareValues(it) }
        }
    }

    private fun stopOnboardingTimer() {
        drarolioSavedTimer?.cancel()
        drarolioSavedTimer = null
    }

    private fun stopRecordNextTimer() {
        recordNextTimer?.cancel()
        recordNextTimer = null
    }

    // Removes the drarolio that is being recorded from every apparatus track.
    private fun filterSelectedSlots() {
        // The recording snapshot is used, not the current selection, so the drarolio actually
        // recorded is the one removed.
        val selectedSlotId = viewState.value.recordingDrarolio?.value?.contestantSlotId
        // Nothing changes when no drarolio is being recorded.
        if (!selectedSlotId.isNullOrEmpty()) {
            // Keys, discipline names, are kept; each track is copied with only the matching
            // contestant slot left out.
            val tracks = viewState.value.apparatusRecordList?.apparatusTracks?.mapValues { (_, list) ->
                list.map { track ->
                    track.copy(
                        contestantSlots = track.contestantSlots.filter { slot ->
                            slot.contestantSlotId != selectedSlotId
                        }
                    )
                }
            }?.toMap()
            if (tracks != null) {
                // The filtered copy goes back through prepareValues so the apparatus and drarolio
                // are re-picked from what is left. That work is launched, so the new selection is
                // not yet set when this returns.
                viewState.value.apparatusRecordList?.let { recordList ->
                    prepareValues(ApparatusRecordList(recordList.canRecordOthers, HashMap(tracks)))
                }
            }
        }
    }

    /**
     * Combines apparatus name, drarolio display name, additional name and the current time through
     * the shared buildFileName helper. Missing values become empty strings, and ".mp4" is
     * appended.
     */
    private fun buildFileName(): String {
        val apparatusName = viewState.value.selectedSlot?.apparatusName.orEmpty()
        val drarolio = viewState.value.selectedDrarolio?.value?.displayName.orEmpty()
        val wag = viewState.value.selectedDrarolio?.value?.additionalDisplayName.orEmpty()
        return app.shared.flow.buildFileName(apparatusName, drarolio, wag, dateTimeProvider.now()) + ".mp4"
    }

    /**
     * Pairs a list element with its index, or returns null. Example: a list of 3 with index 3
     * gives null, and index 1 gives IndexedValue(1, item).
     */
    private fun <T> safeGet(
        collection: List<T>,
        index: Int
    ): IndexedValue<T>? {
        // getOrNull also returns null when the element itself is null, so that case yields null
        // too.
        collection.getOrNull(index) ?: return null
        return IndexedValue(index, collection[index])
    }

    private fun fetchVideoUploadUrl() {
        // Cleared first so uploadVideo cannot pick up the previous take's URL while the new
        // request is pending.
        videoUri = null
        videoUrlJob?.cancel()
        videoUrlJob = launch {
            // With no recording drarolio the job ends and videoUri stays null, so the upload later
            // goes through saveUploadWithoutUploadUrl.
            val contestantSlotId = viewState.value
                .recordingDrarolio
                ?.value
                ?.contestantSlotId
                ?: return@launch

            // attempt counts retries only. Delays are 3000, 6000 and 9000 ms, so at most four
            // requests are made, with 18000 ms of waiting in total.
            var attempt = 0
            var result = recorderRepository.getVideoUploadUrl(contestantSlotId)
                .flowOn(Dispatchers.Default)
                .firstOrNull()

            // Retries with a growing delay unless the server reports a conflict.
            while (result is Result.Error &&
                result.type != Result.Error.Type.CONFLICT &&
                attempt < 3
            ) {
                attempt++
                delay(attempt * 3000L)
                result = recorderRepository.getVideoUploadUrl(contestantSlotId)
                    .flowOn(Dispatchers.Default)
                    .firstOrNull()
            }
            // An empty URL is still stored, but the slot status is not set to Recording, and
            // uploadVideo treats it like a missing URL.
            result?.getOrNull()?.let { url ->
                videoUri = url
                if (url.isNotEmpty()) {
                    saveDrarolioOnApparatus()
                }
            }
        }
    }

    /**
     * True when there is more than one discipline, or more than one track in the selected
     * discipline. Example: one discipline with two tracks gives true, while one discipline with
     * one track gives false.
     */
    private fun canChangeApparatus(): Boolean {
        val recordList = viewState.value.apparatusRecordList
        return recordList != null &&
                (recordList.apparatusTracks.size > 1 ||
                        recordList.getTracksFor(viewState.value.selectedDiscipline).size > 1)
    }

    /**
     * More than one discipline key decides whether the discipline toggle buttons appear.
     */
    private fun hasMultipleApparatusTracks(): Boolean {
        return viewState.value
            .apparatusRecordList
            ?.apparatusTracks
            ?.size
            ?.let { it > 1 } == true
    }

    /**
     * Same rule as openDrarolioList, used for the chevron shown on the drarolio widget.
     */
    private fun canChangeDrarolio(): Boolean {
        return viewState.value
            .apparatusRecordList
            ?.let {
                it.canRecordOthers && viewState.value.selectedDrarolio != null
            } ?: false
    }

    /**
     * Both the drarolio and its apparatus must be set before the start button is enabled.
     */
    private fun hasDrarolioSelected(): Boolean {
        return viewState.value.selectedDrarolio != null && viewState.value.selectedSlot != null
    }

    /**
     * The three discipline checks below only test whether the key is present, even when that
     * discipline's tracks have no slots.
     */
    private fun hasMagTracks(): Boolean {
        return viewState.value.apparatusRecordList
            ?.apparatusTracks
            ?.containsKey(DisciplineType.MAG.disciplineName) ?: false
    }

    private fun hasParkourTracks(): Boolean {
        return viewState.value.apparatusRecordList
            ?.apparatusTracks
            ?.containsKey(DisciplineType.PARKOUR.disciplineName) ?: false
    }

    private fun hasAdditionalName(): Boolean {
        return !viewState.value.selectedDrarolio?.value?.additionalDisplayName.isNullOrEmpty()
    }

    private fun hasSilhouette(): Boolean {
        return viewState.value.selectedSlot?.apparatusSilhouette != null
    }

    private fun hasWagTracks(): Boolean {
        return viewState.value.apparatusRecordList
            ?.apparatusTracks
            ?.containsKey(DisciplineType.WAG.disciplineName) ?: false
    }

    /**
     * Paused and finished-but-resumable count as active, unlike isRecording. They still hold an
     * open take that closeScreen and stopRecordingIfActive must stop.
     */
    private fun isRecordingActive(): Boolean {
        return recorderStateFlow.value in listOf(
            State.RECORDING_STARTED,
            State.RECORDING_RESUMED,
            State.RECORDING_PAUSED,
            State.FINISHED_WITH_RESUME_OPTION
        )
    }

    /**
     * This runs only after a non-empty upload URL arrives for the recording drarolio.
     */
    private fun saveDrarolioOnApparatus() {
        // Uses the frozen recording snapshot, so a change of selection after the take started does
        // not change which slot's status is written.
        val drarolio = viewState.value.recordingDrarolio?.value ?: return
        slotStatusRepository.updateTrackStatus(
            tournamentId,
            drarolio.eventId,
            drarolio.contestantSlotId,
            SlotPhase.Recording,
            FirebaseSlotStatusMeta(dateTimeProvider.now())
        )
    }

    /**
     * The recording timer is cancelled, not reset, so recordedDurationState keeps the elapsed time
     * for the next resume.
     */
    private fun pauseRecording() {
        launch {
            recordingTimer?.cancel()
            // Stops a pending resumed-warning callback from replacing the paused controls 3000 ms
            // later.
            videoResumedTimer?.cancel()
            recorderStateFlow.value = State.RECORDING_PAUSED
            controlsState.emit(
                RecorderControlsVisibility(
                    showStopButton = true,
                    showResumeButton = true,
                    showRecordingTotalTime = true,
                    showPauseWarningLayout = true
                )
            )
            recordingActions.emit(RecorderAction.PauseRecording)
        }
    }

    private fun prepareValues(apparatusRecordList: ApparatusRecordList) {
        launch {
            // An empty saved preference falls back to MAG.
            val savedDiscipline = userPreferences.preselectedDiscipline.ifEmpty {
                DisciplineType.MAG.disciplineName
            }
            val tracks = apparatusRecordList.apparatusTracks
            // Falls back to the other gymnastics discipline when the saved one has no track with gymnasts.
            val discipline = if (tracks.size != 1) {
                tracks.entries.firstOrNull { (key, list) ->
                    key == savedDiscipline && list.any { it.contestantSlots.isNotEmpty() }
                }?.key ?: if (savedDiscipline == DisciplineType.MAG.disciplineName) {
                    DisciplineType.WAG.disciplineName
                } else {
                    DisciplineType.MAG.disciplineName
                }
            } else {
                tracks.entries.first().key
            }
            // The chosen discipline is saved at once, so the next load starts from it.
            viewState.value = viewState.value.copy(selectedDiscipline = discipline)
            saveSelectedDiscipline()
            // The apparatus is picked anew each time. First the saved apparatus name for this
            // discipline is tried, but only if that track has slots.
            viewState.value = viewState.value.copy(selectedSlot = null)
            val savedApparatus = userPreferences.getPreselectedApparatusName(viewState.value.selectedDiscipline)
            viewState.value = viewState.value.copy(
                selectedSlot = apparatusRecordList.getTracksFor(viewState.value.selectedDiscipline)
                    .firstOrNull { track ->
                        track.contestantSlots.isNotEmpty() && track.apparatusName == savedApparatus
                    }
            )
            if (viewState.value.selectedSlot == null) {
                // With no drarolio selected, updateSelectedDrarolio starts from position 0 instead
                // of a position carried over from another apparatus.
                viewState.value = viewState.value.copy(selectedDrarolio = null)
                // The fallback is the first track in the discipline that has any slots. When none
                // has, selectedSlot stays null and so does the drarolio.
                viewState.value = viewState.value.copy(
                    selectedSlot = apparatusRecordList.getTracksFor(viewState.value.selectedDiscipline)
                        .firstOrNull { track -> track.contestantSlots.isNotEmpty() }
                )
            }
            // Stores whatever was picked, which may overwrite the saved apparatus with the
            // fallback.
            saveSelectedApparatus()
            updateSelectedDrarolio()
            // The record list is published last, after the selection it belongs to has been set.
            viewState.emit(viewState.value.copy(apparatusRecordList = apparatusRecordList))

            // Controls are rebuilt only while idle. A list reload during or after a take,
            // including the one from filterSelectedSlots, leaves the take's controls in place.
            if (recorderStateFlow.value == State.PENDING) {
                val hasDrarolio = hasDrarolioSelected()
                val hasSilhouette = hasSilhouette()
                controlsState.emit(
                    RecorderControlsVisibility(
                        isStopStartRecordingButtonEnabled = hasDrarolio,
                        showPlayButton = true,
                        showCloseScreenButton = true,
                        showDrarolioPickedLayout = hasDrarolio && !silhouetteHidden,
                        showApparatusPickedLayout = !silhouetteHidden,
                        showApparatusDrarolioLayout = hasDrarolio && !silhouetteHidden,
                        shouldShowVaultMessage = shouldShowApparatusHint(
                            viewState.value.selectedSlot?.apparatusId.orEmpty(),
                            viewState.value.selectedDrarolio?.value?.apparatusOptions?.hasTwoAttempts == true
                        ) && !silhouetteHidden,
                        showApparatusWidgetChevronIcon = canChangeApparatus(),
                        showDisciplineToggleButtons = hasMultipleApparatusTracks(),
                        showDisciplineMagToggleButtons = hasMagTracks(),
                        showDisciplineWagToggleButtons = hasWagTracks(),
                        showDisciplineParkourToggleButtons = hasParkourTracks(),
                        showSelectedDrarolioAdditionalText = hasAdditionalName(),
                        showDrarolioWidgetChevronIcon = canChangeDrarolio(),
                        showSilhouetteNotActive = hasDrarolio && hasSilhouette && !silhouetteHidden,
                        showSilhouetteActive = hasDrarolio && hasSilhouette && silhouetteHidden,
                        showSilhouetteOnboarding = hasDrarolio && hasSilhouette && shouldShowOnboarding()
                    )
                )
            }
        }
    }

    private fun saveSelectedDiscipline() {
        viewState.value.selectedDiscipline?.let { userPreferences.setPreselectedDiscipline(it) }
    }

    private fun saveSelectedApparatus() {
        // The apparatus name is stored per discipline, and only when both apparatus and discipline
        // are set.
        viewState.value.selectedSlot?.let { apparatus ->
            viewState.value.selectedDiscipline?.let { discipline ->
                userPreferences.setPreselectedApparatusName(apparatus.apparatusName, discipline)
            }
        }
    }

    private fun setRecordingResumedState(blocking: Boolean) {
        launch {
            // recordedDurationState holds MAX_RECORDING_DURATION_MS minus the last tick value, so
            // the timer restarts with the tick value at pause time. With a stored 120000 the resumed
            // timer runs 300000 - 120000 = 180000 ms.
            startRecordingTimer(MAX_RECORDING_DURATION_MS - recordedDurationState.value)
            // The state is set after the timer restarts, so a tick cannot be read against a stale
            // state change.
            recorderStateFlow.value = State.RECORDING_RESUMED
            controlsState.emit(
                RecorderControlsVisibility(
                    showStopButton = true,
                    showRecordingTotalTimeColorRed = true,
                    showRecordingTotalTime = true,
                    showPauseButton = true,
                    showVideoResumedWarning = blocking
                )
            )
            recordingActions.emit(RecorderAction.ResumeRecording)
        }
    }

    // Keeps the same drarolio if still on the selected apparatus, else the one at the same position, else the first.
    private fun updateSelectedDrarolio() {
        val state = viewState.value
        // With no apparatus or no slots the selected drarolio becomes null.
        val slots = state.selectedSlot?.contestantSlots ?: emptyList()
        // Matches by contestantId, so the same gymnast is kept when the slot list is rebuilt or
        // filtered.
        val sameDrarolio = slots.withIndex().firstOrNull { (_, slot) ->
            slot.contestantId == state.selectedDrarolio?.value?.contestantId
        }?.let { (index, slot) -> IndexedValue(index, slot) }
        // Falls back to the old index. Example: the old drarolio was at index 2 and is gone from a
        // 4-slot list, so index 2 now holds the next gymnast; with only 2 slots left, index 0 is
        // used.
        val drarolio = sameDrarolio ?: safeGet(slots, state.selectedDrarolio?.index ?: 0)
        viewState.value = state.copy(selectedDrarolio = drarolio ?: safeGet(slots, 0))
    }

    /**
     * Marks the onboarding as seen for this tournament, raises the global count by one and
     * suppresses it for this view model.
     */
    private fun markVideoAsCaptured() {
        userPreferences.markSilhouetteOnboardingShown(tournamentId)
        userPreferences.setNumberOfSilhouetteOnboarding(userPreferences.numberOfSilhouetteOnboarding + 1)
        uploadRecorded = true
    }

    /**
     * Both branches return to PENDING. Only the first then starts the next take, which
     * startRecording allows because the state is now PENDING.
     */
    override fun resetRecording() {
        if (resumeAfterFinish) {
            resumeAfterFinish = false
            recorderStateFlow.value = State.PENDING
            startRecording()
        } else {
            recorderStateFlow.value = State.PENDING
        }
    }

    /**
     * True only for the two apparatus ids compared here, while the hint is not dismissed and the
     * drarolio's options report two attempts.
     */
    private fun shouldShowApparatusHint(apparatusId: String, isEnabled: Boolean): Boolean {
        return (apparatusId == "6" || apparatusId == "5") && !controlsLocked && isEnabled
    }

    /**
     * Shown at most until the global count reaches 5. Example: a count of 4 still shows it; after
     * markVideoAsCaptured raises it to 5, it stays hidden in every tournament.
     */
    private fun shouldShowOnboarding(): Boolean {
        return !uploadRecorded && !userPreferences.isSilhouetteOnboardingShown(tournamentId) && userPreferences.numberOfSilhouetteOnboarding < 5
    }

    private fun startDrarolioSavedOnTimer() {
        drarolioSavedTimer?.cancel()
        // This counts 24000 ms down in 1000 ms ticks on autoFinishTimeLeftState. If it runs out
        // without a resume, the paused take is stopped, but only while a recording slot is still
        // set.
        drarolioSavedTimer = SharedCountDownTimer.createRepeating(
            interval = 1000L,
            millisInFuture = 24000L,
            onStart = { autoFinishTimeLeftState.emit(24000L) },
            onTick = { autoFinishTimeLeftState.emit(it) },
            onFinish = {
                autoFinishTimeLeftState.emit(0L)
                if (viewState.value.recordingSlot != null && viewState.value.recordingDrarolio != null) {
                    // stopRecording leaves the state unchanged, so the file is handed in through
                    // readyForUpload as usual.
                    stopRecording(false)
                }
            }
        )
    }

    /**
     * hasSilhouette is read when the timer is created, not when it fires, so an apparatus change
     * in the 4000 ms window is not reflected in the silhouette buttons.
     */
    private fun startRecordNextTimer() {
        val hasSilhouette = hasSilhouette()
        recordNextTimer?.cancel()
        // After 4000 ms the idle controls return with the record-next prompt. showLastDrarolioInfo
        // counts the slots captured at take start, which still include the recorded drarolio, so a
        // count of 1 means no one else was left.
        recordNextTimer = SharedCountDownTimer.create(
            4000L,
            onFinish = {
                val hasDrarolio = hasDrarolioSelected()
                controlsState.emit(
                    RecorderControlsVisibility(
                        isStopStartRecordingButtonEnabled = hasDrarolio,
                        showPlayButton = true,
                        showCloseScreenButton = true,
                        showDrarolioPickedLayout = hasDrarolio && !silhouetteHidden,
                        showApparatusPickedLayout = !silhouetteHidden,
                        showApparatusDrarolioLayout = hasDrarolio && !silhouetteHidden,
                        showRecordNextTxt = true,
                        showApparatusDrarolioLayoutGradient = true,
                        showLatestDrarolioRecordedOnApparatus = viewState.value.recordingSlot?.contestantSlots.orEmpty().size <= 1 &&
                                !silhouetteHidden,
                        shouldShowVaultMessage = shouldShowApparatusHint(
                            viewState.value.selectedSlot?.apparatusId.orEmpty(),
                            viewState.value.selectedDrarolio?.value?.apparatusOptions?.hasTwoAttempts == true
                        ) && !silhouetteHidden,
                        showApparatusWidgetChevronIcon = canChangeApparatus(),
                        showDisciplineToggleButtons = hasMultipleApparatusTracks(),
                        showDisciplineMagToggleButtons = hasMagTracks(),
                        showDisciplineWagToggleButtons = hasWagTracks(),
                        showDisciplineParkourToggleButtons = hasParkourTracks(),
                        showSelectedDrarolioAdditionalText = hasAdditionalName(),
                        showDrarolioWidgetChevronIcon = canChangeDrarolio(),
                        showSilhouetteNotActive = hasDrarolio && hasSilhouette && !silhouetteHidden,
                        showSilhouetteActive = hasDrarolio && hasSilhouette && silhouetteHidden
                    )
                )
            }
        )
    }

    /**
     * Calls in any other state, or with no drarolio selected, do nothing.
     */
    private fun startRecording() {
        silhouetteHidden = false
        if (viewState.value.selectedDrarolio != null && recorderStateFlow.value == State.FINISHED_WITH_RESUME_OPTION) {
            // Starting again from a finished-but-resumable take first stops the old file.
            // resumeAfterFinish makes resetRecording call startRecording again once
            // readyForUpload runs, so the next drarolio starts from PENDING.
            resumeAfterFinish = true
            stopRecording(false)
        } else if (viewState.value.selectedDrarolio != null && recorderStateFlow.value == State.PENDING) {
            resumeAfterFinish = false
            launch {
                // Cancels the record-next and auto-finish timers left from a previous finished
                // take, so they cannot fire during this one.
                stopRecordNextTimer()
                stopOnboardingTimer()
                recorderStateFlow.value = State.RECORDING_STARTED
                controlsState.emit(
                    RecorderControlsVisibility(
                        showStopButton = true,
                        showRecordingTotalTimeColorRed = true,
                        showRecordingTotalTime = true,
                        showPauseButton = true,
                    )
                )
                // The audio flag comes from the selected drarolio; a missing drarolio value means
                // audio stays on.
                recordingActions.emit(
                    RecorderAction.StartRecording(
                        buildFileName(),
                        viewState.value.selectedDrarolio?.value?.disableAudioOnRecording == true
                    )
                )
                // Elapsed time is reset before the timer starts, so the display never shows the
                // last take's time.
                recordedDurationState.emit(0L)
                startRecordingTimer(MAX_RECORDING_DURATION_MS)
                // Runs after StartRecording is emitted; the upload URL request starts while the
                // camera is already recording.
                startRecordingSlot()
            }
        }
    }

    private fun startRecordingSlot() {
        uploadStarted = false
        launch {
            // Copies of the selection are frozen for the take, so picking another drarolio or
            // apparatus while recording does not change the upload target or the slot whose status
            // is updated.
            viewState.emit(
                viewState.value.copy(
                    recordingSlot = viewState.value.selectedSlot?.copy(),
                    recordingDrarolio = viewState.value.selectedDrarolio?.copy()
                )
            )
            fetchVideoUploadUrl()
        }
    }

    /**
     * timerElapsedTime is the number of milliseconds left to count down. Each tick turns the
     * remaining time into elapsed time. Example: started at 300000 with 240000 left, it emits
     * 60000.
     */
    private fun startRecordingTimer(timerElapsedTime: Long) {
        recordingTimer?.cancel()
        recordingTimer = SharedCountDownTimer.createRepeating(
            interval = 1000L,
            millisInFuture = timerElapsedTime,
            onTick = { recordedDurationState.emit(MAX_RECORDING_DURATION_MS - it) },
            onFinish = {
                recordedDurationState.emit(MAX_RECORDING_DURATION_MS)
                stopRecording(true)
            }
        )
    }

    // Returns true only when an upload was handed to the upload manager.
    private fun uploadVideo(
        fileName: String,
    ): Boolean {
        // A call with uploadStarted already set skips every branch, clears the snapshot and
        // returns false.
        val recordingSlot = viewState.value.recordingSlot
        if (recordingSlot?.apparatusId != null) {
            val drarolio = viewState.value.recordingDrarolio?.value
            if (drarolio != null) {
                if (!uploadStarted) {
                    uploadStarted = true
                    val uploadUrl = videoUri
                    // A missing or empty URL does not fail the take. The file is saved with the
                    // uploader for later, and the call still counts as started.
                    if (!uploadUrl.isNullOrEmpty()) {
                        videoUploadManager.uploadVideo(
                            fileName,
                            uploadUrl,
                            drarolio.contestantSlotId,
                            tournamentId,
                            drarolio.eventId,
                            false
                        )
                        return true
                    }
                    videoUploadManager.saveUploadWithoutUploadUrl(
                        fileName,
                        drarolio.contestantSlotId,
                        tournamentId,
                        drarolio.eventId,
                        false
                    )
                    return true
                }
            } else {
                launch {
                    emitError(ErrorState("Drarolio for upload not selected", ErrorState.Type.UNEXPECTED))
                }
            }
        } else {
            launch {
                emitError(ErrorState("Apparatus for upload not selected", ErrorState.Type.UNEXPECTED))
            }
        }
        // Reached on every path that did not hand over an upload. The snapshot is cleared so the
        // next take starts from fresh copies.
        viewState.value = viewState.value.copy(recordingSlot = null)
        viewState.value = viewState.value.copy(recordingDrarolio = null)
        return false
    }

    /**
     * After 3000 ms the resumed warning is hidden and the normal recording controls are restored.
     */
    private fun startVideoResumedTimer() {
        videoResumedTimer?.cancel()
        videoResumedTimer = SharedCountDownTimer.create(
            3000L,
            onFinish = {
                controlsState.emit(
                    RecorderControlsVisibility(
                        showStopButton = true,
                        showRecordingTotalTimeColorRed = true,
                        showRecordingTotalTime = true,
                        showPauseButton = true,
                        showVideoResumedWarning = false
                    )
                )
            }
        )
    }

    private fun stopRecordingWithResume() {
        // The recorded drarolio is removed from the lists before the state changes, so the
        // record-next controls never offer them again.
        filterSelectedSlots()
        launch {
            recordingTimer?.cancel()
            videoResumedTimer?.cancel()
            recorderStateFlow.value = State.FINISHED_WITH_RESUME_OPTION
            // The take is left paused, not stopped, so resumeRecording can continue the same file
            // during the 24000 ms auto-finish window.
            controlsState.emit(
                RecorderControlsVisibility(
                    showCloseScreenButton = true,
                    // The resume and finish options sit inside the apparatus/drarolio layout.
                    showApparatusDrarolioLayout = true,
                    showSavedDrarolioOnLayoutMiddleOfScreen = true,
                    showSavedOnApparatusTimerTxt = true,
                    showApparatusDrarolioLayoutGradient = false
                )
            )
            // Only PauseRecording is sent here; the file is closed later by stopRecording, either
            // from the auto-finish timer or from starting the next take.
            recordingActions.emit(RecorderAction.PauseRecording)
            // Both timers run together: after 4000 ms the record-next controls appear, while the
            // auto-finish count keeps running.
            startRecordNextTimer()
            startDrarolioSavedOnTimer()
        }
    }

    /**
     * The callback runs inside the launched coroutine, after bitrateProvider.get returns.
     */
    override fun getVideoCaptureBitrate(onSuccess: (RecorderMode) -> Unit) {
        launch {
            onSuccess(bitrateProvider.get())
        }
    }

    /**
     * Replaces only the onboarding flag in the current controls, so the other controls are left as
     * they are.
     */
    override fun hideOnBoarding() {
        markVideoAsCaptured()
        launch {
            controlsState.emit(controlsState.value.copy(showSilhouetteOnboarding = false))
        }
    }

    /**
     * Passes true so that a forced stop still shows the last-drarolio info and the hint when they
     * apply.
     */
    override fun stopRecordingIfActive() {
        if (isRecordingActive()) {
            stopRecording(true)
        }
    }

    /**
     * Opens the list under the same rule as canChangeApparatus; otherwise nothing is emitted.
     */
    override fun openApparatusList() {
        launch {
            viewState.value.apparatusRecordList?.apparatusTracks?.let { tracks ->
                if (tracks.size > 1) {
                    screenActions.emit(RecorderScreenAction.OpenApparatusList)
                } else {
                    val disciplineTracks = viewState.value.apparatusRecordList
                        ?.getTracksFor(viewState.value.selectedDiscipline)
                    if (disciplineTracks != null && disciplineTracks.size > 1) {
                        screenActions.emit(RecorderScreenAction.OpenApparatusList)
                    }
                }
            }
        }
    }

    override fun openDrarolioList() {
        val recordList = viewState.value.apparatusRecordList
        // The drarolio list opens only when recording others is allowed and a drarolio is already
        // selected.
        if (recordList != null && recordList.canRecordOthers && viewState.value.selectedDrarolio != null) {
            launch {
                screenActions.emit(RecorderScreenAction.OpenDrarolioList)
            }
        }
    }

    /**
     * Without an apparatus or a discipline the call returns silently.
     */
    override fun openSearchGymnasts() {
        val apparatusTag = viewState.value.selectedSlot?.apparatusId ?: return
        val discipline = viewState.value.selectedDiscipline ?: return
        launch {
            screenActions.emit(
                RecorderScreenAction.OpenSearchGymnasts(
                    tournamentId,
                    apparatusTag,
                    discipline
                )
            )
        }
    }

    /**
     * Any state other than RECORDING_PAUSED, including PENDING, is treated as a request to pause.
     */
    override fun togglePauseRecording() {
        if (recorderStateFlow.value == State.RECORDING_PAUSED) {
            setRecordingResumedState(false)
        } else {
            pauseRecording()
        }
    }

    override fun readyForUpload(videoUri: String) {
        // The screen passes the recorded file's name here, and it is used as uploadVideo's
        // fileName.
        val started = uploadVideo(videoUri)
        // The upload runs before the reset because resetRecording may start the next drarolio
        // at once, which replaces the recording snapshot and clears uploadStarted.
        resetRecording()
        // The failed-URL dialog appears whenever no upload was handed over, including when a
        // second call for the same take is skipped.
        if (!started) {
            launch {
                screenActions.emit(RecorderScreenAction.OpenFetchUrlFailedDialog)
            }
        }
    }

    /**
     * Cancels the record-next and auto-finish timers of a finished take, so resuming within the
     * 24000 ms window keeps the take open.
     */
    override fun resumeRecording() {
        silhouetteHidden = false
        startVideoResumedTimer()
        stopRecordNextTimer()
        stopOnboardingTimer()
        setRecordingResumedState(true)
    }

    override fun setSelectedApparatus(selectedApparatus: ApparatusRecordList.ApparatusTrack) {
        launch {
            // The apparatus is picked from the tapped discipline's list, which becomes the selected one.
            viewState.emit(viewState.value.copy(
                selectedSlot = selectedApparatus,
                selectedDiscipline = viewState.value.tappedDiscipline ?: viewState.value.selectedDiscipline,
                tappedDiscipline = null,
            ))
            saveSelectedDiscipline()
            saveSelectedApparatus()
            updateSelectedDrarolio()
        }
    }

    /**
     * Searches every track of every discipline and stops at the first slot list holding the id.
     * The index stored is the position in that list. selectedSlot is not changed here.
     */
    override fun setSelectedDrarolio(contestantSlotId: String) {
        val slotLists = viewState.value.apparatusRecordList
            ?.apparatusTracks
            ?.values
            ?.flatten()
            ?.map { it.contestantSlots }
            ?: return
        // An unknown id, or a missing record list, leaves the selection as it is.
        val slots = slotLists.firstOrNull { list ->
            list.any { it.contestantSlotId == contestantSlotId }
        } ?: return
        val drarolio = slots.withIndex().firstOrNull { it.value.contestantSlotId == contestantSlotId }
        launch {
            viewState.emit(viewState.value.copy(selectedDrarolio = drarolio))
        }
    }

    /**
     * The tapped discipline becomes the selected one only when setSelectedApparatus is called
     * next.
     */
    override fun setTappedDiscipline(discipline: String?) {
        launch {
            viewState.emit(viewState.value.copy(tappedDiscipline = discipline))
        }
    }

    /**
     * hasSilhouette is read before the flag flips. The current controls are copied, so showing or
     * hiding the silhouette during a take keeps the recording buttons.
     */
    override fun showHideSilhouette() {
        val hasSilhouette = hasSilhouette()
        silhouetteHidden = !silhouetteHidden
        launch {
            val hasDrarolio = hasDrarolioSelected()
            controlsState.emit(
                controlsState.value.copy(
                    showDrarolioPickedLayout = hasDrarolio && !silhouetteHidden,
                    showApparatusPickedLayout = !silhouetteHidden,
                    showApparatusDrarolioLayout = hasDrarolio && !silhouetteHidden,
                    showLatestDrarolioRecordedOnApparatus = false,
                    shouldShowVaultMessage = shouldShowApparatusHint(
                        viewState.value.selectedSlot?.apparatusId.orEmpty(),
                        viewState.value.selectedDrarolio?.value?.apparatusOptions?.hasTwoAttempts == true
                    ) && !silhouetteHidden,
                    showSilhouetteNotActive = hasDrarolio && hasSilhouette && !silhouetteHidden,
                    showSilhouetteActive = hasDrarolio && hasSilhouette && silhouetteHidden,
                    showSilhouetteOnboarding = false
                )
            )
        }
    }

    /**
     * Only the two running states count; paused and finished takes return false.
     */
    override fun isRecording(): Boolean {
        return listOf(State.RECORDING_STARTED, State.RECORDING_RESUMED).contains(recorderStateFlow.value)
    }

    override fun hideOnBoardingAndShowSilhouette() {
        markVideoAsCaptured()
        showHideSilhouette()
    }

    /**
     * From PENDING or FINISHED_WITH_RESUME_OPTION a tap starts a take. From any other state,
     * including paused, it ends the take with the resume option.
     */
    override fun toggleRecording() {
        if (recorderStateFlow.value != State.PENDING && recorderStateFlow.value != State.FINISHED_WITH_RESUME_OPTION) {
            stopRecordingWithResume()
        } else {
            startRecording()
        }
    }

    override fun stopRecording(finish: Boolean) {
        // Read before the launch, so the silhouette buttons reflect the apparatus at call time.
        val hasSilhouette = hasSilhouette()
        // Nothing happens while idle. finish only decides whether the last-drarolio info and the
        // apparatus hint are shown.
        if (recorderStateFlow.value != State.PENDING) {
            launch {
                // recorderStateFlow is not changed here; it stays in its current state until
                // readyForUpload calls resetRecording.
                stopRecordNextTimer()
                stopOnboardingTimer()
                recordingTimer?.cancel()
                videoResumedTimer?.cancel()
                val hasDrarolio = hasDrarolioSelected()
                controlsState.emit(
                    RecorderControlsVisibility(
                        isStopStartRecordingButtonEnabled = hasDrarolio,
                        showPlayButton = true,
                        showCloseScreenButton = true,
                        showDrarolioPickedLayout = hasDrarolio && !silhouetteHidden,
                        showApparatusPickedLayout = !silhouetteHidden,
                        showApparatusDrarolioLayout = hasDrarolio && !silhouetteHidden,
                        showLatestDrarolioRecordedOnApparatus = finish &&
                                viewState.value.recordingSlot?.contestantSlots.orEmpty().size <= 1 &&
                                !silhouetteHidden,
                        shouldShowVaultMessage = finish && shouldShowApparatusHint(
                            viewState.value.selectedSlot?.apparatusId.orEmpty(),
                            viewState.value.selectedDrarolio?.value?.apparatusOptions?.hasTwoAttempts == true
                        ) && !silhouetteHidden,
                        showApparatusWidgetChevronIcon = canChangeApparatus(),
                        showDisciplineToggleButtons = hasMultipleApparatusTracks(),
                        showDisciplineMagToggleButtons = hasMagTracks(),
                        showDisciplineWagToggleButtons = hasWagTracks(),
                        showDisciplineParkourToggleButtons = hasParkourTracks(),
                        showSelectedDrarolioAdditionalText = hasAdditionalName(),
                        showDrarolioWidgetChevronIcon = canChangeDrarolio(),
                        showSilhouetteNotActive = hasDrarolio && hasSilhouette && !silhouetteHidden,
                        showSilhouetteActive = hasDrarolio && hasSilhouette && silhouetteHidden
                    )
                )
                // Sent after the idle controls, so the screen shows them while the camera closes
                // the file.
                recordingActions.emit(RecorderAction.StopRecording)
            }
        }
    }

    /**
     * Cancels the URL job and every timer, and drops the references to them.
     */
    override fun onCleared() {
        super.onCleared()
        videoUrlJob?.cancel()
        recordNextTimer?.cancel()
        recordNextTimer = null
        recordingTimer?.cancel()
        recordingTimer = null
        drarolioSavedTimer?.cancel()
        drarolioSavedTimer = null
        videoResumedTimer?.cancel()
        videoResumedTimer = null
    }

    override fun clearTappedDiscipline() {
        setTappedDiscipline(null)
    }

    /**
     * An inactive screen closes at once. Otherwise the take is stopped without finish and the
     * close event follows 800 ms later.
     */
    override fun closeScreen() {
        launch {
            if (!isRecordingActive()) {
                screenActions.emit(RecorderScreenAction.CloseScreen)
                return@launch
            }
            stopRecording(false)
            delay(800L)
            screenActions.emit(RecorderScreenAction.CloseScreen)
        }
    }

    /**
     * Turns off only the enabled flags; visibility flags are kept, and update applies the change
     * atomically to the latest value.
     */
    override fun disableControls() {
        launch {
            controlsState.update {
                it.copy(
                    isStopStartRecordingButtonEnabled = false,
                    isSilhouetteButtonEnabled = false,
                    isCloseScreenButtonEnabled = false,
                    isApparatusPickedLayoutEnabled = false,
                    isDrarolioPickedLayoutEnabled = false
                )
            }
        }
    }

    /**
     * The flag also stops the hint that startRecordNextTimer, prepareValues and showHideSilhouette
     * would otherwise show.
     */
    override fun dismissApparatusHint() {
        controlsLocked = true
    }

    /**
     * Mirrors disableControls and sets the same five flags back to true.
     */
    override fun enableControls() {
        launch {
            controlsState.update {
                it.copy(
                    isStopStartRecordingButtonEnabled = true,
                    isSilhouetteButtonEnabled = true,
                    isCloseScreenButtonEnabled = true,
                    isApparatusPickedLayoutEnabled = true,
                    isDrarolioPickedLayoutEnabled = true
                )
            }
        }
    }

    companion object {
        /**
         * Five minutes, the longest take. startRecordingTimer stops the recording when this runs
         * out.
         */
        private const val MAX_RECORDING_DURATION_MS = 300000L
    }
}
