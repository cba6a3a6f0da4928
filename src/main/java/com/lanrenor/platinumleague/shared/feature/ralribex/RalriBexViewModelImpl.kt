/*
 * Runs a remotely controlled recording device: it collects events from the repository's
 * device-status flow, stores pairing data in the provider, and turns start and stop commands into
 * recording actions for the camera UI. An accepted start sets state to STARTED, remembers the
 * request, starts a five-minute countdown, fetches an upload URL with retries and reports
 * "startRecording" to the server. A stop event, the countdown ending or a direct stopRecording
 * call all end in a StopRecording action, and readyForUpload then queues a single upload for that
 * recording. The mutable fields state, startRequest, uploadUrl, uploadStarted, listeningActive and
 * screenActive are shared across many separate launched coroutines.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex

import auth.model.AuthRepository
import datetime.DateTimeProvider
import domain.RemoteRecordingRepository
import auth.model.RalriBexProvider
import auth.model.Tokens
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.Result
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import repository.GymnastRepository
import pairing.PairingInfo
import pairing.ProfileViewModel
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderMode
import com.lanrenor.platinumleague.shared.feature.recorder.VideoCaptureBitrateProvider
import com.lanrenor.platinumleague.shared.feature.ralribex.api.RecordingApi
import ralribex.api.model.Command
import ralribex.api.model.DeviceStatusRequest
import ralribex.api.model.Status
import app.slotstatus.FirebaseSlotStatusMeta
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import app.slotstatus.SlotStatusRepository
import videoupload.VideoUploader
import com.lanrenor.platinumleague.shared.requirements.PeriodicTaskManager
import app.shared.flow.buildFileName
import com.lanrenor.platinumleague.shared.util.SharedCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class RalriBexViewModelImpl(
    private val ralriBexRepository: RemoteRecordingRepository,
    private val ralriBexProvider: RalriBexProvider,
    private val bitrateProvider: VideoCaptureBitrateProvider,
    private val authTokensSource: AuthRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val recorderRepository: GymnastRepository,
    private val slotStatusRepository: SlotStatusRepository,
    private val videoUploadManager: VideoUploader
) : ProfileViewModel() {

    /**
     * Carries every RecordingUiEvent, including navigation events.
     */
    private val deviceEvents = createEventSharedFlow<RecordingUiEvent>()
    override val uiEvents = deviceEvents.asCFlow()

    private val recordingEvents = createEventSharedFlow<RecordingAction>()
    override val recordingActions = recordingEvents.asCFlow()

    private val screenTimeoutEvents = createEventSharedFlow<ScreenState>()
    override val stateEvents = screenTimeoutEvents.asCFlow()

    /**
     * Replays the latest pairing info to new collectors. Null means the provider has no
     * subscription channel, which happens when the device is not paired.
     */
    private val deviceInfoEvents = createReplaySharedFlow<PairingInfo?>()
    override val pairingInfo = deviceInfoEvents.asCFlow()

    /**
     * Holds elapsed recording time in ms. It is reset to 0 on each accepted start and raised
     * toward RECORDING_DURATION_MS by the countdown ticks.
     */
    private val timerTicks = MutableStateFlow(0L)
    override val recordingElapsedMs = timerTicks.asCFlow()

    private var videoUrlJob: Job? = null
    private val periodicTasks = PeriodicTaskManager()
    /**
     * Set only after the subscription call returns true, and cleared by unpairDevice. While it is
     * true, startListeningForRecordingEvents reopens the screen without subscribing again.
     */
    private var listeningActive = false
    /**
     * Gates start and stop events and every device status update. It is set when the recording
     * screen opens and cleared by closeRecordingScreen.
     */
    private var screenActive = false
    private var recordingTimer: SharedCountDownTimer? = null
    private var screenTimeoutTimer: SharedCountDownTimer? = null
    private var state: State = State.STOPPED
    /**
     * Kept after a stop so that the timer's finish handler, the URL fetch and the upload can still
     * read the slot, tournament and event ids.
     */
    private var startRequest: RecordingApi.RecordingEvent.RecordingStartReceived? = null
    private var uploadUrl: String? = null
    /**
     * Ensures a single upload is queued per recording. startRecordingSlot resets it.
     */
    private var uploadStarted = false

    init {
        launch {
            deviceInfoEvents.emit(buildDeviceInfo())
            // collectLatest would cancel a slow handler when a newer event arrives. Each handler
            // therefore hands its work to launch and returns.
            ralriBexRepository.getDeviceStatusFlow().collectLatest { event ->
                when (event) {
                    is RecordingApi.RecordingEvent.RecordingDataReceived -> onRecordingDataReceived(event)
                    is RecordingApi.RecordingEvent.RecordingStartReceived -> onRecordingStartReceived(event)
                    is RecordingApi.RecordingEvent.RecordingStopReceived -> onRecordingStopReceived(event)
                    is RecordingApi.RecordingEvent.LogoutReceived -> onRecordingCancelled()
                }
            }
        }
    }

    /**
     * The pairing data must be stored first, because startListeningForRecordingEvents reads the
     * subscription channel and tokens from the provider.
     */
    private fun onRecordingDataReceived(event: RecordingApi.RecordingEvent.RecordingDataReceived) {
        launch {
            applyRecordingData(event)
            startListeningForRecordingEvents()
        }
    }

    private fun applyRecordingData(event: RecordingApi.RecordingEvent.RecordingDataReceived) {
        ralriBexProvider.apply {
            deviceId = event.deviceId
            apparatusId = event.apparatusId
            apparatusName = event.apparatusName
            apparatusIconUri = event.apparatusIconURI
            tournamentName = event.tournamentName
            deviceLabel = event.deviceLabel
            disciplineName = event.disciplineName
            subscriptionChannel = event.subscriptionChannel
            tokens = Tokens(event.tokens.accessToken, event.tokens.refreshToken)
        }
    }

    private fun onRecordingStartReceived(event: RecordingApi.RecordingEvent.RecordingStartReceived) {
        launch {
            // Drops the start unless the keyguard is unlocked, the recording screen is open and
            // nothing is recording, so a duplicate start during a recording is ignored.
            if (!ralriBexProvider.isKeyguardUnlocked || !screenActive || state != State.STOPPED) return@launch

            screenTimeoutEvents.emit(ScreenState.ScreenOn)
            resetScreenTimeout()
            // state and startRequest are set before startRecordingSlot, because the URL fetch it
            // launches reads startRequest.
            state = State.STARTED
            startRequest = event
            timerTicks.emit(0L)
            startRecordingTimer(RECORDING_DURATION_MS)
            startRecordingSlot()
            updateDeviceStatus(
                command = "startRecording",
                contestantSlotId = event.contestantSlotId,
                displayName = event.displayName
            )
            // Without pairing info, no StartRecording action is emitted, even though the state and
            // timer were already set above.
            val info = buildDeviceInfo() ?: return@launch
            // The file name embeds the event, tournament and slot ids. For example, "e1", "t1" and
            // "s1" give an additional display name of "e1_t1_s1", and the name ends in ".mp4".
            recordingEvents.emit(
                RecordingAction.StartRecording(
                    fileName = createVideoFileName(
                        competitionId = event.eventId,
                        tournamentId = event.tournamentId,
                        contestantSlotId = event.contestantSlotId,
                        apparatus = info.apparatusName,
                        drarolio = event.displayName
                    ),
                    displayName = event.displayName,
                    additionalDisplayName = event.additionalDisplayName,
                    disableAudioOnRecording = event.disableAudioOnRecording
                )
            )
        }
    }

    /**
     * Resets the upload guard for the new recording. The URL fetch runs alongside the rest of the
     * start handling.
     */
    private fun startRecordingSlot() {
        uploadStarted = false
        launch { getVideoUploadURL() }
    }

    private fun onRecordingStopReceived(event: RecordingApi.RecordingEvent.RecordingStopReceived) {
        launch {
            // A stop is honoured only while STARTED, under the same screen and keyguard conditions
            // as a start.
            if (!ralriBexProvider.isKeyguardUnlocked || !screenActive || state != State.STARTED) return@launch
            state = State.STOPPED
            stopRecording()
            updateDeviceStatus(
                command = "stopRecording",
                contestantSlotId = event.contestantSlotId,
                displayName = event.displayName
            )
        }
    }

    private fun startRecordingTimer(durationMs: Long) {
        // Cancels any earlier countdown so that only one ever drives timerTicks.
        recordingTimer?.cancel()
        // Ticks every 1000 ms and emits the elapsed time. With 240000 ms remaining, the emitted
        // value is 300000 − 240000 = 60000. On finish it stops recording and reports
        // "stopRecording" using the stored start request, because no stop event supplies the slot
        // details.
        recordingTimer = SharedCountDownTimer.createRepeating(
            interval = 1000L,
            millisInFuture = durationMs,
            onTick = { remainingMs -> timerTicks.emit(RECORDING_DURATION_MS - remainingMs) },
            onFinish = {
                timerTicks.emit(RECORDING_DURATION_MS)
                stopRecording()
                val request = startRequest ?: return@createRepeating
                updateDeviceStatus(
                    command = "stopRecording",
                    contestantSlotId = request.contestantSlotId,
                    displayName = request.displayName
                )
            }
        )
    }

    private fun getVideoUploadURL() {
        // Clears the previous slot's URL and cancels an unfinished fetch, so an older request does
        // not store its URL for this slot.
        uploadUrl = null
        videoUrlJob?.cancel()
        videoUrlJob = launch {
            val request = startRequest ?: return@launch
            // Takes only the first value the repository flow emits, collected on the IO
            // dispatcher.
            var result: Result<String> =
                recorderRepository.getVideoUploadUrl(request.contestantSlotId).flowOn(Dispatchers.IO).first()
            var attempt = 0
            // Retry failed requests with a growing delay; a conflict is not retried
            while (result is Result.Error && result.type != Result.Error.Type.CONFLICT && attempt < UPLOAD_URL_RETRY_COUNT) {
                // attempt counts retries. With 3 allowed, the waits are 3000, 6000 and 9000 ms, so
                // there are at most four requests in all.
                attempt++
                delay(UPLOAD_URL_RETRY_DELAY_MS * attempt)
                result = recorderRepository.getVideoUploadUrl(request.contestantSlotId).flowOn(Dispatchers.IO).first()
            }
            // Only a successful result is stored. An empty URL is kept but does not mark the slot
            // as Recording, and queueVideoUpload treats it as absent.
            result.getOrNull()?.let { url ->
                uploadUrl = url
                if (url.isNotEmpty()) updateSlotPhase()
            }
        }
    }

    /**
     * Marks the slot as Recording with the current time and forceRefresh set. Nothing happens if
     * no start request is stored.
     */
    private fun updateSlotPhase() {
        val request = startRequest ?: return
        slotStatusRepository.updateTrackStatus(
            tournamentId = request.tournamentId,
            eventId = request.eventId,
            contestantSlotId = request.contestantSlotId,
            slotPhase = SlotPhase.Recording,
            slotStatusMeta = FirebaseSlotStatusMeta(datetime = dateTimeProvider.now()),
            forceRefresh = true
        )
    }

    private fun createVideoFileName(
        competitionId: String,
        tournamentId: String,
        contestantSlotId: String,
        apparatus: String,
        drarolio: String
    ): String =
        buildFileName(
            apparatusName = apparatus,
            displayName = drarolio,
            additionalDisplayName = "${competitionId}_${tournamentId}_${contestantSlotId}",
            date = dateTimeProvider.now()
        ) + ".mp4"

    /**
     * Unpairs first, then asks to close the screen. The close only takes effect if nothing is
     * recording at that moment.
     */
    private fun onRecordingCancelled() {
        unpairDevice()
        closeRecordingScreen()
    }

    private fun stopPeriodicUpdates() {
        periodicTasks.stop()
    }

    /**
     * Sends a status-only update, with no command, every 60000 ms until stopPeriodicUpdates runs.
     */
    private fun schedulePeriodicDeviceUpdate() {
        periodicTasks.startPeriodicTask(PERIODIC_UPDATE_INTERVAL_MS) { updateDeviceStatus() }
    }

    /**
     * Callers treat a null result as "not paired" and skip their work, so nothing further is done
     * without a subscription channel.
     */
    private fun buildDeviceInfo(): PairingInfo? {
        if (!ralriBexProvider.hasSubscriptionChannel) return null
        return PairingInfo(
            deviceId = ralriBexProvider.deviceId,
            apparatusId = ralriBexProvider.apparatusId,
            apparatus = Apparatus.findById(ralriBexProvider.apparatusId),
            apparatusName = ralriBexProvider.apparatusName,
            apparatusIconURI = ralriBexProvider.apparatusIconUri,
            tournamentName = ralriBexProvider.tournamentName,
            deviceLabel = ralriBexProvider.deviceLabel,
            disciplineName = ralriBexProvider.disciplineName,
            subscriptionChannel = ralriBexProvider.subscriptionChannel,
            tokens = ralriBexProvider.tokens
        )
    }

    /**
     * Copies the provider's current tokens into the auth repository. Nothing is saved when the
     * device is not paired.
     */
    private fun saveAuthTokens() {
        buildDeviceInfo()?.let {
            authTokensSource.saveAccessToken(it.tokens.accessToken)
            authTokensSource.saveRefreshToken(it.tokens.refreshToken)
        }
    }

    private fun updateDeviceStatus(command: String? = null, contestantSlotId: String? = null, displayName: String? = null) {
        launch {
            // No status is sent while the recording screen is closed. This covers the periodic
            // updates and the timer's finish handler too.
            if (!screenActive) return@launch
            val deviceInfo = buildDeviceInfo() ?: return@launch
            val status = Status(
                batteryChargePercentage = ralriBexProvider.batteryLevel.toString(),
                deviceCharging = ralriBexProvider.isCharging,
                isDeviceUnlocked = ralriBexProvider.isKeyguardUnlocked
            )
            // The command is only sent when all of its parts are known
            val request = if (command != null && contestantSlotId != null && displayName != null) {
                DeviceStatusRequest(command = Command(command, contestantSlotId, displayName), status = status)
            } else {
                DeviceStatusRequest(status = status)
            }
            // The response is passed to an empty onSuccess, so a failed or successful status
            // update changes no state here.
            handleApiCall(
                apiCall = ralriBexRepository.updateDeviceStatus(
                    deviceId = deviceInfo.deviceId,
                    request
                ),
                onSuccess = { }
            )
        }
    }

    override fun readyForUpload(videoUri: String) {
        // A refusal happens when no start request exists or an upload was already queued for this
        // recording. Either case shows the fetch-URL-failed dialog.
        if (!queueVideoUpload(videoUri)) {
            launch { deviceEvents.emit(RecordingUiEvent.OpenFetchUrlFailedDialog) }
        }
    }

    // Enqueues the upload once per recording, with the pre-fetched URL when one is available
    private fun queueVideoUpload(videoUri: String): Boolean {
        val request = startRequest ?: return false
        if (uploadStarted) return false
        // The flag is set before the upload call, so a repeated readyForUpload for the same
        // recording is refused.
        uploadStarted = true
        val preResolvedUrl = uploadUrl
        // With a fetched URL, the upload goes straight to the uploader. Otherwise it is saved
        // without a URL. Both paths pass override = true.
        if (!preResolvedUrl.isNullOrEmpty()) {
            videoUploadManager.uploadVideo(
                videoUri = videoUri,
                videoUploadUrl = preResolvedUrl,
                contestantSlotId = request.contestantSlotId,
                tournamentId = request.tournamentId,
                eventId = request.eventId,
                override = true
            )
        } else {
            videoUploadManager.saveUploadWithoutUploadUrl(
                videoUri = videoUri,
                contestantSlotId = request.contestantSlotId,
                tournamentId = request.tournamentId,
                eventId = request.eventId,
                override = true
            )
        }
        return true
    }

    override fun resetScreenTimeout() {
        screenTimeoutTimer?.cancel()
        // Each call restarts the 20000 ms countdown. If it runs out with no further reset,
        // ScreenOff is emitted.
        screenTimeoutTimer = SharedCountDownTimer.create(
            millisInFuture = SCREEN_TIMEOUT_DURATION_PAIRED,
            onFinish = { screenTimeoutEvents.emit(ScreenState.ScreenOff) }
        )
    }

    override fun closeRecordingScreen() {
        launch {
            // Closing is ignored while recording. Clearing screenActive blocks later start, stop
            // and status traffic, while listeningActive stays set so that reopening skips the
            // subscription.
            if (state == State.STOPPED) {
                screenActive = false
                stopPeriodicUpdates()
                deviceEvents.emit(RecordingUiEvent.CloseRecordingScreen)
            }
        }
    }

    override fun initiateDevicePairing() {
        launch {
            // On success, the UI is shown the pairing code that the repository returned.
            handleApiCall(
                apiCall = ralriBexRepository.initiateDevicePairing(),
                action = {
                    deviceEvents.emit(RecordingUiEvent.ShowWaitingForConnection(it.code))
                }
            )
        }
    }

    override fun getVideoCaptureBitrate(onSuccess: (RecorderMode) -> Unit) {
        launch {
            // The callback runs inside the launched coroutine, not on the caller's frame.
            onSuccess.invoke(bitrateProvider.get())
        }
    }

    override fun startListeningForRecordingEvents() {
        launch {
            saveAuthTokens()
            // With a live subscription, this only reopens the viewport, restarts periodic updates
            // and resets the screen timeout.
            if (listeningActive) {
                screenActive = true
                schedulePeriodicDeviceUpdate()
                deviceEvents.emit(RecordingUiEvent.OpenRecordingViewPort)
                resetScreenTimeout()
            } else {
                val deviceInfo = buildDeviceInfo() ?: return@launch
                // Subscribes on the stored channel. The flags, periodic updates, viewport and
                // re-emitted pairing info follow only when the call yields true.
                handleApiCall(
                    apiCall = ralriBexRepository.startListeningForRecordingEvents(deviceInfo.subscriptionChannel),
                    action = {
                        if (it != true) return@handleApiCall
                        listeningActive = true
                        screenActive = true
                        schedulePeriodicDeviceUpdate()
                        deviceEvents.emit(RecordingUiEvent.OpenRecordingViewPort)
                        deviceInfoEvents.emit(buildDeviceInfo())
                        resetScreenTimeout()
                    }
                )
            }
        }
    }

    override fun stopRecording() {
        launch {
            // Reached from a stop event, the countdown finishing and the UI. Setting STOPPED here
            // again allows the screen to close afterwards.
            state = State.STOPPED
            recordingTimer?.cancel()
            recordingEvents.emit(RecordingAction.StopRecording)
        }
    }

    override fun unpairDevice() {
        launch {
            // Tokens are copied out before the provider is cleared. The unpair request is sent
            // only while pairing info still exists, and the provider and auth repository are
            // cleared afterwards.
            saveAuthTokens()
            listeningActive = false
            buildDeviceInfo()?.let { info ->
                handleApiCall(
                    apiCall = ralriBexRepository.unpairDevice(info.deviceId),
                    onSuccess = { }
                )
            }
            ralriBexProvider.clearAll()
            authTokensSource.clear()
            // Replays the pairing info that remains after clearing, so collectors of pairingInfo
            // see the unpaired state.
            deviceInfoEvents.emit(buildDeviceInfo())
        }
    }

    /**
     * STARTED lasts from an accepted start until a stop event, the countdown's finish or a
     * stopRecording call.
     */
    private enum class State { STARTED, STOPPED }

    companion object {
        /**
         * Idle time in ms before ScreenOff is emitted while the device is paired.
         */
        private const val SCREEN_TIMEOUT_DURATION_PAIRED = 20_000L
        private const val PERIODIC_UPDATE_INTERVAL_MS = 60_000L
        /**
         * Upper limit on a recording: 300000 ms is five minutes, after which the countdown stops
         * it.
         */
        private const val RECORDING_DURATION_MS = 300_000L
        /**
         * Base wait in ms between upload-URL retries, multiplied by the attempt number.
         */
        private const val UPLOAD_URL_RETRY_DELAY_MS = 3_000L
        private const val UPLOAD_URL_RETRY_COUNT = 3
    }
}
