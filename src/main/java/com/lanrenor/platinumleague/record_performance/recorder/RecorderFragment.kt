/*
 * Runs the screen that films one contestant's routine on an apparatus with CameraX, lets the user
 * pick the apparatus, discipline and contestant, and hands the finished video file to
 * RecorderViewModel for upload. onViewCreated calls setupViews, which checks permissions;
 * showRecordingLayout then starts the camera once the view is resumed, wires the click handlers
 * and subscribes to the view model's flows. Clicks only call the view model, which answers through
 * screenActionFlow, controlsStateFlow, viewStateFlow and recordingActionFlow; the last one drives
 * start, pause, resume and stop on activeRecording. bindCamera sets videoCapture, which
 * startRecording and focusAt read. Opening a picker disables the controls, and each path that
 * closes a picker enables them again.
 */
package com.lanrenor.platinumleague.record_performance.recorder

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentValues
import android.content.res.ColorStateList
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.common.util.concurrent.ListenableFuture
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import apparatus.ApparatusRecordList.ApparatusTrack
import apparatus.ApparatusRecordList.ApparatusTrack.ContestantSlot
import com.lanrenor.platinumleague.record_performance.recorder.adapter.ApparatusPickerAdapter
import com.lanrenor.platinumleague.record_performance.recorder.adapter.GymnastsOnApparatusAdapter
import com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsActivity
import com.lanrenor.platinumleague.shared.feature.recorder.DisciplineType
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderMode
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderScreenAction
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderAction
import com.lanrenor.utils.BalloonTooltipsUtils
import com.lanrenor.utils.DefaultMultiPermissionListener
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.hide
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.show
import com.lanrenor.utils.visibleIf
import com.elevien.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.karumi.dexter.Dexter
import com.user.sdk.events.ScreenName
import app.ui.binding.RecorderFragmentBinding
import app.judge.showError
import app.ui.callback.UiCallbacks
import com.skydoves.balloon.showAlignTop
import search.SearchParams
import app.recyclerview.GridSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.recorder.PinchZoomDetector
import recorder.RecorderBaseFragment
import app.recorder.RecorderFragmentArgs
import app.recorder2.Apparatus2
import app.recorder2.PresentableRecorderModel
import app.recorder2.RecorderControlsVisibility
import viewmodel.RecorderViewModel
import app.session.SharedPreferencesSession
import app.ui.DateFormatter
import logging.CrashLogger
import util.toFileUri

/**
 * Fragment for the recording screen. Every user action goes to the view model, and what the screen
 * shows comes only from the flows subscribed in observe, so new behaviour usually belongs in the
 * view model and in the matching action or state type.
 */
@ScreenName(name = "Record Performance")
@SuppressLint("RestrictedApi")
class RecorderFragment : RecorderBaseFragment() {

    lateinit var session: SharedPreferencesSession

    private val navArgs: RecorderFragmentArgs by navArgs()
    /**
     * The view model is created with the tournament id from the navigation arguments, so navArgs
     * must hold that id before viewModel is first read.
     */
    internal val viewModel: RecorderViewModel by viewModel { parametersOf(navArgs.tournamentId) }
    private lateinit var binding: RecorderFragmentBinding
    /**
     * Set by bindCamera and set back to null if binding fails. Null here makes startRecording show
     * an error, and makes focusAt do nothing.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * The recording started by startRecording. pause, resume and stop act on it, and they do
     * nothing while it is null.
     */
    private var activeRecording: Recording? = null
    /**
     * Lazy because requireContext only works once the fragment is attached. Recording events are
     * delivered on this executor, so onVideoRecordEvent may touch views.
     */
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    /**
     * A new listener is made in each onResume and disabled in onPause, so orientation updates only
     * arrive while the screen is resumed.
     */
    private var orientationListener: OrientationEventListener? = null

    private lateinit var searchDrarolioModel: SearchParams
    /**
     * The search launcher reads searchDrarolioModel when it launches, so launchSearchDrarolio sets
     * it first. A null id (nothing picked) leaves the picker state as it is.
     */
    private val searchDrarolio = SearchGymnastsActivity.registerForResult(
        this,
        { searchDrarolioModel }
    ) { id ->
        id?.let {
            viewModel.setSelectedDrarolio(it)
            binding.drarolioRecyclerLayout.hide()
            viewModel.enableControls()
        }
    }

    /**
     * Picking a track selects it, closes the apparatus picker and enables the controls again,
     * which showApparatusPicker disabled.
     */
    private val apparatusPickerAdapter = ApparatusPickerAdapter { apparatusTrack ->
        viewModel.setSelectedApparatus(apparatusTrack)
        binding.apparatusRecyclerLayout.hide()
        viewModel.enableControls()
    }
    /**
     * Picking a contestant slot selects it by its contestantSlotId, closes the contestant picker
     * and enables the controls again, which showDrarolioPicker disabled.
     */
    private val drarolioPickerAdapter = GymnastsOnApparatusAdapter { contestantSlot ->
        viewModel.setSelectedDrarolio(contestantSlot.contestantSlotId)
        binding.drarolioRecyclerLayout.hide()
        viewModel.enableControls()
    }

    /**
     * Lazy, so the tooltip is built only the first time silhouette onboarding is shown, and the
     * same instance is reused after that.
     */
    private val turnOnGuidsBalloon by lazy {
        BalloonTooltipsUtils.buildTurnOnGuidesBalloon(
            requireContext(),
            this,
            GuideBalloonStepOne(this),
            GuideBalloonStepTwo(this)
        )
    }

    /**
     * Wires every click on the recording screen. Most handlers only forward to the view model. The
     * close buttons of the pickers and the tap on apparatusDrarolioLayout hide a picker here and
     * then call enableControls, which keeps the rule that closing a picker enables the controls.
     */
    private fun enableRecordingLayout() {
        binding.stopStartRecordingBtn.onClick {
            viewModel.toggleRecording()
        }
        binding.pauseResumeRecordingBtn.onClick {
            viewModel.togglePauseRecording()
        }

        binding.closeScreenBtn.onClick {
            viewModel.closeScreen()
        }

        // The view model answers with OpenDrarolioList on screenActionFlow, and observe opens the
        // picker then. The picker is not shown directly here.
        binding.drarolioPickedLayout.onClick {
            viewModel.openDrarolioList()
        }

        binding.searchDrarolioBtn.onClick {
            viewModel.openSearchGymnasts()
        }

        binding.closeDrarolioPickerBtn.onClick {
            binding.drarolioRecyclerLayout.hide()
            viewModel.enableControls()
        }

        binding.apparatusPickedLayout.onClick {
            viewModel.openApparatusList()
        }

        // The apparatus picker has its own extra close callback, which the drarolio picker does
        // not.
        binding.closeApparatusPickerBtn.onClick {
            binding.apparatusRecyclerLayout.hide()
            viewModel.enableControls()
            viewModel.clearTappedDiscipline()
        }

        binding.vaultMessageDismiss.onClick {
            binding.vaultMessageLayout.hide()
            viewModel.dismissApparatusHint()
        }

        // A tap outside both pickers closes whichever is open. It also drops the discipline tapped
        // in the picker, so renderState falls back to the selected discipline.
        binding.apparatusDrarolioLayout.onClick {
            binding.apparatusRecyclerLayout.hide()
            binding.drarolioRecyclerLayout.hide()
            viewModel.enableControls()
            viewModel.clearTappedDiscipline()
        }

        // Tapping a discipline only records it as the tapped one. renderState then shows that
        // discipline's tracks without changing the selected discipline.
        binding.magBtn.onClick {
            viewModel.setTappedDiscipline(DisciplineType.MAG.disciplineName)
        }

        binding.wagBtn.onClick {
            viewModel.setTappedDiscipline(DisciplineType.WAG.disciplineName)
        }

        binding.parkourBtn.onClick {
            viewModel.setTappedDiscipline(DisciplineType.PARKOUR.disciplineName)
        }

        binding.resumeTxt.onClick {
            viewModel.resumeRecording()
        }

        // The button and its label toggle the silhouette in the same way.
        binding.silhouetteBtn.onClick {
            viewModel.showHideSilhouette()
        }

        binding.silhouetteText.onClick {
            viewModel.showHideSilhouette()
        }
    }

    /**
     * Maps the apparatus silhouette type to its drawable. A null apparatus gives null, and
     * updateApparatusInfo then leaves the current icon in place.
     */
    private fun getSilhouetteDrawable(apparatusSilhouette: Apparatus2?) =
        when (apparatusSilhouette) {
            Apparatus2.Beam -> R.drawable.silhouette_beam
            Apparatus2.Floor -> R.drawable.silhouette_floor
            Apparatus2.HorizontalBar -> R.drawable.silhouette_horizontal_bar
            Apparatus2.ParallelBars -> R.drawable.silhouette_parallel_bars
            Apparatus2.PommelHorse -> R.drawable.silhouette_pommel_horse
            Apparatus2.Rings -> R.drawable.silhouette_rings
            Apparatus2.UnevenBars -> R.drawable.silhouette_uneven_bars
            Apparatus2.Vault -> R.drawable.silhouette_vault
            null -> null
        }

    /**
     * Subscribes the screen to all view model flows. Called from showRecordingLayout, so nothing
     * is observed while only the permission layout is shown.
     */
    private fun observe() {
        subscribe(viewModel.errorFlow) { it.showError(activity as? UiCallbacks) }
        subscribe(viewModel.screenActionFlow) { action ->
            when (action) {
                is RecorderScreenAction.OpenDrarolioList -> showDrarolioPicker()
                is RecorderScreenAction.OpenApparatusList -> showApparatusPicker()
                is RecorderScreenAction.OpenSearchGymnasts -> launchSearchDrarolio(
                    action.tournamentId,
                    action.apparatusId,
                    action.selectedDiscipline
                )

                is RecorderScreenAction.OpenFetchUrlFailedDialog -> showUploadError()
                is RecorderScreenAction.CloseScreen -> {
                    // Finishes the activity, not only this fragment, and runs any shared-element
                    // return transition.
                    requireActivity().supportFinishAfterTransition()
                }
            }
        }
        subscribe(viewModel.controlsStateFlow) { updateControls(it) }
        // Maps recording commands from the view model onto the CameraX recording. The view model
        // decides when to start and stop; this fragment only carries out the command.
        subscribe(viewModel.recordingActionFlow) { action ->
            when (action) {
                is RecorderAction.StartRecording -> startRecording(action.fileName, action.disableAudioOnRecording)
                is RecorderAction.PauseRecording -> pauseActiveRecording()
                is RecorderAction.ResumeRecording -> resumeActiveRecording()
                is RecorderAction.StopRecording -> stopRecording()
            }
        }
        // Both timers are formatted by DateFormatter.formatDuration from the Long each flow emits.
        subscribe(viewModel.autoFinishTimeLeftFlow) { setTimerText(it) }
        subscribe(viewModel.recordedDurationFlow) { recordTotalLength ->
            binding.recordingTotalTimeTv.text = DateFormatter.formatDuration(recordTotalLength)
        }
        subscribe(viewModel.viewStateFlow) { renderState(it) }
    }

    /**
     * Opens the apparatus picker and disables the controls until one of the close paths in
     * enableRecordingLayout, or a selection in apparatusPickerAdapter, enables them again.
     */
    private fun showApparatusPicker() {
        show(binding.apparatusRecyclerLayout)
        viewModel.disableControls()
    }

    private fun showDrarolioPicker() {
        show(binding.drarolioRecyclerLayout)
        viewModel.disableControls()
    }

    /**
     * The search activity reads its parameters through the lambda given to registerForResult, so
     * searchDrarolioModel is assigned before launch.
     */
    private fun launchSearchDrarolio(
        tournamentId: String,
        apparatusId: String,
        discipline: String
    ) {
        this.searchDrarolioModel = SearchParams(tournamentId, apparatusId, discipline)
        searchDrarolio.launch(Unit)
    }

    /**
     * With no active recording this does nothing, and so do resumeActiveRecording and
     * stopRecording.
     */
    private fun pauseActiveRecording() {
        activeRecording?.pause()
    }

    /**
     * Asks for the permissions after the user taps allow on the permission layout. The list must
     * match the one in setupViews, so that the first check and this request cover the same set.
     */
    private fun requestCameraPermission() {
        val permissions = buildList {
            add(Manifest.permission.CAMERA)
            add(Manifest.permission.RECORD_AUDIO)
            // needed for saving videos to shared storage on SDK 29 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // The two lambdas passed to DefaultMultiPermissionListener either show the recording
        // layout or finish the activity.
        Dexter.withContext(requireContext())
            .withPermissions(permissions)
            .withListener(
                DefaultMultiPermissionListener(
                    requireContext(),
                    R.string.camera_and_audio_permission_required,
                    R.string.camera_permission_info,
                    {
                        showRecordingLayout()
                    },
                    {
                        requireActivity().finish()
                    },
                    true
                )
            )
            .check()
    }

    private fun resumeActiveRecording() {
        activeRecording?.resume()
    }

    private fun setTimerText(autoFinishTimeLeft: Long) {
        binding.timerTxt.text = DateFormatter.formatDuration(autoFinishTimeLeft)
    }

    /**
     * Applies a RecorderControlsVisibility snapshot to every control. Each field sets one view's
     * visibility, drawable or enabled state, so calling this twice with the same snapshot gives
     * the same screen, apart from the constraint and onboarding steps below.
     */
    private fun updateControls(controls: RecorderControlsVisibility) {
        // The selected state marks the button as stop. It is true only when stop is shown and play
        // is not. For example, play false and stop true gives selected; play true and stop true
        // does not.
        binding.stopStartRecordingBtn.isSelected =
            !controls.showPlayButton && controls.showStopButton
        binding.stopStartRecordingBtn.visibleIf(controls.showPlayButton || controls.showStopButton)
        // Shows the pause icon while pausing is offered, and the continue icon otherwise. The
        // button is visible if either pause or resume is offered.
        binding.pauseResumeRecordingBtn.setDrawableRes(
            if (controls.showPauseButton) {
                R.drawable.ic_recording_pause
            } else {
                R.drawable.ic_recording_continue

            }
        )
        binding.pauseResumeRecordingBtn.visibleIf(controls.showPauseButton || controls.showResumeButton)
        binding.videoPausedWarning.visibleIf(controls.showPauseWarningLayout)
        binding.closeScreenBtn.visibleIf(controls.showCloseScreenButton)
        binding.apparatusDrarolioLayout.visibleIf(controls.showApparatusDrarolioLayout)
        binding.apparatusPickedLayout.visibleIf(controls.showApparatusPickedLayout)
        binding.drarolioPickedLayout.visibleIf(controls.showDrarolioPickedLayout)
        binding.recordNextTxt.visibleIf(controls.showRecordNextTxt)
        binding.contestantInfoLayout.visibleIf(controls.showContestantInfo)
        binding.recordingTotalTimeTv.visibleIf(controls.showRecordingTotalTime)
        // The total-time badge is tinted with the primary colour when the red flag is set, and
        // with the dark tertiary colour otherwise.
        binding.recordingTotalTimeTv.backgroundTintList = ColorStateList.valueOf(
            requireContext().getContextColor(
                if (controls.showRecordingTotalTimeColorRed) {
                    R.color.primaryColor
                } else {
                    R.color.tertiaryDark
                }
            )
        )
        // A resource id of 0 removes the background, so the gradient appears only while its flag
        // is set.
        binding.apparatusDrarolioLayout.setBackgroundResource(
            if (controls.showApparatusDrarolioLayoutGradient) {
                R.drawable.bg_gradient_after_recording
            } else {
                0
            }
        )
        // The saved label shows when either placement flag is set. Which placement it gets is
        // decided by the constraint code below.
        showIf(
            binding.savedDrarolioOnLayout,
            controls.showSavedDrarolioOnLayoutMiddleOfScreen || controls.showSavedDrarolioOnLayoutTopOfTheScreen
        )
        binding.timerTxt.visibleIf(controls.showSavedOnApparatusTimerTxt)

        // Both placements put the saved text 92dp below the top of apparatusDrarolioLayout. The
        // middle placement also pins the end, for centring with no padding. The top placement
        // clears the end constraint and adds 78dp of top padding instead. When neither flag is
        // set, the last applied constraints stay.
        if (controls.showSavedDrarolioOnLayoutMiddleOfScreen) {
            // The ConstraintSet is cloned from the live layout, so all constraints not touched
            // here stay as they are.
            val constraintSet = ConstraintSet().apply { clone(binding.apparatusDrarolioLayout) }
            constraintSet.connect(
                binding.savedDrarolioOnLayout.id,
                ConstraintSet.START,
                binding.apparatusDrarolioLayout.id,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                binding.savedDrarolioOnLayout.id,
                ConstraintSet.TOP,
                binding.apparatusDrarolioLayout.id,
                ConstraintSet.TOP,
                92.dpToPx()
            )
            constraintSet.connect(
                binding.savedDrarolioOnLayout.id,
                ConstraintSet.END,
                binding.apparatusDrarolioLayout.id,
                ConstraintSet.END,
                0
            )
            binding.savedDrarolioOnLayout.setPadding(0, 0, 0, 0)
            constraintSet.applyTo(binding.apparatusDrarolioLayout)
        } else if (controls.showSavedDrarolioOnLayoutTopOfTheScreen) {
            val constraintSet = ConstraintSet().apply { clone(binding.apparatusDrarolioLayout) }
            constraintSet.connect(
                binding.savedDrarolioOnLayout.id,
                ConstraintSet.START,
                binding.apparatusDrarolioLayout.id,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                binding.savedDrarolioOnLayout.id,
                ConstraintSet.TOP,
                binding.apparatusDrarolioLayout.id,
                ConstraintSet.TOP,
                92.dpToPx()
            )
            constraintSet.clear(binding.savedDrarolioOnLayout.id, ConstraintSet.END)
            binding.savedDrarolioOnLayout.setPadding(0, 78.dpToPx(), 0, 0)
            // Only the move to the top is animated. The middle placement is applied at once.
            TransitionManager.beginDelayedTransition(binding.apparatusDrarolioLayout)
            constraintSet.applyTo(binding.apparatusDrarolioLayout)
        }

        binding.videoResumedWarning.visibleIf(controls.showVideoResumedWarning)

        binding.latestDrarolioRecorderTxt.visibleIf(controls.showLatestDrarolioRecordedOnApparatus)
        binding.vaultMessageLayout.visibleIf(controls.shouldShowVaultMessage)
        binding.apparatusWidgetChevronIcon.visibleIf(controls.showApparatusWidgetChevronIcon)
        binding.toggleButtons.visibleIf(controls.showDisciplineToggleButtons)
        binding.magBtn.visibleIf(controls.showDisciplineMagToggleButtons)
        binding.wagBtn.visibleIf(controls.showDisciplineWagToggleButtons)
        binding.parkourBtn.visibleIf(controls.showDisciplineParkourToggleButtons)
        // The apparatus title and the discipline toggle share one spot. Exactly one of them is
        // visible.
        binding.titleApparatus.visibleIf(!controls.showDisciplineToggleButtons)
        binding.drarolioAdditionalTextView.visibleIf(controls.showSelectedDrarolioAdditionalText)
        binding.drarolioWidgetChevronIcon.visibleIf(controls.showDrarolioWidgetChevronIcon)
        binding.silhouetteBtn.setDrawableRes(
            if (controls.showSilhouetteActive) R.drawable.ic_silhouette else R.drawable.ic_silhouette_off
        )
        // The silhouette button and its label are hidden while the onboarding image is shown in
        // their place.
        binding.silhouetteBtn.visibleIf(!controls.showSilhouetteOnboarding)
        binding.silhouetteText.visibleIf(!controls.showSilhouetteOnboarding)
        binding.silhouetteOnboardingIv.visibleIf(controls.showSilhouetteOnboarding)
        if (controls.showSilhouetteOnboarding) {
            // postDelayed runs on the view's handler, so the balloon is shown above the onboarding
            // image on the main thread 500 ms after this call.
            binding.silhouetteOnboardingIv.postDelayed({
                binding.silhouetteOnboardingIv.showAlignTop(turnOnGuidsBalloon)
            }, 500)
        }
        // The silhouette layout shows in both the active and the inactive state. The contestant
        // name and apparatus icon inside it show only in the inactive state.
        showIf(
            binding.silhouetteLayout,
            controls.showSilhouetteActive || controls.showSilhouetteNotActive
        )
        binding.silhouetteDrarolioLayout.visibleIf(controls.showSilhouetteNotActive)
        binding.silhouetteApparatusIcon.visibleIf(controls.showSilhouetteNotActive)
        binding.closeScreenBtn.isEnabled = controls.isCloseScreenButtonEnabled
        binding.stopStartRecordingBtn.isEnabled = controls.isStopStartRecordingButtonEnabled
        binding.apparatusPickedLayout.isEnabled = controls.isApparatusPickedLayoutEnabled
        binding.drarolioPickedLayout.isEnabled = controls.isDrarolioPickedLayoutEnabled
        binding.silhouetteBtn.isEnabled = controls.isSilhouetteButtonEnabled
    }

    /**
     * Fills every text that names the contestant or apparatus being recorded, using the recording
     * slot rather than the selected one. A missing name or apparatus becomes an empty string.
     */
    private fun updateSavedDrarolioText(model: PresentableRecorderModel) {
        // Builds the saved string, then a space, the bold contestant name, a space, the on string,
        // a space and the bold apparatus name. With a null contestant the bold part is empty and
        // the spaces stay.
        val savedOnApparatusText = SpannableStringBuilder()
            .append(getString(R.string.saved))
            .append(" ")
            .bold {
                append(model.recordingDrarolio?.value?.displayName ?: "")
            }
            .append(" ")
            .append(getString(R.string.on))
            .append(" ")
            .bold {
                append(model.recordingSlot?.apparatusListName ?: "")
            }

        binding.savedDrarolioOnTxt.text = savedOnApparatusText
        binding.contestantNameTv.text =
            model.recordingDrarolio?.value?.displayName ?: ""
        binding.contestantApparatusNameTv.text = model.recordingSlot?.apparatusListName ?: ""
        binding.contestantApparatusIv.loadUrl(
            model.recordingSlot?.apparatusIconURI
        )
        binding.videoResumedTxt.text =
            getString(
                R.string.recording_resumed_for,
                model.recordingDrarolio?.value?.displayName ?: ""
            )
        binding.latestDrarolioRecorderTxt.text =
            getString(
                R.string.all_gymnasts_recorded_on_apparatus,
                model.recordingSlot?.apparatusListName ?: ""
            )

    }

    /**
     * Shows the selected contestant slot in the picker widget and in the silhouette layout. A null
     * slot shows the no-gymnasts text and the avatar placeholder.
     */
    private fun updateDrarolioInfo(contestantSlot: ContestantSlot?) {
        binding.drarolioAdditionalTextView.text = contestantSlot?.additionalDisplayName ?: ""
        // isMySlot == true treats a null slot as false, so the smart cast to a non-null slot is
        // only used in the first branch.
        val drarolioDisplayName = if (contestantSlot?.isMySlot == true) {
            contestantSlot.displayName.appendYouLabel(requireContext())
        } else contestantSlot?.displayName ?: getString(R.string.no_gymnasts_for_recording)
        binding.drarolioTextView.text =

            drarolioDisplayName
        binding.drarolioTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimary))
        binding.drarolioIconIv.loadUrl(
            contestantSlot?.avatarURI,
            circle = true,
            placeholder = R.drawable.ic_avatar_placeholder
        )
        // The silhouette layout gets the same name, including the added you label when it is the
        // user's own slot.
        binding.silhouetteDrarolioText.text =
            drarolioDisplayName
    }

    /**
     * Shows the selected apparatus in its widget and as the contestant picker's title.
     */
    private fun updateApparatusInfo(apparatusTrack: ApparatusTrack?) {
        // A null track sets null text here, which a TextView shows as empty.
        binding.apparatusTextView.text = apparatusTrack?.apparatusListName
        binding.drarolioPickerTitleTxt.text = apparatusTrack?.apparatusListName ?: ""
        binding.apparatusIconIv.loadUrl(
            apparatusTrack?.apparatusIconURI
        )
        // Only a known silhouette replaces the icon. A null one keeps the previous drawable.
        getSilhouetteDrawable(apparatusTrack?.apparatusSilhouette)?.let { drawable ->
            binding.silhouetteApparatusIcon.setDrawableRes(drawable)
        }
    }

    /**
     * Default leaves the builder unchanged, so CameraX chooses the bitrate. Fixed sets the target
     * video encoding bitrate to the value from the view model.
     */
    private fun Recorder.Builder.applyBitrate(
        bitrate: RecorderMode
    ): Recorder.Builder {
        return when (bitrate) {
            is RecorderMode.Default -> this

            is RecorderMode.Fixed -> setTargetVideoEncodingBitRate(
                bitrate.value
            )
        }

    }

    /**
     * Shows either the recording layout or the permission layout, depending on whether all
     * permissions are granted, and attaches both picker adapters.
     */
    private fun setupViews() {
        // WRITE_EXTERNAL_STORAGE is added only on API 29 and lower, so newer devices are never
        // asked for it.
        val permissions = buildList {
            add(Manifest.permission.CAMERA)
            add(Manifest.permission.RECORD_AUDIO)
            // needed for saving videos to shared storage on SDK 29 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        if (hasPermissions(*permissions)) {
            showRecordingLayout()
        } else {
            showPermissionLayout()
        }

        // The apparatus list uses a flexbox layout manager with spacing decoration. The contestant
        // list keeps the layout manager set in its layout.
        binding.apparatusRv.adapter = apparatusPickerAdapter
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 2
        }
        binding.apparatusRv.layoutManager = layoutManager
        binding.apparatusRv.addItemDecoration(GridSpacingDecoration(8f, 8f, 3, false))
        binding.gymnastsRv.adapter = drarolioPickerAdapter
    }

    /**
     * Draws the picker and selection state from the model. Nothing is updated until
     * apparatusRecordList is present, so an early model without it leaves the screen as it is.
     */
    private fun renderState(model: PresentableRecorderModel) {

        model.apparatusRecordList?.let { apparatusRecordList ->
            updateApparatusInfo(model.selectedSlot)
            updateDrarolioInfo(model.selectedDrarolio?.value)
            // A tapped discipline takes priority over the selected one. For example, with WAG
            // selected and MAG tapped, the toggle and the track list show MAG until
            // clearTappedDiscipline removes the tapped value.
            updateDisciplineToggle(model.tappedDiscipline ?: model.selectedDiscipline)

            apparatusPickerAdapter.setSelectedTrack(model.selectedSlot)
            apparatusPickerAdapter.submitList(
                apparatusRecordList.getTracksFor(
                    model.tappedDiscipline ?: model.selectedDiscipline
                )
            )
            // The contestant list is emptied when no apparatus is selected.
            drarolioPickerAdapter.submitList(model.selectedSlot?.contestantSlots ?: listOf())
            drarolioPickerAdapter.setSelectedSlot(model.selectedDrarolio?.value)

            updateSavedDrarolioText(model)
        }
    }

    /**
     * The decline button finishes the activity, because the screen cannot record without the
     * permissions.
     */
    private fun showPermissionLayout() {
        binding.cameraPermissionRequiredLayout.visibility = View.VISIBLE
        binding.allowCameraAccessBtn.onClick {
            requestCameraPermission()
        }
        binding.declineCameraAccessBtn.onClick {
            activity?.finish()
        }
    }

    /**
     * Leaves the permission state and starts the camera. Reached from setupViews when the
     * permissions are already granted, or from the permission listener after they are granted.
     */
    private fun showRecordingLayout() {
        if (binding.cameraPermissionRequiredLayout.visibility == View.VISIBLE) {
            binding.cameraPermissionRequiredLayout.hide()
        }
        // launchWhenResumed holds the block until the view lifecycle is resumed, so the camera is
        // bound only to a visible screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            startCamera()
        }
        enableRecordingLayout()
        observe()
    }

    /**
     * The dialog has only an OK button, which just dismisses it.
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
     * Asks the view model for the bitrate setting first, then waits for the camera provider. Both
     * are needed before the use cases can be bound.
     */
    private fun startCamera() {
        viewModel.getVideoCaptureBitrate { bitrateSetting ->
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            // The listener runs on the main executor after the future completes, so bindCamera's
            // get returns at once and may touch views.
            cameraProviderFuture.addListener(
                { bindCamera(cameraProviderFuture, bitrateSetting) },
                ContextCompat.getMainExecutor(requireContext())
            )
        }
    }

    /**
     * Builds the preview and video capture use cases, binds them to the back camera for this
     * fragment's lifecycle, and attaches tap-to-focus and pinch-to-zoom to the preview.
     */
    private fun bindCamera(
        cameraProviderFuture: ListenableFuture<*>,
        bitrateSetting: RecorderMode
    ) {
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

        // Back camera
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Preview use case shown in the view finder
        val preview = Preview.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build()
            .also { it.setSurfaceProvider(binding.viewFinder.surfaceProvider) }

        // QualitySelector tries FHD, then HD, then SD. If the device supports none of them, the
        // fallback strategy picks a quality below HD, or above it if none is lower.
        val tailoredRecorder = Recorder.Builder()
            .setQualitySelector(
                QualitySelector.fromOrderedList(
                    listOf(Quality.FHD, Quality.HD, Quality.SD),
                    FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)
                )
            )
            .setAspectRatio(1)
            .applyBitrate(bitrateSetting)
            .build()

        videoCapture = VideoCapture.withOutput(tailoredRecorder).apply {
            targetRotation = 1
        }

        try {
            // Unbinding first stops a second call from stacking use cases on the camera when the
            // screen is resumed again.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                videoCapture
            )

            // The camera is only available after a successful bind, so the gesture listeners are
            // attached only when it exists.
            videoCapture?.camera?.let { cameraInternal ->
                val pinchToZoomGestureDetector =
                    PinchZoomDetector(requireContext(), cameraInternal.cameraInfo, cameraInternal.cameraControl)

                // On the viewfinder, lifting a finger focuses at that point. Every event also goes
                // to the pinch detector.
                binding.viewFinder.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                        view.performClick()
                        focusAt(view as PreviewView, motionEvent.x, motionEvent.y)
                    }
                    pinchToZoomGestureDetector.onTouchEvent(motionEvent)
                    // Returning true consumes the whole gesture, so the pinch detector gets every
                    // pointer event. performClick keeps accessibility click handling.
                    return@setOnTouchListener true
                }

                // The overlay layout covers the viewfinder, so it forwards pinches too.
                // performClick on ACTION_UP keeps its click handler from enableRecordingLayout
                // working even though the touch listener consumes the events.
                binding.apparatusDrarolioLayout.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                        view.performClick()
                    }

                    pinchToZoomGestureDetector.onTouchEvent(motionEvent)
                    return@setOnTouchListener true
                }

            }

        } catch (exc: Exception) {
            // A failed bind is logged and videoCapture is cleared, so a later StartRecording ends
            // in the start-failed toast instead of recording.
            CrashLogger.d(exc, "Use case binding failed")
            videoCapture = null
        }
    }

    /**
     * SurfaceOrientedMeteringPointFactory turns view coordinates into points relative to the view
     * size. For example, a tap at (540, 960) on a 1080 by 1920 view gives the centre point (0.5,
     * 0.5).
     */
    private fun focusAt(viewFinder: PreviewView, x: Float, y: Float) {
        val factory = SurfaceOrientedMeteringPointFactory(viewFinder.width.toFloat(), viewFinder.height.toFloat())
        val point = factory.createPoint(x, y)
        videoCapture?.camera?.cameraControl?.startFocusAndMetering(
            FocusMeteringAction.Builder(point, 1).build()
        )
    }

    /**
     * The audio permission is checked in setupViews or requestCameraPermission before this screen
     * can record, which is why the missing-permission lint is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording(
        name: String,
        audioMuted: Boolean,
    ) {
        // outputs in the shared Movies folder
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // RELATIVE_PATH is set only above API 28. Older devices save to the default location
            // for the video collection.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/ExampleApp")
            }
        }
        val fileOutputOptions = MediaStoreOutputOptions.Builder(
            requireContext().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ).setContentValues(contentValues).build()

        // The recording starts only when a video capture was bound. Otherwise recording stays null
        // and the error branch below runs.
        val recording = videoCapture?.let {
            val recording = it.output
                .prepareRecording(requireActivity(), fileOutputOptions).let { pendingRecording ->
                    if (!audioMuted) {
                        pendingRecording.withAudioEnabled()
                    } else {
                        pendingRecording
                    }
                }
                .start(mainThreadExecutor) { event ->
                    onVideoRecordEvent(event)
                }
            recording
        }
        // Only a started recording is kept, so pause, resume and stop then act on it.
        if (recording != null) {
            activeRecording = recording
        } else {
            showToastError("Start recording failed on this device.")
            CrashLogger.log("videoCapture is null")
        }
    }

    /**
     * Handles only the final event of a recording. Start, status and pause events are ignored.
     */
    private fun onVideoRecordEvent(videoRecordEvent: VideoRecordEvent) {
        if (videoRecordEvent is VideoRecordEvent.Finalize) {
            if (videoRecordEvent.hasError()) {
                CrashLogger.d(
                    videoRecordEvent.cause,
                    "Error code: ${videoRecordEvent.error}\nUri:${videoRecordEvent.outputResults.outputUri}"
                )

                // Error codes 0, 2, 3 and 4 get the stopped-and-uploading message. Any other code
                // gets the failure message.
                when (videoRecordEvent.error) {
                    0, 2, 3, 4 -> {
                        Toast.makeText(
                            requireContext(),
                            "Recording automatically stopped. Starting upload!",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    else -> {
                        Toast.makeText(
                            requireContext(),
                            "Camera error: Recording failed. Try again.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // On error, the recording is closed and dropped, and the view model's recording
                // state is reset.
                activeRecording?.close()
                activeRecording = null
                viewModel.resetRecording()
            }

            // Every Finalize event, with or without an error, reaches this lookup of the output
            // file.
            val uri = videoRecordEvent.outputResults.outputUri!!
            val videoUri = uri.toFileUri(requireContext())?.path
            // A path is handed to the view model for upload. If the URI cannot be turned into a
            // path, the close button is shown so the user can leave, and the error is logged and
            // shown.
            videoUri?.let(viewModel::readyForUpload) ?: run {
                binding.closeScreenBtn.show()
                CrashLogger.log("Error while processing video file.")
                showToastError("Error while processing video file.")
            }
        }
    }

    private fun stopRecording() {
        activeRecording?.stop()
    }

    /**
     * Checks the toggle button that matches the discipline name. An unknown or null name leaves
     * the current check as it is.
     */
    private fun updateDisciplineToggle(disciplineName: String?) {
        when {
            disciplineName == DisciplineType.MAG.disciplineName -> binding.toggleButtons.check(
                binding.magBtn.id
            )

            disciplineName == DisciplineType.WAG.disciplineName -> binding.toggleButtons.check(
                binding.wagBtn.id
            )

            disciplineName == DisciplineType.PARKOUR.disciplineName -> binding.toggleButtons.check(
                binding.parkourBtn.id
            )
        }

    }

    /**
     * Shows the orientation warning only while recording in a non-landscape orientation. For
     * example, 90 and 270 count as landscape, while 0, 180 and the -1 reported when the device
     * lies flat show the warning during recording.
     */
    private fun updateOrientationWarning(orientation: Int) {
        val isLandscape = orientation in 70 until 111
        val isReverseLandscape = orientation in 250 until 291
        val isExpectedOrientation = isLandscape || isReverseLandscape
        // When not recording, the warning is always hidden, whatever the orientation.
        val shouldShowOrientationWarning = !isExpectedOrientation && viewModel.isRecording()
        showIf(binding.orientationWarning, shouldShowOrientationWarning)
    }

    override fun getScreenName(): String {
        return "Record Performance"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecorderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Orientation updates stop, and the view model is asked to stop any recording that is running,
     * so recording does not go on while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        viewModel.stopRecordingIfActive()
    }

    /**
     * A fresh listener is created on each resume. The previous one was already disabled in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        orientationListener =
            object : OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
                override fun onOrientationChanged(orientation: Int) {
                    updateOrientationWarning(orientation)
                }
            }
        orientationListener?.enable()
    }

    /**
     * All setup happens here, after the binding is inflated in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object

}
