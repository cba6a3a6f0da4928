/*
 * Queues recorded videos, uploads each one to its own URL with a binary PUT request from the
 * upload service library, and reports progress in two places: a LiveData list of banners and the
 * remote slot status records. Callers store an entry through startUpload or
 * saveUploadWithoutUploadUrl. attach then starts two repository observers. One fetches missing
 * upload URLs and adds banners; the other hands the next queued entry to startUploadWorker. Each
 * worker registers a request observer filtered to its slot id, whose callbacks feed
 * onVideoUploadUpdated, which updates the banner, throttles status writes, and marks the entry
 * uploaded or removes it.
 */
package com.lanrenor.platinumleague.videoupload

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.localstore.VideoUploadRepository
import app.slotstatus.FirebaseSlotStatusMeta
import app.slotstatus.SlotStatusRepository
import app.ui.DateFormatter
import app.video.upload.VideoUploadEntity
import repository.GymnastRepository
import logging.AppLogger
import logging.CrashLogger
import com.lanrenor.platinumleague.record_performance.upload.UploadInfo
import com.lanrenor.platinumleague.record_performance.upload.UploadSpeedTracker
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import com.elevien.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.UploadWorker
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerData
import java.io.File
import kotlin.math.max

/**
 * Implements the banner UploadManager contract and takes its slot status and URL repositories from
 * Koin. attach must be called before anything uploads, because startUploadWorker returns early
 * while no Application is held.
 */
class VideoUploadManager(
    private val context: Context,
    private val videoUploadRepository: VideoUploadRepository
) : UploadManager, KoinComponent {

    /**
     * Remote status writer, used for the waiting, uploading and failed phases.
     */
    private val slotStatusRepository: SlotStatusRepository by inject()

    /**
     * Supplies upload URLs for entries stored without one, keyed by contestant slot id.
     */
    private val drarolioRepository: GymnastRepository by inject()

    /**
     * Set by attach and cleared by stopAllUploads. While it is null, startUploadWorker starts
     * nothing and network callbacks do not restart the queue.
     */
    private var _app: Application? = null
    /**
     * Cancelling this job in stopAllUploads cancels every coroutine in the scope below. Any later
     * launch into the scope is cancelled at once, including one made by a new attach.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Runs repository work on IO. UI state changes are switched to Main explicitly where they
     * happen.
     */
    private val uploadCoroutineScope = CoroutineScope(supervisorJob + Dispatchers.IO)
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Shared by every upload; onVideoUploadUpdated receives it as a parameter, and
     * sendUploadStatus uses it to turn upload info into a speed pair.
     */
    private val uploadSpeedCalculator = UploadSpeedTracker()

    /**
     * Gets an entry each time addNewVideoToQueue adds a banner.
     */
    private val videoQueue = mutableListOf<VideoUploadEntity>()
    /**
     * Time of the last remote Uploading write. It is one field for all uploads, so the 3000 ms
     * throttle in onVideoUploadUpdated applies across slots, not per slot.
     */
    private var lastUpdateTime: Long = 0

    /**
     * True for 3 seconds after a banner is queued. onProgress copies it into isNewVideoAdded on
     * the next banner.
     */
    var queueChanged = false

    /**
     * Serialises URL fetching; see getMissingUploadUrls.
     */
    private val fetchingUploadUrls = Mutex()

    /**
     * Working copy of the banner list, one banner per contestant slot id. Each change is published
     * to _banners as a new immutable copy.
     */
    private var banners: MutableList<VideoUploadBannerData> = mutableListOf()

    /**
     * LiveData setValue must run on the main thread, so every write to it below happens on Main or
     * from a caller on Main.
     */
    private val _banners = MutableLiveData<List<VideoUploadBannerData>>()
    override fun observeBanners(): LiveData<List<VideoUploadBannerData>> = _banners

    /**
     * Held for all of startUploadWorker, and taken by the success and error paths before they
     * remove a slot id from activeUploadSlotIds. Two passes therefore cannot both pass the
     * duplicate check for one slot.
     */
    private val mutex = Mutex()

    private val observingUploads = mutableListOf<String>()
    /**
     * Last value passed by startUpload or saveUploadWithoutUploadUrl. It is one field for all
     * uploads, and every later status write sends it as forceRefresh.
     */
    private var shouldShowProgress = false
    /**
     * Called from attach. It starts two long-lived collectors in the upload scope. Calling it
     * again would add a second pair.
     */
    private fun observeVideoUploadQueue() {
        uploadCoroutineScope.launch {
            // collectLatest cancels a pass that is still running when a new list arrives, so only
            // the newest list finishes being processed.
            videoUploadRepository.observeVideoUploads().distinctUntilChanged().collectLatest { videoUploadList ->
                AppLogger.log("ENDLESS: observeVideoUploadQueue - videoUploadLiveData, upload queue: ${videoUploadList.map { it.contestantSlotId }}")

                // URLs are fetched before banners are added. addNewVideoToQueue skips entries that
                // have no URL, so an entry gets its banner on a later emission, once its URL is
                // saved.
                getMissingUploadUrls()

                for (videoUpload in videoUploadList) {
                    // Runs on Main because addNewVideoToQueue changes banners, which is also read
                    // and written on Main elsewhere.
                    withContext(Dispatchers.Main) { addNewVideoToQueue(videoUpload) }
                }
            }
        }

        uploadCoroutineScope.launch {
            videoUploadRepository.observeNextInQueue().distinctUntilChanged().collectLatest { nextInQueue ->
                AppLogger.log("ENDLESS: observeVideoUploadQueue - nextInQueueVideo: ${nextInQueue?.contestantSlotId} - ${nextInQueue?.videoUri}")
                if (nextInQueue != null) {
                    // Duplicates are filtered inside startUploadWorker, so the same entry can be
                    // emitted again without harm.
                    startUploadWorker(nextInQueue)
                }
            }
        }
    }

    /**
     * Removes the banner by equality, so it removes nothing if the list no longer holds an equal
     * object.
     */
    private fun removeVideoBannerWithDelay(
        videoUploadEntity: VideoUploadBannerData,
        delayMillis: Long
    ) {
        uploadCoroutineScope.launch {
            delay(delayMillis)

            // The list change and the LiveData publish both need Main.
            withContext(Dispatchers.Main) {
                banners.remove(videoUploadEntity)
                _banners.value = banners.toList()
            }
        }
    }

    /**
     * Slot ids whose upload this manager has started and not yet finished. Reads and writes happen
     * under mutex.
     */
    private val activeUploadSlotIds = mutableListOf<String>()
    /**
     * Starts at most one request per slot id. It returns early if the worker's task list or
     * activeUploadSlotIds already has the id, if the manager is not attached, or if the entry has
     * no URL. Otherwise it registers a callback observer, builds a PUT request with 6 retries and
     * the slot id as upload ID, writes an Uploading status, and starts the request.
     */
    private suspend fun startUploadWorker(videoUpload: VideoUploadEntity) {
        mutex.withLock {
            val nextInQueueVideo = videoUpload
            AppLogger.log("ENDLESS: startUploadWorker for videoUri: ${nextInQueueVideo.videoUri}")

            val app = this._app
            // The worker is called only with entries whose URL has been saved; a null or empty URL
            // ends the call below.
            val videoUploadToUrl = nextInQueueVideo.uploadUrl

            if ((UploadWorker.taskList.contains(nextInQueueVideo.contestantSlotId) || activeUploadSlotIds.contains(
                    nextInQueueVideo.contestantSlotId
                )) || app == null || videoUploadToUrl.isNullOrEmpty()
            ) {
                return
            }

            // The slot id stays here from the start until the upload succeeds or fails, so repeated
            // emissions of the same entity start no second upload.
            activeUploadSlotIds.add(nextInQueueVideo.contestantSlotId)

            // Throttle stamp for onProgress, private to this upload's observer.
            var lastStatusUpdate: Long = 0

            // Declared before the observer is built so that its own callbacks can unregister it
            // once a terminal event arrives.
            var registeredGlobalRequestObserver: GlobalRequestObserver? = null
            registeredGlobalRequestObserver =
                GlobalRequestObserver(
                    app,
                    object : RequestObserverDelegate {
                        override fun onCompleted(
                            context: Context,
                            uploadInfo: net.gotev.uploadservice.data.UploadInfo
                        ) {
                            AppLogger.log("ENDLESS: startUploadWorker - onCompleted: $uploadInfo")

                            // Only unregisters. The banner and repository updates for a finished
                            // upload come from onSuccess.
                            registeredGlobalRequestObserver?.unregister()
                        }

                        // Reached when the upload ended while nothing was observing, so no upload
                        // info is available. The SUCCESS banner is built from the entry, with
                        // start time 0 and fixed byte counts of 1 of 10.
                        override fun onCompletedWhileNotObserving() {
                            AppLogger.log("ENDLESS: startUploadWorker - onCompletedWhileNotObserving")
                            registeredGlobalRequestObserver?.unregister()
                            onVideoUploadUpdated(
                                VideoUploadBannerData(
                                    videoUploadStatus = VideoUploadBannerStatus.SUCCESS,
                                    uploadInfo = com.lanrenor.platinumleague.record_performance.upload.UploadInfo(
                                        tournamentId = nextInQueueVideo.tournamentId,
                                        eventId = nextInQueueVideo.eventId,
                                        contestantSlotId = nextInQueueVideo.contestantSlotId,
                                        startTime = 0L,
                                        uploadedBytes = 1L,
                                        totalBytes = 10L,
                                        numberOfRetries = 1,
                                        uploadUrl = nextInQueueVideo.uploadUrl
                                    )
                                ),
                                uploadSpeedCalculator
                            )
                        }

                        // Reached once the request gives up. Crash logging, removal from the
                        // repository and the ERROR banner all happen here.
                        override fun onError(
                            context: Context,
                            uploadInfo: net.gotev.uploadservice.data.UploadInfo,
                            exception: Throwable
                        ) {
                            CrashLogger.recordException(exception)

                            // The callback is not a suspend function, so the repository removal
                            // and the locked set change run in a new coroutine. They finish after
                            // the banner update below.
                            uploadCoroutineScope.launch {
                                AppLogger.log("ENDLESS: startUploadWorker - onError: $uploadInfo. Failed 6 attempts. Removing from repo.")
                                videoUploadRepository.removeVideo(nextInQueueVideo.contestantSlotId)
                                mutex.withLock { activeUploadSlotIds.remove(nextInQueueVideo.contestantSlotId) }
                            }
                            onVideoUploadUpdated(
                                VideoUploadBannerData(
                                    videoUploadStatus = VideoUploadBannerStatus.ERROR,
                                    uploadInfo = com.lanrenor.platinumleague.record_performance.upload.UploadInfo(
                                        tournamentId = nextInQueueVideo.tournamentId,
                                        eventId = nextInQueueVideo.eventId,
                                        contestantSlotId = nextInQueueVideo.contestantSlotId,
                                        startTime = uploadInfo.startTime.toLong(),
                                        uploadedBytes = uploadInfo.uploadedBytes,
                                        totalBytes = uploadInfo.totalBytes,
                                        numberOfRetries = uploadInfo.numberOfRetries,
                                        uploadUrl = nextInQueueVideo.uploadUrl
                                    )
                                ),
                                uploadSpeedCalculator
                            )
                        }

                        // Forwards progress at most once per second. For example, events at 0, 400
                        // and 1100 ms produce banners at 0 and 1100 only.
                        override fun onProgress(
                            context: Context,
                            uploadInfo: net.gotev.uploadservice.data.UploadInfo
                        ) {
                            if (System.currentTimeMillis() < lastStatusUpdate + 1000) return
                            lastStatusUpdate = System.currentTimeMillis()
                            onVideoUploadUpdated(
                                VideoUploadBannerData(
                                    videoUploadStatus = VideoUploadBannerStatus.UPDATING,
                                    uploadInfo = com.lanrenor.platinumleague.record_performance.upload.UploadInfo(
                                        tournamentId = nextInQueueVideo.tournamentId,
                                        eventId = nextInQueueVideo.eventId,
                                        contestantSlotId = nextInQueueVideo.contestantSlotId,
                                        startTime = uploadInfo.startTime.toLong(),
                                        uploadedBytes = uploadInfo.uploadedBytes,
                                        totalBytes = uploadInfo.totalBytes,
                                        numberOfRetries = uploadInfo.numberOfRetries,
                                        uploadUrl = nextInQueueVideo.uploadUrl
                                    ),
                                    isNewVideoAdded = queueChanged
                                ),
                                uploadSpeedCalculator
                            )
                        }

                        // Final progress numbers go into a SUCCESS banner. onVideoUploadUpdated
                        // then marks the entry uploaded and frees the slot id.
                        override fun onSuccess(
                            context: Context,
                            uploadInfo: net.gotev.uploadservice.data.UploadInfo,
                            serverResponse: ServerResponse
                        ) {
                            onVideoUploadUpdated(
                                VideoUploadBannerData(
                                    videoUploadStatus = VideoUploadBannerStatus.SUCCESS,
                                    uploadInfo = com.lanrenor.platinumleague.record_performance.upload.UploadInfo(
                                        tournamentId = nextInQueueVideo.tournamentId,
                                        eventId = nextInQueueVideo.eventId,
                                        contestantSlotId = nextInQueueVideo.contestantSlotId,
                                        startTime = uploadInfo.startTime.toLong(),
                                        uploadedBytes = uploadInfo.uploadedBytes,
                                        totalBytes = uploadInfo.totalBytes,
                                        numberOfRetries = uploadInfo.numberOfRetries,
                                        uploadUrl = nextInQueueVideo.uploadUrl
                                    )
                                ),
                                uploadSpeedCalculator
                            )
                        }
                    },
                    { uploadInfo ->
                        uploadInfo.uploadId == nextInQueueVideo.contestantSlotId
                    }
                )
            // The predicate passed just above limits callbacks to the request whose uploadId
            // equals this slot id, matching setUploadID below. Other uploads therefore never reach
            // this delegate.
            registeredGlobalRequestObserver.register()

            AppLogger.log("ENDLESS: startUploadWorker - starting upload worker, creating an uploadRequest")
            // The file is sent as the raw request body, with a video/mp4 content type and PUT. It
            // is retried up to 6 times before onError is called.
            val uploadRequest = BinaryUploadRequest(context, videoUploadToUrl)
                .setMaxRetries(6)
                .addHeader("Content-Type", "video/mp4")
                .setMethod("PUT")
                .setUploadID(nextInQueueVideo.contestantSlotId)
                .setFileToUpload(nextInQueueVideo.videoUri)

            // Files made by the in-app recorder are removed once uploaded
            if (nextInQueueVideo.videoUri.contains("Elevien_")) {
                AppLogger.log("ENDLESS: startUploadWorker - videoUri contains RECORDER_VIDEO_PREFIX, setting autoDeleteFilesAfterSuccessfulUpload to true")

                uploadRequest.setAutoDeleteFilesAfterSuccessfulUpload(true)
            }

            // The slot id was added to activeUploadSlotIds above, so the second clause of this
            // check is false. The check comes down to whether the worker's task list lacks the
            // slot id.
            try {
                AppLogger.log("ENDLESS: startUploadWorker - checking if taskList contains contestantSlotId: ${nextInQueueVideo.contestantSlotId}")
                if (!UploadWorker.taskList.contains(nextInQueueVideo.contestantSlotId) || !activeUploadSlotIds.contains(
                        nextInQueueVideo.contestantSlotId
                    )
                ) {
                    AppLogger.log("ENDLESS: startUploadWorker - taskList does not contain contestantSlotId (${nextInQueueVideo.contestantSlotId}). startUpload()")

                    // Marks the slot as Uploading before the first progress event arrives. The
                    // meta carries the current UTC time, fixed small progress and pace values, and
                    // a zero speed text.
                    slotStatusRepository.updateTrackStatus(
                        tournamentId = nextInQueueVideo.tournamentId,
                        eventId = nextInQueueVideo.eventId,
                        contestantSlotId = nextInQueueVideo.contestantSlotId,
                        slotPhase = SlotPhase.Uploading,
                        slotStatusMeta = FirebaseSlotStatusMeta(
                            DateFormatter.getCurrentUtcIsoTime(),
                            0.000001,
                            0.000001,
                            context.getString(R.string.f_mb_ps, 0f)
                        ),
                        forceRefresh = shouldShowProgress
                    )

                    uploadRequest.startUpload()
                }
            } catch (tr: Throwable) {
                // Any failure from the status write or startUpload is recorded and not rethrown.
                // The slot id leaves activeUploadSlotIds so a later pass can start it again.
                CrashLogger.recordException(tr)
                // The observer is unregistered because the request may never have started, and it
                // would otherwise stay registered.
                registeredGlobalRequestObserver?.unregister()
                activeUploadSlotIds.remove(nextInQueueVideo.contestantSlotId)
            }

        }
    }

    /**
     * Writes one status record for a slot. The speed pair from the tracker gives the pace (first)
     * and the value shown in the info text (second). Progress is a 0 to 1 fraction.
     */
    private fun sendUploadStatus(
        tournamentId: String,
        eventId: String,
        contestantSlotId: String,
        status: SlotPhase,
        uploadInfo: UploadInfo,
        uploadSpeedCalculator: UploadSpeedTracker
    ) {
        val uploadSpeed = uploadSpeedCalculator.measure(uploadInfo)
        // Progress never goes below 0.01. For example, 0% gives 0.01 and 45% gives 0.45.
        val progress = max(uploadInfo.getProgressPercent().toDouble() / 100, 0.01)
        val meta = FirebaseSlotStatusMeta(
            datetime = DateFormatter.getCurrentUtcIsoTime(),
            progress = progress,
            pace = uploadSpeed.first,
            info = context.getString(R.string.f_mb_ps, uploadSpeed.second)
        )
        slotStatusRepository.updateTrackStatus(
            tournamentId,
            eventId,
            contestantSlotId,
            slotPhase = status,
            slotStatusMeta = meta,
            forceRefresh = shouldShowProgress
        )
    }

    /**
     * Central handler for every banner change from the request observer. It replaces or adds the
     * slot's banner, publishes the list, then acts on the status: Uploading writes throttled
     * status, success marks the entry uploaded, and error writes UploadFailed. Both of those last
     * two remove the banner after a delay.
     */
    fun onVideoUploadUpdated(
        data: VideoUploadBannerData,
        uploadSpeedCalculator: UploadSpeedTracker
    ) {
        // Banners are matched by slot id. Each slot keeps one banner, which holds whichever state
        // was reported last.
        val existingBanner = banners.find {
            it.uploadInfo.contestantSlotId == data.uploadInfo.contestantSlotId
        }

        if (existingBanner != null) {
            banners = banners.map {
                if (it == existingBanner) data else it
            }.toMutableList()
        } else {
            banners.add(data)
        }
        // Published on every call, even when the remote write below is throttled.
        _banners.value = banners.toList()

        when (data.videoUploadStatus) {
            VideoUploadBannerStatus.UPDATING -> {
                // The remote write happens at most every 3 seconds across all uploads. For
                // example, banners at 0, 1, 2, 3.5 and 4.5 s cause writes at 0 and 3.5 s.
                if (System.currentTimeMillis() > lastUpdateTime + 3000) {
                    lastUpdateTime = System.currentTimeMillis()

                    sendUploadStatus(
                        tournamentId = data.uploadInfo.tournamentId,
                        eventId = data.uploadInfo.eventId,
                        contestantSlotId = data.uploadInfo.contestantSlotId,
                        status = SlotPhase.Uploading,
                        uploadInfo = data.uploadInfo,
                        uploadSpeedCalculator = uploadSpeedCalculator
                    )
                }
            }

            VideoUploadBannerStatus.SUCCESS -> {
                // Runs in the upload scope because freeing the slot id needs the mutex and the
                // repository call suspends.
                uploadCoroutineScope.launch {
                    AppLogger.log("ENDLESS: onVideoUploadUpdated - SUCCESS, updating in database")
                    // Freeing the id first lets a later emission of the same slot pass the
                    // duplicate check in startUploadWorker.
                    mutex.withLock { activeUploadSlotIds.remove(data.uploadInfo.contestantSlotId) }
                    // In this branch the uploaded flag always evaluates to true.
                    videoUploadRepository.setUploaded(
                        data.uploadInfo.contestantSlotId,
                        uploaded = data.videoUploadStatus == VideoUploadBannerStatus.SUCCESS,
                    )

                    // Keeps the success banner for 2 seconds, half the time of the error banner.
                    removeVideoBannerWithDelay(data, 2000)
                }
            }

            VideoUploadBannerStatus.ERROR -> {
                // Error writes skip the 3-second throttle, so the failure always reaches the
                // status record.
                sendUploadStatus(
                    tournamentId = data.uploadInfo.tournamentId,
                    eventId = data.uploadInfo.eventId,
                    contestantSlotId = data.uploadInfo.contestantSlotId,
                    status = SlotPhase.UploadFailed,
                    uploadInfo = data.uploadInfo,
                    uploadSpeedCalculator = uploadSpeedCalculator
                )

                // The error banner stays 4 seconds before removal.
                removeVideoBannerWithDelay(data, 4000)
            }

            else -> {}
        }
    }

    /**
     * Adds an IN_QUEUE banner for an entry that has a URL and no banner yet. The existing banner
     * check makes repeated emissions of the same list add nothing.
     */
    private fun addNewVideoToQueue(videoUpload: VideoUploadEntity) {
        if (containsBanner(videoUpload.contestantSlotId)) {
            return
        }
        // Entries without a URL are skipped silently. Once their URL is saved, a later emission
        // gets them past this check.
        if (!videoUpload.uploadUrl.isNullOrEmpty()) {
            AppLogger.log("ENDLESS: addNewVideoToQueue: ${videoUpload.videoUri}")
            videoQueue.add(videoUpload)

            // Only the ids and URL are filled; the other upload fields keep the defaults of
            // UploadInfo.
            val banner = VideoUploadBannerData(
                videoUploadStatus = VideoUploadBannerStatus.IN_QUEUE,
                uploadInfo = UploadInfo(
                    tournamentId = videoUpload.tournamentId,
                    eventId = videoUpload.eventId,
                    contestantSlotId = videoUpload.contestantSlotId,
                    uploadUrl = videoUpload.uploadUrl
                )
            )
            // The banner goes into the working list here, and the next onVideoUploadUpdated call
            // publishes it to _banners.
            banners.add(
                banner
            )

            // Flags a newly queued video for the next progress banners. The coroutine below clears
            // the flag after 3 seconds, and a second add within that time starts another timer.
            queueChanged = true
            uploadCoroutineScope.launch {
                delay(3000)
                queueChanged = false
            }
        }
    }

    /**
     * The lock keeps concurrent callers, the queue observer and restartUpload, from fetching URLs
     * for the same entries twice: a caller waits for the running fetch, then fetches what still has
     * none (a reconnect's restart is not dropped). A pass that collectLatest cancels unlocks it.
     */
    private suspend fun getMissingUploadUrls() {
        fetchingUploadUrls.withLock { fetchMissingUploadUrls() }
    }

    /**
     * Takes one snapshot of the stored uploads and handles each entry that has no URL. An entry
     * whose file exists gets a URL request. An entry with an empty path or a missing file is
     * removed from the repository.
     */
    private suspend fun fetchMissingUploadUrls() {
        // firstOrNull takes just the current list. A null result, or a flow that ends without
        // emitting, gives null, and then nothing is done.
        val uploadsWithoutUrl =
            videoUploadRepository.observeVideoUploads().firstOrNull()
                ?.filter { it.uploadUrl.isNullOrEmpty() }

        uploadsWithoutUrl?.let {
            for (videoUpload in uploadsWithoutUrl) {
                AppLogger.log("ENDLESS: getMissingUploadUrls - videoUploadLiveData for videoUri: ${videoUpload.videoUri}")

                var videoExistsTask = false
                if (videoUpload.videoUri.isNotEmpty()) {
                    // A failure to build the File is logged and handled as a missing file, so that
                    // entry is removed below.
                    val runCatching = runCatching {
                        File(videoUpload.videoUri)
                    }.onFailure { CrashLogger.recordException(it) }
                    videoExistsTask = runCatching.getOrNull()?.exists() ?: false
                }

                if (videoExistsTask) {
                    AppLogger.log("ENDLESS: getMissingUploadUrls - videoUri exists, calling getVideoUploadURL")
                    // Suspends until the URL flow completes, so entries are handled one after
                    // another.
                    getVideoUploadUrl(videoUpload)
                    continue
                }

                // Reached only when the path is empty or the file does not exist. The entry could
                // never be uploaded, so it leaves the queue.
                videoUploadRepository.removeVideo(videoUpload.contestantSlotId)
            }
        }
    }

    /**
     * Collects the URL result flow for one slot. A non-null success saves the URL, which lets the
     * entry be queued and uploaded. A CONFLICT error marks the entry failed. Other errors leave it
     * without a URL, so the next fetch pass selects it again.
     */
    private suspend fun getVideoUploadUrl(data: VideoUploadEntity) {
        AppLogger.log("ENDLESS: getVideoUploadURL for videoUri: ${data.videoUri}")

        drarolioRepository.getVideoUploadUrl(data.contestantSlotId).collectLatest { result ->
            AppLogger.log("ENDLESS: getVideoUploadURL, result returned (success): ${result.isSuccess}")
            if (result.isSuccess) {
                val videoUploadUrl = result.getOrNull()
                if (videoUploadUrl != null) {
                    AppLogger.log("ENDLESS: getVideoUploadURL, updating in repo with videoUploadUrl: $videoUploadUrl")
                    // The saved URL is what later lets addNewVideoToQueue and startUploadWorker
                    // accept this entry.
                    videoUploadRepository.saveUploadUrl(
                        data.contestantSlotId,
                        videoUploadUrl
                    )
                }
            } else if (result is Result.Error) {
                val type = result.type
                if (type == Result.Error.Type.CONFLICT) {
                    AppLogger.log("ENDLESS: getVideoUploadURL, error happened and it is a conflict, so we will set it to failed")
                    videoUploadRepository.markAsFailed(data.contestantSlotId)
                }
            }
        }
    }

    /**
     * Linear scan by slot id, used to keep banners unique per slot.
     */
    private fun containsBanner(contestantSlotId: String): Boolean {
        return banners.any { it.uploadInfo.contestantSlotId == contestantSlotId }
    }

    private fun observeNetworkConnectivity() {
        AppLogger.log("ENDLESS: observeNetworkConnectivity start")
        // Callbacks are registered only on API 24 and above. On older versions a regained network
        // does not restart uploads, so uploads continue only through the queue observers or an
        // explicit restartUpload call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppLogger.log("ENDLESS: observeNetworkConnectivity SDK_INT >= 24")
            connectivityManager.registerDefaultNetworkCallback(
                object : ConnectivityManager.NetworkCallback() {
                    override fun onUnavailable() {
                    }

                    // Android also calls this at registration time if a default network already
                    // exists. Each call restarts the queue with a URL fetch first.
                    override fun onAvailable(network: Network) {
                        AppLogger.log("ENDLESS: observeNetworkConnectivity onAvailable, check for _app")
                        // Skipped after stopAllUploads clears the Application.
                        if (_app != null) {
                            AppLogger.log("ENDLESS: observeNetworkConnectivity onAvailable, app != null, restartUpload")
                            restartUpload(true)
                        }
                    }
                }
            )
        }
    }

    /**
     * Stores an entry that already has its URL and marks the slot as waiting. The queue observer
     * then picks it up and uploads it.
     */
    override fun startUpload(
        videoUri: String,
        videoUploadUrl: String,
        contestantSlotId: String,
        tournamentId: String,
        eventId: String,
        showProgress: Boolean
    ) {
        // Also changes forceRefresh for every status write made for uploads that are still in
        // progress.
        this.shouldShowProgress = showProgress

        slotStatusRepository.updateTrackStatus(
            tournamentId,
            eventId,
            contestantSlotId,
            slotPhase = SlotPhase.VideoWaitingForUpload,
            slotStatusMeta = FirebaseSlotStatusMeta(),
            forceRefresh = showProgress
        )

        // The insert runs in the background. The repository's flows then tell the two queue
        // observers about it.
        uploadCoroutineScope.launch {
            videoUploadRepository.insertVideoUpload(
                videoUri,
                videoUploadUrl,
                contestantSlotId,
                tournamentId,
                eventId
            )
        }
    }

    /**
     * Detaches, cancels all coroutines of this manager and stops the library's uploads. The
     * cancelled scope is never replaced, so this instance cannot start new work after this call.
     */
    override fun stopAllUploads() {
        _app = null
        supervisorJob.cancel()
        AppLogger.log("ENDLESS: UploadWorker.stopAllUploads()")
        UploadWorker.stopAllUploads()
    }

    /**
     * Same as startUpload but stores no URL. The next fetch pass requests one, or removes the
     * entry if its file is missing.
     */
    override fun saveUploadWithoutUploadUrl(
        videoUri: String,
        contestantSlotId: String,
        tournamentId: String,
        eventId: String,
        shouldShowProgress: Boolean
    ) {
        this.shouldShowProgress = shouldShowProgress

        slotStatusRepository.updateTrackStatus(
            tournamentId,
            eventId,
            contestantSlotId,
            slotPhase = SlotPhase.VideoWaitingForUpload,
            slotStatusMeta = FirebaseSlotStatusMeta(),
            forceRefresh = shouldShowProgress
        )

        uploadCoroutineScope.launch {
            videoUploadRepository.insertVideoUpload(
                videoUri,
                null,
                contestantSlotId,
                tournamentId,
                eventId
            )
        }
    }

    /**
     * Stores the Application first, because the observers started next can reach startUploadWorker
     * straight away and it needs the Application.
     */
    override fun attach(app: Application) {
        this._app = app
        observeVideoUploadQueue()
        observeNetworkConnectivity()
    }

    /**
     * With restart true, fetches missing URLs first, waiting on the fetch lock if another pass
     * holds it. It then hands the current head of the queue, if any, to startUploadWorker, which
     * skips it if it is already running.
     */
    override fun restartUpload(restart: Boolean) {
        AppLogger.log("ENDLESS: restartUpload: $restart")
        uploadCoroutineScope.launch {
            if (restart) {
                AppLogger.log("ENDLESS: restartUpload, getting missing urls")
                getMissingUploadUrls()
            }
            // Reads one value rather than observing. Later entries are handled by the queue
            // observer.
            val nextInQueue =
                videoUploadRepository.observeNextInQueue().firstOrNull()
            if (nextInQueue != null) {
                AppLogger.log("ENDLESS: restartUpload, nextInQueueVideo: $nextInQueue")
                startUploadWorker(
                    nextInQueue
                )
            }
        }
    }
}
