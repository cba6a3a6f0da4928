/*
 * Runs a remote video recording screen on CameraX: it checks camera, audio and, on Android Q and
 * older, storage permissions, offers the overlay permission, then builds a back-camera Preview and
 * a VideoCapture<Recorder> and binds them to the fragment's lifecycle. An activity-scoped
 * ProfileViewModel drives the screen through flows that observe() subscribes to: recording start
 * and stop actions, screen on and off states, UI events, elapsed time and pairing info. On
 * ScreenOff the window brightness drops to zero, a black system overlay is added and, when no
 * recording is open, the camera use cases are released; a tap on the overlay or viewfinder
 * restores brightness and rebinds them. Each recording is written to MediaStore, and its Finalize
 * event hands a file path to the view model for upload. The previewBound and videoCaptureBound
 * flags track what is bound and are read and changed under lock.
 */
package com.lanrenor.platinumleague.ralribex

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderMode
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import com.lanrenor.platinumleague.shared.feature.ralribex.RecordingAction
import com.lanrenor.platinumleague.shared.feature.ralribex.RecordingUiEvent
import com.lanrenor.platinumleague.shared.feature.ralribex.ScreenState
import com.lanrenor.utils.DefaultMultiPermissionListener
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show
import com.elevien.R
import com.karumi.dexter.Dexter
import com.user.sdk.events.ScreenName
import app.ui.binding.RemoteRecorderBinding
import app.recorder.PinchZoomDetector
import app.judge.showError
import logging.CrashLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import pairing.PairingInfo
import pairing.ProfileViewModel
import app.ui.DateFormatter
import util.toFileUri

/**
 * The annotation and getScreenName carry the same screen name string.
 */
@ScreenName(name = "Remote Record Performance")
@SuppressLint("RestrictedApi")
class RemoteRecorderFragment : BaseFragment() {
    override fun getScreenName(): String = "Remote Record Performance"

    /**
     * ownerProducer scopes the view model to the host activity, so this fragment shares one
     * instance, and its flows, with anything else that asks for it through the same activity.
     */
    private val viewModel: ProfileViewModel by viewModel(ownerProducer = { requireActivity() })

    private lateinit var binding: RemoteRecorderBinding

    /**
     * Assigned in the provider listener inside startCamera, before preview and videoCapture are
     * created; the bind and unbind helpers only reach it through those non-null use cases or
     * through bound flags, which are set after it.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null from the start of a recording until its Finalize event or onDestroy closes it;
     * unbindUnusedUseCases treats a null or closed value as "not recording".
     */
    private var activeRecording: Recording? = null
    /**
     * Monitor for bindCameraUseCases and unbindUnusedUseCases, so checking a bound flag and
     * changing it happen as one step.
     */
    private val lock = Any()

    /**
     * Both flags are set together in startCamera once bindToLifecycle succeeds;
     * unbindUnusedUseCases clears them and bindCameraUseCases sets them back one use case at a
     * time.
     */
    private var previewBound = false
    private var videoCaptureBound = false
    /**
     * Non-null only while the black overlay view is attached to the WindowManager;
     * unbindUnusedUseCases uses it as the "screen is dark" signal.
     */
    private var overlayView: View? = null

    private var preview: Preview? = null

    /**
     * Recording events are delivered on this executor, so handleVideoRecordEvent can touch views
     * directly.
     */
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    private lateinit var cameraSelector: CameraSelector

    /**
     * Registered during construction, as the Activity Result API needs launchers registered before
     * the fragment is created; the result itself is not inspected.
     */
    private val overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onOverlayPermissionResult(it)
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = RemoteRecorderBinding.inflate(inflater, container, false)
        // A tap on the viewfinder wakes the screen: brightness returns, the overlay goes, use
        // cases are rebound and the view model's screen timeout restarts. The touch listener set
        // in startCamera calls performClick on ACTION_UP, so this still runs after it.
        binding.viewFinder.setOnClickListener {
            restoreScreenBrightness(true)
            viewModel.resetScreenTimeout()
        }
        return binding.root
    }

    override fun onDestroy() {
        // A recording still running when the screen goes away is stopped with it.
        activeRecording?.close()
        activeRecording = null
        super.onDestroy()
        // Brightness goes back to the system default and the overlay is removed; false is passed
        // so nothing is bound to a lifecycle that is ending.
        restoreScreenBrightness(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermissionsOnStart()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun enableRecordingLayout() {
        // The view model decides when to leave; navigation happens only when it emits
        // CloseRecordingScreen.
        binding.closeScreenBtn onClick { viewModel.closeRecordingScreen() }
    }

    /** Remove the black overlay, if it exists */
    private fun removeBlackOverlay() {
        // Clearing the field after removal lets showBlackOverlay attach a fresh view on the next
        // ScreenOff.
        if (overlayView != null) {
            val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(overlayView)
            overlayView = null
        }
    }

    private fun observe() {
        // Each flow from the view model is routed to exactly one handler below.
        subscribe(viewModel.errorFlow) { it.showError(this) }

        subscribe(viewModel.uiEvents) { handleUploadState(it) }

        subscribe(viewModel.recordingActions) { handleRecordingState(it) }

        subscribe(viewModel.stateEvents) { handleScreenState(it) }

        // The elapsed milliseconds are shown as minutes and seconds.
        subscribe(viewModel.recordingElapsedMs) { binding.recordingTotalTimeTv.text = DateFormatter.formatMinutesSeconds(it.toLong()) }

        subscribe(viewModel.pairingInfo) { showContestantInfo(it) }

    }

    /**
     * ScreenOff darkens the display and may release the camera; ScreenOn wakes it and rebinds.
     */
    private fun handleScreenState(screenState: ScreenState) {
        when (screenState) {
            is ScreenState.ScreenOff -> {
                dimScreen()
            }

            is ScreenState.ScreenOn -> {
                restoreScreenBrightness(true)
            }
        }
    }

    /**
     * Only closing the screen and the fetch-URL failure are acted on; every other event is ignored
     * here.
     */
    private fun handleUploadState(event: RecordingUiEvent) {
        when (event) {
            is RecordingUiEvent.CloseRecordingScreen -> {
               navigateBack()
            }

            is RecordingUiEvent.OpenFetchUrlFailedDialog -> {
                showUploadError()
            }

            else -> {}
        }
    }


    /**
     * StartRecording carries the MediaStore file name, two labels shown on screen and a switch
     * that turns audio off.
     */
    private fun handleRecordingState(state: RecordingAction) {
        when (state) {
            is RecordingAction.StartRecording -> {
                startRecording(
                    state.fileName,
                    state.displayName,
                    state.additionalDisplayName,
                    state.disableAudioOnRecording
                )
            }

            is RecordingAction.StopRecording -> {
                 stopRecording()
            }
        }
    }

    /**
     * A null pairing or an apparatus not listed leaves the current image as it is, while the
     * device label is still overwritten. Vault and floor share one icon for both of their
     * variants.
     */
    private fun showContestantInfo(pairingInfo: PairingInfo?) {
        binding.deviceName.text = pairingInfo?.deviceLabel
        val apparatusImage = when (pairingInfo?.apparatus) {
            Apparatus.ParallelBars -> R.drawable.ic_parallel_bars_1
            Apparatus.UnevenBars -> R.drawable.ic_uneven_bars_2
            Apparatus.HorizontalBar -> R.drawable.ic_horizontal_bar_3
            Apparatus.BalanceBeam -> R.drawable.ic_balance_beam_4
            Apparatus.VaultMAG, Apparatus.VaultWAG -> R.drawable.ic_vault_5_6
            Apparatus.FloorMAG, Apparatus.FloorWAG -> R.drawable.ic_floor_7_8
            Apparatus.PommelHorse -> R.drawable.ic_pommel_horse_9
            Apparatus.Rings -> R.drawable.ic_rings_10
            else -> null
        }
        apparatusImage?.let { res ->
            binding.contestantApparatusIv.setDrawableRes(res)
        }
    }

    /**
     * Releases the camera only while the black overlay is up and no open recording exists; while a
     * recording runs nothing is unbound, so the camera keeps recording behind the dark screen.
     */
    private fun unbindUnusedUseCases() {
        synchronized(lock) {
            // Example: overlay shown and activeRecording closed after a stop gives true, so both
            // use cases are released; overlay shown but a recording still open gives false.
            if ((overlayView != null) && (activeRecording == null || activeRecording!!.isClosed)) {
                if (previewBound) {
                    cameraProvider.unbind(preview)
                    previewBound = false
                }

                // Only unbind the videoCapture if there is no active recording
                if (activeRecording == null || activeRecording!!.isClosed) {
                    if (videoCaptureBound) {
                        cameraProvider.unbind(videoCapture)
                        videoCaptureBound = false
                    }
                }
            }
        }
    }


    /**
     * Binds camera use cases (Preview and VideoCapture) to the lifecycle.
     *
     * - Checks if a bind is needed to prevent duplicate binding.
     * - Binds the Preview use case for the viewfinder.
     * - Binds the VideoCapture use case to handle video recording.
     */
    private fun bindCameraUseCases() {
        // Binds each missing use case on its own, so a half-bound state, for example Preview only,
        // is completed without binding the other twice.
        synchronized(lock) {
            // Both already bound: nothing to do, so repeated taps on the viewfinder are cheap.
            if (videoCaptureBound && previewBound) {
                return@synchronized
            }

            if (!previewBound) {
                // preview and videoCapture stay null until startCamera has run, in which case
                // nothing is bound and the flags stay false.
                preview?.let {
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        it
                    )
                    previewBound = true
                }
            }

            if (!videoCaptureBound) {
                videoCapture?.let {
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        it
                    )
                    videoCaptureBound = true
                }
            }
        }
    }

    /** Dim the screen and display a black overlay */
    private fun dimScreen() {
        // change the screen brightness to 0%
        activity?.window?.let { window ->
            val lp = window.attributes
            // 0f is the lowest value of the window's brightness override range of 0 to 1.
            lp.screenBrightness = 0f
            window.attributes = lp

        }

        // The overlay appears only with the overlay permission; without it dimming is just the
        // brightness drop.
        showBlackOverlay()

        // Must come after showBlackOverlay, because the unbind checks overlayView; without the
        // overlay the camera stays bound.
        unbindUnusedUseCases()

    }

    /** Restore the screen */
    private fun restoreScreenBrightness(bindUseCases:Boolean) {
        // restore the screen brightness to the default value
        activity?.window?.let { window ->
            val lp = window.attributes
            // -1f is the "no override" value, so the display follows the user's own brightness
            // setting again.
            lp.screenBrightness = -1f
            window.attributes = lp
        }

        removeBlackOverlay()

        // rebind camera use cases
        if (bindUseCases) {
            // Skipped from onDestroy, where the fragment is leaving and rebinding has no use.
            bindCameraUseCases()
        }

    }

    /**
     * Asks for the same permissions as checkPermissionsOnStart through Dexter. Once all are
     * accepted the overlay prompt is shown unless that permission is already held; a denial
     * finishes the host activity.
     */
    private fun requestCameraPermission() = Dexter.withContext(requireContext())
        .withPermissions(
            buildList {
                add(Manifest.permission.CAMERA)
                add(Manifest.permission.RECORD_AUDIO)
                // WRITE_EXTERNAL_STORAGE is only requested up to Q; later versions write through
                // MediaStore's relative path without it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        )
        .withListener(
            DefaultMultiPermissionListener(
                requireContext(),
                R.string.camera_and_audio_permission_required,
                R.string.camera_permission_info,
                onAccepted = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                            requireContext()
                        )
                    ) {
                        showAlwaysOnTopLayout()
                    } else {
                        showRecordingLayout()
                    }
                },
                onDenied = {
                    requireActivity().finish()
                },
                openSettingsOnPermanentDenial = true
            )
        )
        .check()

    /**
     * Sends the user to the system overlay settings page for this package; the return comes back
     * through onOverlayPermissionResult. Below Marshmallow, or when already granted, the recording
     * layout opens directly.
     */
    private fun requestOverlayPermission() {
        // check if the permission is already available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
            val settingsIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireContext().packageName)
            )
            overlayPermissionLauncher.launch(settingsIntent)
        } else {
            showRecordingLayout()
        }
    }

    /**
     * Default returns the builder unchanged; Fixed sets the target encoding bit rate to its value.
     * Both branches return the builder, so startCamera can chain build().
     */
    private fun setBitrate(mediaRecorderBuilder: Recorder.Builder, bitrate: RecorderMode) =
        when (bitrate) {
            is RecorderMode.Default -> {
                mediaRecorderBuilder
            }

            is RecorderMode.Fixed -> {
                mediaRecorderBuilder.setTargetVideoEncodingBitRate(bitrate.value)
            }
        }

    /**
     * Picks the first screen: any missing permission shows the permission layout, otherwise the
     * overlay prompt or the recording layout as canDrawOverlays decides.
     */
    private fun checkPermissionsOnStart() {

        val permissionList = mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,

            )
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val permissions = permissionList.toTypedArray()

        if (hasPermissions(*permissions)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                            requireContext()
                    )
            ) {
                showAlwaysOnTopLayout()
            } else {
                showRecordingLayout()
            }

        } else {
            showPermissionLayout()
        }

    }

    /**
     * Declining the overlay still opens recording; dimming then only lowers brightness and the
     * camera stays bound.
     */
    private fun showAlwaysOnTopLayout() {
        binding.alwaysOnTopPermission.visibility = View.VISIBLE
        binding.allowAlwaysOnTopBtn onClick { requestOverlayPermission() }
        binding.declineAlwaysOnTopBtn onClick { showRecordingLayout() }
    }

    /** Shows a black screen overlay. */
    @Suppress("DEPRECATION")
    private fun showBlackOverlay() {
        // check if overlays are available, check if overlay is already created, and create and show
        // the overlay
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(requireContext())) {
            // Only one overlay view at a time, so repeated ScreenOff states do not stack views.
            if (overlayView == null) {
                // Without a host activity no overlay is created and the screen stays only dimmed.
                val hostActivity = activity ?: return
                val inflater = hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Inflated with no parent because it is attached straight to the window, not to
                // the fragment's views.
                overlayView = inflater.inflate(R.layout.overlay_black_screen, null)
                // Tapping the black overlay wakes the screen the same way a tap on the viewfinder
                // does.
                overlayView?.setOnClickListener {
                    restoreScreenBrightness(true)
                    viewModel.resetScreenTimeout()
                }

                // TYPE_APPLICATION_OVERLAY is required from O on, TYPE_PHONE before.
                // FLAG_KEEP_SCREEN_ON keeps the display from sleeping while the overlay is up, and
                // the two layout flags let it cover the whole screen, system bar areas included.
                val params =
                        WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                } else {
                                    WindowManager.LayoutParams.TYPE_PHONE
                                },
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                PixelFormat.TRANSLUCENT
                        )
                params.gravity = Gravity.TOP or Gravity.START

                // Short-edge cutout mode lets the black view reach into the display cutout as
                // well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }

                val windowManager =
                        hostActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(overlayView, params)

                // From R the window insets controller hides status and navigation bars, which a
                // swipe brings back briefly; older versions use the deprecated system UI flags,
                // which the @Suppress covers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    overlayView?.windowInsetsController?.let { controller ->
                        controller.hide(
                                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                        )
                        controller.systemBarsBehavior =
                                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    overlayView?.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN
                }
            }
        }
    }

    /**
     * Declining camera access finishes the host activity instead of showing a camera-less screen.
     */
    private fun showPermissionLayout() {
        binding.cameraPermissionRequiredLayout.visibility = View.VISIBLE
        binding.allowCameraAccessBtn onClick { requestCameraPermission() }
        binding.declineCameraAccessBtn onClick { activity?.finish() }
    }

    /**
     * Hides any permission prompt still visible, starts the camera once the view lifecycle reaches
     * RESUMED, enables the close button and subscribes to the view model flows.
     */
    private fun showRecordingLayout() {
        if (binding.cameraPermissionRequiredLayout.visibility == View.VISIBLE) {
            binding.cameraPermissionRequiredLayout.setGone()
        }
        if (binding.alwaysOnTopPermission.visibility == View.VISIBLE) {
            binding.alwaysOnTopPermission.setGone()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            startCamera()
        }
        enableRecordingLayout()
        observe()
    }

    /**
     * An OK button with an empty handler only dismisses the dialog.
     */
    private fun showUploadError() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.upload_failed))
            .setMessage(getString(R.string.upload_video_error_fetch_failed))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * The result is not checked: recording opens either way, and showBlackOverlay checks
     * canDrawOverlays again whenever the screen goes dark.
     */
    private fun onOverlayPermissionResult(result: ActivityResult) {
        showRecordingLayout()
    }

    private fun startCamera() {
        // The bit rate comes from the view model first; the provider listener then runs on the
        // main executor, where views and use cases can be touched.
        viewModel.getVideoCaptureBitrate { bitrate ->
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(
                {
                    cameraProvider = cameraProviderFuture.get()

                    // Always the back camera; bindCameraUseCases reuses this selector when
                    // rebinding.
                    cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    // Fixed target rotation for the recording, so the recorded orientation follows
                    // this value rather than the device's current orientation.
                    val rotation = Surface.ROTATION_90

                    // Preview asks for 16:9 and lets CameraX fall back to another ratio if the
                    // camera has none.
                    preview =
                        Preview.Builder()
                            .setResolutionSelector(ResolutionSelector.Builder().setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY).build())
                            .build()

                    // Attach the viewfinder's surface provider to preview use case
                    preview!!.setSurfaceProvider(binding.viewFinder.surfaceProvider)

                    // Create the Recorder with the specified mode
                    val quality = listOf(Quality.FHD, Quality.HD, Quality.SD)

                    // FHD is tried first, then HD, then SD; if none is supported the fallback
                    // picks the nearest quality below HD, or above it if there is none below.
                    val recorderBuilder =
                        Recorder.Builder()
                            .setQualitySelector(
                                QualitySelector.fromOrderedList(
                                    quality,
                                    FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)
                                )
                            )
                            .setAspectRatio(AspectRatio.RATIO_16_9)

                    // Builds the Recorder with the bit rate setting from setBitrate applied, or
                    // unchanged for Default.
                    val recorder = setBitrate(recorderBuilder, bitrate).build()

                    // Create the VideoCapture use case
                    videoCapture =
                        VideoCapture.withOutput(recorder)
                            .also {
                                it.setTargetRotation(rotation)
                            }

                    // unbindAll clears any earlier binding before Preview and VideoCapture are
                    // bound together. The flags are set only after a successful bind, so an
                    // exception leaves them as they were.
                    try {
                        cameraProvider.unbindAll()

                        cameraProvider.bindToLifecycle(
                            this,
                            cameraSelector,
                            preview,
                            videoCapture
                        )
                        previewBound = true
                        videoCaptureBound = true

                        // A Camera only exists after binding; without one, pinch zoom and
                        // tap-to-focus are not installed.
                        videoCapture?.camera?.let { camera ->
                            val detector =
                                PinchZoomDetector(
                                    requireContext(),
                                    camera.cameraInfo,
                                    camera.cameraControl
                                )
                            // Every touch goes to the pinch detector and is consumed by returning
                            // true; a finger lift also focuses at the touch point and fires the
                            // click listener that wakes the screen.
                            binding.viewFinder.setOnTouchListener { v, event ->
                                if (event.actionMasked == MotionEvent.ACTION_UP) {
                                    v.performClick()
                                    (v as PreviewView).focusPreviewAt(event.x, event.y)
                                }
                                detector.onTouchEvent(event)
                                true
                            }
                        }
                    } catch (exception: Exception) {
                        // A failed bind is only logged; the screen stays up without a working
                        // camera and there is no retry.
                        CrashLogger.logException(exception, "Use case binding failed")
                    }
                },
                ContextCompat.getMainExecutor(requireContext())
            )
        }
    }

    /**
     * The factory scales touch coordinates by the view size: a tap at (540, 960) in a 1080x1920
     * view becomes the centre point, 0.5 and 0.5. Only autofocus is requested, not exposure or
     * white balance.
     */
    private fun PreviewView.focusPreviewAt(x: Float, y: Float) {
        val point = SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat()).createPoint(x, y)
        videoCapture?.camera?.cameraControl?.startFocusAndMetering(
            FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
        )
    }

    private fun startRecording(
            fileName: String,
            displayName: String,
            additionalDisplayName: String,
            disableAudioOnRecording: Boolean
    ) {

        // If the dark screen released the camera, both use cases are bound again before recording.
        if (!videoCaptureBound) {
            bindCameraUseCases()
        }

        // The elapsed-time label is shown and the close button hidden, so the screen cannot be
        // left mid-recording.
        binding.recordingTotalTimeTv.visibility = View.VISIBLE

        // close screen button
        binding.closeScreenBtn.visibility = View.GONE

        // display the contestant name on screen
        binding.contestantNameTv.apply {
            text = displayName
            // An empty name hides its label instead of showing a blank line.
            visibility = if (displayName.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.contestantCategoryTv.apply {
            text = additionalDisplayName
            visibility = if (additionalDisplayName.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // The file name becomes the MediaStore display name; only Q and newer accept
        // RELATIVE_PATH, which places the video under Movies/SampleApp.
        val contentValues = ContentValues()

        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    "Movies/SampleApp"
            )
        }
        val mediaStoreOutputOptions =
                MediaStoreOutputOptions.Builder(
                        requireContext().contentResolver,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
                        .setContentValues(contentValues)
                        .build()

        // The Recorder is the VideoCapture output; prepareRecording ties the pending recording to
        // the MediaStore options built above.
        videoCapture?.output?.let { recorder ->
            var pendingRecording =
                    recorder.prepareRecording(requireActivity(), mediaStoreOutputOptions)

            // Audio is recorded unless the action turns it off; RECORD_AUDIO is among the
            // permissions checked earlier.
            if (!disableAudioOnRecording)
                pendingRecording = pendingRecording.withAudioEnabled()

            // Each record event is delivered on the main thread and handled in
            // handleVideoRecordEvent.
            activeRecording =
                    pendingRecording
                            .start(mainThreadExecutor) { recordEvent -> handleVideoRecordEvent(recordEvent) }

        } ?: kotlin.run {
            // Reached when startCamera has not created a VideoCapture: the user sees a toast and
            // the case is logged.
            showToastError("Start recording failed on this device.")
            CrashLogger.logMessage("videoCapture is null")
        }

    }


    // Stops the active recording and hides the recording info.
    private fun stopRecording() {
        // stop() ends the recording; the file path arrives later through the Finalize event, not
        // here.
        activeRecording?.stop()

        binding.recordingTotalTimeTv.visibility = View.GONE

        // close screen button
        binding.closeScreenBtn.visibility = View.VISIBLE

        // clear the contestant name
        binding.contestantNameTv.apply {
            text = ""
            visibility = View.GONE
        }

        // Only the category label is hidden; its text stays until the next recording replaces it.
        binding.contestantCategoryTv.visibility = View.GONE
        // If the screen is dark, the camera can be released now that this recording is stopping.
        unbindUnusedUseCases()
    }

    /**
     * Only Finalize is handled; start, status and pause events are ignored.
     */
    private fun handleVideoRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Finalize -> {
                // A recording closed in onDestroy finalizes after the fragment has left.
                if (!isAdded) return
                // With an error, the cause, error code and output URI are logged before the
                // outcome is chosen.
                if (event.hasError()) {
                    CrashLogger.logException(
                            event.cause,
                            "Error code: ${event.error}" +
                                    "\n" +
                                    "Uri:${event.outputResults.outputUri}"
                    )
                    // With either outcome the recording is closed and cleared, and the view model
                    // is told to go back. Only a recording that can still be uploaded goes on to
                    // the upload below.
                    val uploadable = when (event.error) {
                        // error codes on which the recording stopped but can still be uploaded
                        0, 2, 3, 4 -> {
                            // The toast announces that upload starts, and true lets the code below
                            // go on to the upload.
                            Toast.makeText(
                                    requireContext(),
                                    "Recording automatically stopped. Starting upload!",
                                    Toast.LENGTH_LONG
                            ).show()
                            true
                        }
                        else -> {
                            Toast.makeText(
                                    requireContext(),
                                    "Camera error: Recording failed. Try again.",
                                    Toast.LENGTH_LONG
                            ).show()
                            // false ends the handling after the cleanup below, so the file is not
                            // uploaded.
                            false
                        }
                    }

                    // Closing and clearing the recording lets unbindUnusedUseCases treat the
                    // camera as idle, and the view model is told to stop.
                    activeRecording?.close()
                    activeRecording = null
                    viewModel.stopRecording()
                    if (!uploadable) return
                }

                // This runs for every Finalize event without an error or with one that leaves
                // the file uploadable. The output URI is turned into a file path for the view
                // model, and if that fails the close button is shown again.
                event.outputResults.outputUri.toFileUri(requireContext())
                        ?.path
                        ?.let { videoFilePath ->
                            viewModel.readyForUpload(videoFilePath)
                        }
                        ?: run {
                            // The close button comes back so the user can leave after a failed
                            // conversion.
                            binding.closeScreenBtn.show()
                            CrashLogger.logError("Error while processing video file.")
                            showToastError("Error while processing video file.")
                        }
            }
        }

    }
}
