/*
 * Shows one contestant slot's performance video for judging and turns view model state into
 * player, toolbar, menu and button updates. onViewCreated sets up the menu, toolbar and listeners,
 * then collects the JudgingMelmeNiaViewModel flows, and each flow drives one apply method. User
 * input goes back to the view model as calls, and navigation comes back as JudgingMelmeNiaEvent
 * values. Small caches (last deduction state, last overlay state, the menu item, the record button
 * state) let state that arrives before the menu or the mute value be applied later. Orientation is
 * read once in onCreate and controls both window styling and the sensor-driven return of rotation
 * to the user.
 */
package com.lanrenor.platinumleague.judging.melmenia

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.content.res.ColorStateList
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.CompetitionVideosViewModel
import com.lanrenor.platinumleague.shared.feature.judging.melmenia.VideoCommand
import com.lanrenor.platinumleague.shared.feature.judging.melmenia.JudgingMelmeNiaEvent
import com.lanrenor.platinumleague.views.ElevienExoPlayerView
import com.lanrenor.utils.BalloonTooltipsUtils
import com.lanrenor.utils.dpToPxInt
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.utils.gone
import com.lanrenor.utils.tintImage
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.visible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.MelmeNiaBinding2
import app.judge.notifyResult
import app.judge.showError
import app.ui.DialogHelper
import app.ui.isAutoRotateEnabled
import judging.DeductionState
import judging.JudgingState
import melmenia.JudgingMelmeNiaViewModel
import app.presentable.PresentableVideoState
import app.presentable.PresentableMelmeNiaStaticData
import app.presentable.PresentableMelmeNiaVideoOverlayState
import app.presentable.VideoControlAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.args.HiltMelmeNiaFragment
import app.navigation.args.MelmeNiaFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.performance.PerformanceSinglePresenter
import app.presence.UserStatus
import app.slotstatus.SlotUploadState
import com.skydoves.balloon.showAlignTop
import javax.inject.Inject

/**
 * The same screen name string is also returned by getScreenName, so both must be changed together.
 */
@ScreenName(name = "Judging Video Player")
class MelmeNiaFragment : HiltMelmeNiaFragment() {

    /**
     * Injected by Hilt through the generated base class; prepareVideo uses it to turn a remote
     * video URL into the URL the player actually loads.
     */
    @Inject lateinit var videoCacheServer: PerformanceSinglePresenter
    private lateinit var binding: MelmeNiaBinding2

    /**
     * Set only in onCreate from the current configuration, so it reflects the orientation the
     * fragment was created in, not later sensor readings.
     */
    private var isLandscape = false
    /**
     * Recomputed on every sensor callback in handleOrientation; true when the device is tilted
     * roughly onto either side.
     */
    private var isInRotationRange = false
    /**
     * Created fresh in each onResume and disabled in onPause, so sensor callbacks only arrive
     * while the fragment is resumed.
     */
    private var deductionOrientationListener: OrientationEventListener? = null

    enum class RemoteRecStartBtnState { HIDDEN, SHOWN, PROGRESS }
    /**
     * Null until setRemoteRecStartState first runs. The delayed PROGRESS fallback reads it to
     * learn whether the button was hidden in the meantime.
     */
    private var remoteRecStartBtnState: RemoteRecStartBtnState? = null

    /**
     * Captured in onPrepareMenu; stays null until the menu exists, so deduction updates before
     * then only reach the deductionState cache.
     */
    private var realtimeDeductionItem: MenuItem? = null
    /**
     * Last state passed to applyDeductionState, replayed by onPrepareMenu once the menu item
     * becomes available.
     */
    private var deductionState: DeductionState? = null
    /**
     * Lets the mute observer reuse the latest canScrobbleVideo flag; mute changes that arrive
     * before any overlay state are ignored.
     */
    private var lastOverlayState: PresentableMelmeNiaVideoOverlayState? = null

    private val args: MelmeNiaFragmentArgs by navArgs()
    /**
     * The Koin view model is created with the navigation argument contestantSlotId as its
     * parameter, so each slot gets a view model for that slot.
     */
    private val judgingViewModel: JudgingMelmeNiaViewModel by viewModel { parametersOf(args.contestantSlotId) }
    private val competitionVideosViewModel: CompetitionVideosViewModel by viewModels()

    /**
     * Built on first use, when applyDeductionState first needs it; its confirm and decline actions
     * report back to the view model.
     */
    private val deductionNewBalloon by lazy {
        BalloonTooltipsUtils.buildDeductionOnTapBalloon(
            requireContext(), this,
            { judgingViewModel.confirmRealtimeJudgingTooltip() },
            { judgingViewModel.declineRealtimeJudgingTooltip() }
        )
    }

    private val deductionDisableBalloon by lazy {
        BalloonTooltipsUtils.buildTurnOffRealtimeBalloon(
            requireContext(), this,
            { judgingViewModel.toggleRealtimeJudging() },
            { judgingViewModel.dismissRealtimeJudgingTooltip() }
        )
    }

    /**
     * Enabled from the start and bound to the view lifecycle in setupToolbar. The view model then
     * decides whether to close directly or to ask for confirmation first.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            judgingViewModel.closeScreen()
        }
    }

    private var shouldRestoreWindow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLandscape = requireContext().resources.configuration.orientation == ORIENTATION_LANDSCAPE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MelmeNiaBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // The view model is told the orientation before super.onResume runs.
        judgingViewModel.onResume(isLandscape)
        super.onResume()
        deductionOrientationListener = object : OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                // Orientation changes are passed on only when the context reports auto-rotate as
                // enabled; otherwise the requested orientation is left alone.
                if (context?.isAutoRotateEnabled() == true) {
                    handleOrientation(orientation)
                }
            }
        }
        deductionOrientationListener?.enable()
    }

    override fun onPause() {
        // The playback position goes to the view model on pause, with 0 when no player exists yet,
        // so it can resume from there.
        judgingViewModel.onPause(binding.playerView.exoPlayer?.currentPosition ?: 0L)
        deductionOrientationListener?.disable()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu and toolbar are set up before observeViewModel, so the menu provider and back
        // callback exist before any flow value is applied.
        setupMenu()
        setupUi()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // applyFullscreenWindow(true) always takes its else branch, putting back the bgPrimary
        // status bar and clearing the translucent status flag that setupUi may have set.
        if (shouldRestoreWindow) applyFullscreenWindow(true)
        super.onDestroyView()
    }

    override fun getScreenName(): String = "Judging Video Player"

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_judging_and_watch, menu)
            }
            override fun onPrepareMenu(menu: Menu) {
                // The item reference is refreshed each time the menu is prepared, and the cached
                // deduction state is applied again below, because that state may have arrived
                // before the menu existed.
                realtimeDeductionItem = menu.findItem(R.id.realtimeDeduction)
                realtimeDeductionItem?.actionView.let {
                    if (it is ImageView) {
                        val dp16 = 16f.dpToPxInt()
                        it.setPadding(dp16, dp16, dp16, dp16)
                    }
                }
                deductionState?.let { applyDeductionState(it) }
            }
            // Every item is reported as handled; the realtime deduction item reacts through the
            // click listener set on its action view in applyDeductionState.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = true
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupUi() {
        setupToolbar()
        // Passing false leads to the translucent, inset-padded styling when the fragment was
        // created in landscape, and to the normal status bar otherwise.
        applyFullscreenWindow(false)
        if (isLandscape) binding.contestantInfoVideoUploaded.setTextColor(R.color.white)
    }

    private fun setupToolbar() {
        // The toolbar is optional in the binding, so the nav setup is skipped in layouts without
        // it. The home indicator is set after setSupportActionBar so the close icon replaces the
        // default up arrow.
        binding.melmeNiaToolbar?.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.melmeNiaToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupListeners() {
        binding.divRotateToFullscreen?.onDismissListener = {
            judgingViewModel.dismissVideoControlsTooltip()
        }
        binding.scoreExerciseBtn.setOnClickListener {
            judgingViewModel.onEnterScoreButtonTap()
        }
        binding.scoreExerciseBtnOutlined?.setOnClickListener {
            judgingViewModel.onEnterScoreButtonTap()
        }
        // Player buttons only report intent to the view model; the actual play and pause come back
        // through videoCommands and applyPlayerDisplay.
        binding.playerView.setListener(object : ElevienExoPlayerView.PlayerListener {
            override fun onReady(position: Long) {}
            override fun onCenterClick() = judgingViewModel.toggleVideoControls()
            override fun onPlayClick() = judgingViewModel.handleVideoPlayback(VideoControlAction.PlayVideo)
            override fun onPauseClick() = judgingViewModel.handleVideoPlayback(VideoControlAction.PauseVideo)
            override fun onReplayClick() = judgingViewModel.handleVideoPlayback(VideoControlAction.ReplayVideo)
            override fun onFullscreenToggle(fullscreen: Boolean) {
                // The position is saved first because forcing a new orientation can change the
                // configuration before the fragment pauses normally.
                judgingViewModel.onPause(binding.playerView.exoPlayer?.currentPosition ?: 0L)
                requireActivity().requestedOrientation = if(!fullscreen) SCREEN_ORIENTATION_PORTRAIT
                else SCREEN_ORIENTATION_LANDSCAPE
            }
            // The muted flag is not passed on; every volume change only toggles the mute setting.
            override fun onVolumeChanged(muted: Boolean) = competitionVideosViewModel.toggleMuted()
            override fun onEnded() = judgingViewModel.handleVideoPlayback(VideoControlAction.VideoEnded)
        })
        binding.tvNextDrarolio?.setOnClickListener {
            judgingViewModel.skipToNextContestant()
        }
        // Shows progress right away and hides the deduction menu item before the view model
        // starts; PROGRESS falls back to SHOWN after 3 s unless the button is hidden by then.
        binding.remoteRecordStartBtn?.onClick {
            setRemoteRecStartState(RemoteRecStartBtnState.PROGRESS)
            hideDeductionItem()
            judgingViewModel.startRalriBex()
        }
    }

    private fun getStatusText(slotStatus: SlotUploadState?, context: Context) =
        when (slotStatus) {
            // A null slot status and any subtype not listed below both show the no-video text.
            null -> context.getString(R.string.no_video_yet)
            is SlotUploadState.Recording -> context.getString(R.string.recording)
            is SlotUploadState.UploadFailed -> context.getString(R.string.upload_failed)
            is SlotUploadState.VideoUploading -> context.getString(R.string.uploading)
            is SlotUploadState.VideoProcessing -> context.getString(R.string.just_few_more_seconds)
            is SlotUploadState.VideoWaitingForUpload -> getString(R.string.video_waiting_for_upload)
            else -> context.getString(R.string.no_video_yet)
        }

    /**
     * Maps each view model event to a nav destination or a dialog. Score entry is opened with a
     * null second argument.
     */
    private fun handleNavigation(navigation: JudgingMelmeNiaEvent) {
        when (navigation) {
            is JudgingMelmeNiaEvent.OpenNextContestant -> findNavController().navigate(
                MelmeNiaDirections.openMelmeNiaFragment(navigation.contestantSlotId)
            )
            is JudgingMelmeNiaEvent.OpenRealtimeJudging -> findNavController().navigate(
                MelmeNiaDirections.openDeductionOnTapWithVideo(navigation.contestantSlotId)
            )
            is JudgingMelmeNiaEvent.OpenScoreEntry -> findNavController().navigate(
                MelmeNiaDirections.openPrisaVio(navigation.contestantSlotId, null)
            )
            is JudgingMelmeNiaEvent.OpenRealtimeJudgingWithoutVideo -> findNavController().navigate(
                MelmeNiaDirections.openDeductionOnTap(navigation.contestantSlotId)
            )
            is JudgingMelmeNiaEvent.ShowCloseConfirmation -> showConfirmExitDialog()
            is JudgingMelmeNiaEvent.ShowStopRecordingDialog -> showConfirmStopRecordingDialog()
            is JudgingMelmeNiaEvent.Close -> {
                // Close puts back the primary status bar colour and disables the back callback so
                // later back presses are not sent to closeScreen. It then releases the orientation
                // lock and pops this screen directly.
                applyStatusBar(R.color.bgPrimary)
                backPressedCallback.isEnabled = false
                requireActivity().requestedOrientation = SCREEN_ORIENTATION_USER
                findNavController().popBackStack()
            }
        }
    }

    private fun applyPlayerDisplay(command: VideoCommand) {
        // The position is passed through unchanged; PauseVideo with a position parks the player at
        // that point.
        when (command) {
            is VideoCommand.PlayVideo -> binding.playerView.playAt(command.positionSeconds)
            is VideoCommand.PauseVideo -> binding.playerView.pauseAt(command.positionSeconds)
        }
    }

    // Resolves the cached URL off the main thread, then hands it to the player on the main thread
    private fun prepareVideo(videoUrl: String, posterUrl: String) {
        // Runs in the view lifecycle scope, so a pending lookup is cancelled when the view is
        // destroyed. Each VideoUploaded state resolves and loads the video again.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val cachedVideoUrl = videoCacheServer.getProxyUrl(videoUrl)
            withContext(Dispatchers.Main) {
                binding.playerView.loadVideo(posterUrl, cachedVideoUrl)
            }
        }
    }

    private fun observeViewModel() {
        // The mute value is applied here and also read in dispatchPlayerState, so the volume icon
        // stays correct whichever of the two updates comes first.
        with(competitionVideosViewModel.isMuted) {
            observe(viewLifecycleOwner) {
                lastOverlayState?.let { overlay -> binding.playerView.updateVolumeState(overlay.canScrobbleVideo, it) }
            }
        }
        // Each flow feeds one apply method; the overlay state must be dispatched for the mute
        // observer above to have anything to work on.
        collectFlow(judgingViewModel.errorFlow) { it.showError(this) }
        collectFlow(judgingViewModel.resultFlow) { it.notifyResult(this) }
        collectFlow(judgingViewModel.staticData) { applyStaticData(it) }
        collectFlow(judgingViewModel.performanceState) { applyVideoState(it) }
        collectFlow(judgingViewModel.enterScoreButtonState) { applyJudgingState(it) }
        collectFlow(judgingViewModel.realtimeDeductionState) { applyDeductionState(it) }
        collectFlow(judgingViewModel.videoOverlayState) { dispatchPlayerState(it) }
        collectFlow(judgingViewModel.events) { handleNavigation(it) }
        collectFlow(judgingViewModel.videoCommands) { applyPlayerDisplay(it) }
    }

    /**
     * Confirming goes back through the view model, which is expected to emit Close; cancelling
     * does nothing.
     */
    private fun showConfirmExitDialog() =
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.exit_without_submitting_score),
            bodyText = getString(R.string.come_back_later_to_score),
            buttonConfirmText = getString(R.string.exit),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = { judgingViewModel.confirmCloseScreen() },
            cancelCallback = {},
            iconId = R.drawable.ic_alert
        ).show()

    private fun hideDeductionItem() {
        // Only hides the item; the next DeductionState with isVisible true makes it visible again.
        realtimeDeductionItem?.isVisible = false
    }

    private fun setScoreButtonVisibility(visible: Boolean) {
        binding.scoreExerciseBtn.visibility = if (!visible) VISIBLE else GONE
        binding.scoreExerciseBtnOutlined?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Active maps canStart onto the record start button, and while recording hides the deduction
     * item and uses the stop-and-score label. Idle hides the record button and shows the start
     * label. For both, showHolder sets the holder's visibility.
     */
    private fun applyJudgingState(state: JudgingState) {
        when (state) {
            is JudgingState.Active -> {
                if(state.canStart)
                    setRemoteRecStartState(RemoteRecStartBtnState.SHOWN)
                else
                    setRemoteRecStartState(RemoteRecStartBtnState.HIDDEN)
                if(state.isRecording)
                    hideDeductionItem()
                val textRes = if(state.isRecording) R.string.stop_rec_enter_score else R.string.enter_score
                binding.scoreExerciseBtn.setText(textRes)
                binding.scoreExerciseBtnOutlined?.setText(textRes)
            }
            is JudgingState.Idle -> {
                setRemoteRecStartState(RemoteRecStartBtnState.HIDDEN)
                binding.scoreExerciseBtn.setText(R.string.start_judging)
                binding.scoreExerciseBtnOutlined?.setText(R.string.start_judging)
            }
        }
        binding.scoreBtnHolder?.setVisible(state.showHolder)
    }

    private fun applyVideoState(state: PresentableVideoState) {
        when (state) {
            is PresentableVideoState.VideoNotUploaded -> {
                // The player is paused with no position and hidden before the contestant status
                // layout takes its place.
                binding.playerView.pauseAt(null)
                binding.playerView.gone()
                binding.contestantStatusAvatar.setUserAvatar(state.contestantData.avatarUrl)
                binding.txtContestantStatusName.text = state.contestantData.displayName
                binding.txtContestantAdditionalDisplayName.text = state.contestantData.additionalDisplayName
                // Text, avatar state and the live status addon all come from the slot and user
                // status of this state.
                applyContestantState(state.slotStatus, state.userStatus)
                binding.contestantStatusLayout.visible()
            }
            is PresentableVideoState.VideoUploaded -> {
                binding.contestantStatusLayout.gone()
                // The player is made visible right away, while the URL lookup in prepareVideo
                // finishes in the background.
                prepareVideo(state.videoUrl, state.posterImageUrl)
                binding.playerView.visible()
            }
        }
    }

    private fun applyDeductionState(state: DeductionState) {
        // The state is stored even when the menu item does not exist yet, so onPrepareMenu can
        // apply it later.
        deductionState = state
        realtimeDeductionItem?.isVisible = state.isVisible
        realtimeDeductionItem?.actionView?.let { actionView ->
            val view = actionView as ImageView
            view.setImageResource(
                if (state.isOn) R.drawable.ic_realtime_deduction_on else R.drawable.ic_realtime_deduction_off
            )
            view.isEnabled = state.isEnabled
            view.tintImage(if (state.isEnabled) R.color.primaryColor else R.color.disabled)
            // The click listener is set again on every state update; each tap only asks the view
            // model to toggle realtime judging.
            actionView.setOnClickListener { judgingViewModel.toggleRealtimeJudging() }
            // At most one balloon is shown per update, and the new-feature balloon wins when both
            // flags are set.
            if (state.showNewBalloon) {
                actionView.showAlignTop(deductionNewBalloon)
            } else if (state.showDisableBalloon) {
                actionView.showAlignTop(deductionDisableBalloon)
            }
        }
    }

    private fun setRemoteRecStartState(state: RemoteRecStartBtnState) {
        // Every branch also sets the score button pair's visibility, so the record button and the
        // score buttons change together.
        when (state) {
            RemoteRecStartBtnState.HIDDEN -> {
                binding.remoteRecordStartBtnContainer?.visibility = GONE
                setScoreButtonVisibility(false)
            }
            RemoteRecStartBtnState.SHOWN -> {
                binding.remoteRecordStartBtnContainer?.visibility = VISIBLE
                binding.remoteRecordStartBtn?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.success))
                binding.remoteRecordBtnProgress?.visibility = GONE
                setScoreButtonVisibility(true)
            }
            RemoteRecStartBtnState.PROGRESS -> {
                binding.remoteRecordStartBtnContainer?.visibility = VISIBLE
                binding.remoteRecordStartBtn?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.successDark))
                binding.remoteRecordBtnProgress?.visibility = VISIBLE
                setScoreButtonVisibility(true)
                // Falls back to the idle start button after the progress state has been shown for a while
                binding.remoteRecordStartBtnContainer?.postDelayed({
                    // Reads the field at the time the delay ends. For example, a tap at 0 s sets
                    // PROGRESS; if Idle arrives at 1 s the state is HIDDEN and nothing happens at
                    // 3 s, otherwise the button returns to SHOWN.
                    if (remoteRecStartBtnState != RemoteRecStartBtnState.HIDDEN) {
                        setRemoteRecStartState(RemoteRecStartBtnState.SHOWN)
                    }
                }, 3000L)
            }
        }
        // Stored after the views are updated, which the delayed check in the PROGRESS branch
        // relies on.
        remoteRecStartBtnState = state
    }

    /**
     * Title, the rotate-for-fullscreen hint and the skip-to-next link come from data that does not
     * change during playback.
     */
    private fun applyStaticData(state: PresentableMelmeNiaStaticData) {
        binding.melmeNiaToolbar?.setTitle(state.title)
        binding.divRotateToFullscreen?.setVisible(state.showRotateForFullscreenInfo)
        binding.tvNextDrarolio?.setVisible(state.showSkipToNextContestant)
    }

    private fun dispatchPlayerState(state: PresentableMelmeNiaVideoOverlayState) {
        // Cached so that a later mute change can be applied with the same canScrobbleVideo flag.
        lastOverlayState = state
        with(binding.playerView) {
            // A mute value that is not yet set counts as unmuted.
            updateVolumeState(state.canScrobbleVideo, competitionVideosViewModel.isMuted.value ?: false)
            setDarkOverlay(state.showDarkOverlay)
            updateTimeBar(state.showVideoScrobbler, state.canScrobbleVideo)
            setFullscreenButton(state.showFullscreenButton)
            updateIndicators(state.showPlayButton, state.showPauseButton, state.showReplayButton)
            setSpeedController(state.showSpeedControl)
        }
        binding.contestantInfoVideoUploaded.setVisible(state.showContestantData)
        with(binding.contestantInfoVideoUploaded) {
            setDisplayName(state.contestantData.displayName)
            // A missing additional name is shown as empty text.
            setEventName(state.contestantData.additionalDisplayName ?: "")
            setLogo(state.contestantData.avatarUrl, true , R.drawable.ic_avatar_placeholder)
        }
    }

    private fun applyContestantState(slotStatus: SlotUploadState?, userStatus: UserStatus?) {
        binding.txtContestantSlotStatus.text = getStatusText(slotStatus, requireContext())
        binding.contestantStatusAvatar.updateState(slotStatus, userStatus)
        // A known slot status starts the addon's live updating; without one the addon is reset.
        slotStatus?.let { binding.txtContestantSlotStatusAddon.startUpdatingStatus(it) } ?: binding.txtContestantSlotStatusAddon.reset()
    }

    private fun applyFullscreenWindow(fullscreen: Boolean) {
        // The translucent layout is used only when the current configuration is landscape and
        // fullscreen is false; every other case restores the opaque status bar.
        if (requireContext().resources.configuration.orientation == ORIENTATION_LANDSCAPE && !fullscreen) {
            requireActivity().window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                binding.contestantInfoVideoUploaded.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, 0, 0)
                binding.melmeNiaAppBar?.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, 0, 0)
                binding.playerView.setControlsPadding(
                    insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight, insets.systemWindowInsetBottom
                )
                // Insets only need to be applied once
                v.setOnApplyWindowInsetsListener(null)
                insets
            }
            requireActivity().window?.addFlags(FLAG_TRANSLUCENT_STATUS)
            // The light overlay colour is drawn under the now translucent status bar.
            applyStatusBar(R.color.overlayLight, false)
        }
        else {
            applyStatusBar(R.color.bgPrimary, true)
            requireActivity().window?.clearFlags(FLAG_TRANSLUCENT_STATUS)
        }
    }

    private fun showConfirmStopRecordingDialog() =
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.stop_recording_confirmation_dialog_title),
            bodyText = getString(R.string.stop_recording_confirmation_dialog_text),
            buttonConfirmText = getString(R.string.confirm),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = { judgingViewModel.onEnterScoreButtonTapConfirmed() },
            cancelCallback = {},
            iconId = R.drawable.remote_rec_stop_ic,
        ).show()

    // Device held sideways while in landscape: hand orientation back to the sensor after a short delay
    private fun handleOrientation(orientation: Int) {
        // Sensor angles are in degrees. 95 or 270 counts as sideways, 0 or 180 does not, and the
        // unknown value -1 never matches.
        isInRotationRange = orientation in 70..110 || orientation in 250..290
        if (isInRotationRange && isLandscape) {
            view?.postDelayed({
                // The check runs when the 200 ms delay ends, so a fragment that is being removed
                // by then does not change the activity's orientation.
                if (!isRemoving) {
                    activity?.requestedOrientation = SCREEN_ORIENTATION_USER
                }
            }, 200)
        }
    }
}
