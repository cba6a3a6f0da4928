/*
 * Plays one contestant's performance video and lets a judge tap deduction buttons while it runs,
 * pairing each tap with the player's current position. Data comes from the view model's flows:
 * static header data, deduction state, overlay flags, the video URL, playback commands and
 * one-shot navigation actions. Clicks and player callbacks go back as view-model calls. The
 * binding is created in onCreateView, and views, listeners and observers are wired in that order
 * in onViewCreated. onCreate records the starting orientation, onResume installs a rotation sensor
 * listener, and onPause saves the playback position and disables that listener. Mute state lives
 * in sydaZo, and lastOverlayState lets a mute change re-apply the volume control.
 */
package com.lanrenor.platinumleague.judging.tapdeduction

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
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
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionAction
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionState
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeVideoEvent
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.VideoCommand
import com.lanrenor.platinumleague.views.ElevienExoPlayerView
import com.lanrenor.platinumleague.views.JudgingTimelineView
import com.lanrenor.utils.BalloonTooltipsUtils
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setInvisible
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.strikeThrough
import com.elevien.R
import com.skydoves.balloon.Balloon
import com.user.sdk.events.ScreenName
import app.performance.PerformanceSinglePresenter
import app.deduction.injection.HiltDeductionVideoFragment
import app.deduction.injection.DeductionOnTapVideoFragmentArgs
import app.judging.viewmodel.DeductionVideoViewModel
import app.judging.viewmodel.DeductionScore
import app.judging.viewmodel.PresentableDeductionContestantData
import app.judging.viewmodel.PresentableDeductionVideoOverlayState
import app.judging.viewmodel.PresentableRealtimeDeductionVideoStaticData
import app.ui.DialogHelper
import app.ui.DateFormatter
import app.ui.binding.FragmentDeductionOnTapVideoBinding
import app.ui.isAutoRotateEnabled
import app.judge.showError
import app.judge.notifyResult
import timeline.mapper.TimelineMapper.toPinMarker
import timeline.mapper.TimelineMapper.toTimelineMarker
import tooltip.showBalloon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

@ScreenName(name = "Deduction On Tap (Video)")
class DeductionOnTapVideoFragment : HiltDeductionVideoFragment() {

    private val screenTitle = "Deduction On Tap (Video)"
    /**
     * Returns the same string as the ScreenName annotation, so both report one screen name.
     */
    override fun getScreenName(): String = screenTitle
    private val navArgs: DeductionOnTapVideoFragmentArgs by navArgs()
    /**
     * Resolved lazily with the contestantSlotId nav argument as its only parameter, so the
     * arguments are read on first access.
     */
    private val viewModel: DeductionVideoViewModel by viewModel {
        parametersOf(
            navArgs.contestantSlotId
        )
    }
    /**
     * Fragment-scoped view model that owns the isMuted LiveData: read in applyPlayerConfig,
     * observed in observeViewModel and toggled from the player's volume callback.
     */
    private val sydaZo: CompetitionVideosViewModel by viewModels()

    /**
     * Rewritten by applyOrientation on every sensor reading; true when the last reading fell in
     * either sideways band.
     */
    private var isRotatedLandscape = false
    /**
     * Captured once in onCreate; it decides whether a sideways reading unlocks the orientation and
     * is passed to setPlaying on each resume.
     */
    private var startedInLandscape = false
    /**
     * While true, onDestroyView calls setFullscreenMode(true), which takes the restoring branch:
     * primary status bar colour and no translucent status flag.
     */
    private var restoreOrientationOnDestroy = true

    /**
     * Read in prepareVideo on an IO thread; if it is not assigned before the first video URL
     * arrives, lateinit throws UninitializedPropertyAccessException there.
     */
    lateinit var videoCacheServer: PerformanceSinglePresenter

    /**
     * Assigned in onCreateView; every listener, observer and the progress loop reads it, so none
     * may run before that.
     */
    private lateinit var binding: FragmentDeductionOnTapVideoBinding
    /**
     * A new listener is built on each onResume and disabled in onPause, so only the latest one
     * receives readings.
     */
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set when the menu provider creates the item; null until then, so updateHeader may skip it
     * and rely on finishMenuItemVisible.
     */
    private var finishMenuItem: MenuItem? = null
    /**
     * Remembers the last requested visibility so an item created after the header data arrived
     * still starts in the right state.
     */
    private var finishMenuItemVisible = true
    /**
     * Null until the first overlay emission; until then mute changes are not applied to the player
     * view.
     */
    private var lastOverlayState: PresentableDeductionVideoOverlayState? = null

    /**
     * Lazy, so the context is needed only when the tooltip is first shown or dismissed; one
     * instance is reused for both anchors, the playing indicator and the center overlay.
     */
    private val startVideoBalloonTooltip: Balloon by lazy {
        BalloonTooltipsUtils.buildDeductionOnTapStartVideoBalloon(
            requireContext(),
            this
        ) {}
    }

    /**
     * Enabled from the start, so back opens the exit dialog instead of popping; exitToPrevious
     * turns it off before navigating away.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showConfirmExitDialog()
        }
    }

    /**
     * On API 31 and above the default vibrator plays a one-shot effect with amplitude from
     * strength, capped at 1 and scaled to 255.
     */
    private fun vibrate(durationMs: Long, strength: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = manager.defaultVibrator

            if (vibrator.hasVibrator()) {
                // Example: strength 0.4f gives 0.4 × 255 = 102, 0.1f gives 25 after truncating
                // 25.5, and 1.0f gives the maximum 255.
                val effect = VibrationEffect.createOneShot(
                    durationMs,
                    (strength.coerceAtMost(1f) * 255).toInt()
                )
                vibrator.vibrate(effect)
            }

        } else {
            // Older devices get the duration-only call, so strength has no effect there.
            @Suppress("DEPRECATION")
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            if (vibrator.hasVibrator()) {
                // Fallback: duration only
                vibrator.vibrate(durationMs)
            }
        }
    }

    private fun navigateTo(contestantSlotId: String) {
        // Opens this same screen for another contestant slot.
        findNavController().navigate(TapDeductionDirections.toDeductionOnTapWithVideo(contestantSlotId))
    }

    private fun dispatchDeductionAction(deduction: DeductionScore) {
        // The position is the player's in milliseconds, or 0 when no player exists yet.
        viewModel.submitDeduction(
            deduction,
            binding.deductionOnTapPlayerView.exoPlayer?.currentPosition ?: 0L
        )
    }

    private fun showPlayingIndicatorTooltip() {
        // Resets the balloon's stored preferences so a show limit kept there does not stop it
        // appearing on later taps.
        startVideoBalloonTooltip.clearAllPreferences()
        // Looked up inside the player view's own layout, so the anchor is the player's playing
        // indicator.
        val playingIcon = binding.deductionOnTapPlayerView.findViewById<View>(R.id.playing_indicator)
        playingIcon.showBalloon(
            startVideoBalloonTooltip
        )
    }

    /**
     * The back callback is disabled first so a later back press does not reopen the exit dialog.
     * Orientation is handed back to the user's setting before the performance list opens.
     */
    private fun exitToPrevious() {
        applyStatusBar(R.color.bgPrimary)
        backPressedCallback.isEnabled = false
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        findNavController().navigate(TapDeductionDirections.toPerformanceList())
    }

    /**
     * Turns one-shot actions from the view model into navigation or the exit dialog.
     */
    private fun handleUiEvent(event: RealtimeDeductionAction) {
        when (event) {
            is RealtimeDeductionAction.GoBackToJudging -> {
                exitToPrevious()
            }

            is RealtimeDeductionAction.OpenPrisaVio -> {
                // The optional prefill deduction is passed through unchanged to the result screen
                // together with the slot id.
                navigateToResult(event.prefillDeduction, event.contestantSlotId)
            }

            is RealtimeDeductionAction.OpenRealtimeDeductionWithVideo -> {
                navigateTo(event.contestantSlotId)
            }

            is RealtimeDeductionAction.ShowExitConfirmationDialog -> {
                showConfirmExitDialog()
            }
        }
    }

    private fun handlePlayerState(command: VideoCommand) {
        when (command) {
            is VideoCommand.PlayVideo -> {
                // The command's position is in seconds and is passed as is to the player view.
                binding.deductionOnTapPlayerView.playAt(command.positionSeconds)
            }
            is VideoCommand.PauseVideo -> {
                binding.deductionOnTapPlayerView.pauseAt(command.positionSeconds)
            }
        }
    }

    /**
     * Each stream is collected through collectFlow and updates only its own part of the screen.
     */
    private fun observeViewModel() {
        with(viewModel) {
            errorFlow.collectFlow { state ->
                state.showError(this@DeductionOnTapVideoFragment)
            }
            resultFlow.collectFlow { state ->
                state.notifyResult(this@DeductionOnTapVideoFragment)
            }
            observeStaticData().collectFlow { data ->
                updateHeader(data)
            }
            // Deduction state goes to handleOverlayState, which switches between the finished
            // overlay and the button panel; player-level flags come from observeOverlayState
            // below.
            observeDeductions().collectFlow { state -> handleOverlayState(state) }

            observeOverlayState().collectFlow { state ->
                applyPlayerConfig(state)
            }
            // Every URL emission starts a new proxy lookup and reload through prepareVideo.
            observeVideoUrl().collectFlow { data ->
                prepareVideo(data.videoUrl, data.posterImageUrl)
            }
            observePlaybackCommands().collectFlow { state -> handlePlayerState(state) }
            observeActions().collectFlow { action ->
                handleUiEvent(action)
            }

            // A mute change keeps the last overlay's volume-button visibility and only swaps the
            // muted flag.
            sydaZo.isMuted.observe(viewLifecycleOwner) { isMuted ->
                lastOverlayState?.let {
                    binding.deductionOnTapPlayerView.updateVolumeState(it.showVolumeButton, isMuted)
                }
            }

            // Polls the player every 30 ms and writes its progress fraction to both timelines; for
            // example 15000 ms into a 60000 ms video gives 0.25. launchWhenStarted suspends the
            // loop while the view is below STARTED, and it ends with the view lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                while (true) {
                    binding.deductionOnTapPlayerView.exoPlayer?.let { player ->
                        listOf(binding.judgingTimelineView, binding.judgingTimelineView2).forEach {
                            it.backgroundProgressPercentage = player.currentPosition.toFloat() / player.duration
                        }
                    }

                    delay(30)
                }
            }
        }
    }

    private fun navigateToResult(prefillDeduction: String?, contestantSlotId: String) {
        // The result destination receives the slot id and the optional prefill deduction.
        findNavController().navigate(
            TapDeductionDirections.toPrisaVio(
                contestantSlotId,
                prefillDeduction
            )
        )
    }


    /**
     * The proxy URL is looked up on the IO dispatcher, and the load switches back to Main because
     * views may only be touched there. It runs in the view lifecycle scope, so a lookup still
     * pending when the view is destroyed is cancelled.
     */
    private fun prepareVideo(videoUrl: String, posterImageUrl: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val cachedUrl = videoCacheServer.getProxyUrl(videoUrl)

            withContext(Dispatchers.Main) {
                binding.deductionOnTapPlayerView.loadVideo(posterImageUrl, cachedUrl)
            }
        }
    }


    private fun bindEventInfo(contestant: PresentableDeductionContestantData) {
        // Both contestant info views get the same data; listOfNotNull skips whichever one the
        // current layout lacks, and a missing additional name becomes an empty string.
        listOfNotNull(binding.deductionOnTapDrarolioInfo, binding.deductionOnTapDrarolioInfo2).forEach { eventInfoView ->
            eventInfoView.setTextColor(R.color.textOnPrimary)
            eventInfoView.setDisplayName(contestant.displayName)
            eventInfoView.setEventName(contestant.additionalDisplayName ?: "")
            eventInfoView.setLogo(
                contestant.avatarUrl,
                true,
                R.drawable.ic_avatar_placeholder
            )
        }
    }

    /**
     * Clearing clickable along with enabled means a disabled button no longer consumes touches. A
     * tap then reaches the surrounding layout, whose listener shows the start-video tooltip.
     */
    private fun setDeductionButtonsEnabled(enabled: Boolean) {
        listOf(
            binding.btnDeduct01,
            binding.btnDeduct03,
            binding.btnDeduct05,
            binding.btnDeduct10
        ).forEach {
            it.isEnabled = enabled
            it.isClickable = enabled
            it.isFocusable = enabled
        }

        // The labels of the 1.0 button are white when enabled and secondary-coloured when not;
        // either label may be absent in a layout.
        listOfNotNull(
            binding.txtDeduct10Value,
            binding.txtDeduct10Fall
        ).forEach {
            it.setTextColor(
                it.context.getContextColor(
                    if (enabled) R.color.white else R.color.textSecondary
                )
            )
        }
    }

    /**
     * A finished state shows the overlay and final markers and hides the controls; a state still
     * in progress shows the controls and the running total. Any other state leaves the screen
     * unchanged.
     */
    private fun handleOverlayState(state: RealtimeDeductionState) {

        if (state is RealtimeDeductionState.RealtimeDeductionFinished) {

            binding.deductionFinishedOverlay.show()
            // One decimal with a US locale, so a final score of 9.0 shows as "9.0" whatever the
            // device language.
            binding.txtFinalScore.text = String.format(Locale.US, "%.1f", state.finalScore)
            binding.judgingTimelineView2.setMarkers(state.markers.map { it.toTimelineMarker() })
            binding.judgingPinTimelineView.setMarkers(state.markers.map { it.toPinMarker() })

            binding.txtVideoRemainingProgress.show()

            // Made invisible rather than gone, so the layout keeps its size under the overlay.
            listOfNotNull(binding.deductionButtonsUpperLayout, binding.deductionButtonsLowerLayout, binding.btnUndo, binding.txtTotalDeduction).forEach { it.setInvisible() }

        } else if (state is RealtimeDeductionState.RealtimeDeductionNotFinished) {
            binding.deductionFinishedOverlay.setGone()
            val total = state.totalDeduction

            binding.judgingTimelineView.setMarkers(state.markers.map { it.toTimelineMarker() })

            // The total's string form follows the minus sign, so 0.5 shows as "-0.5" and zero
            // shows as "-0.0".
            binding.txtTotalDeduction?.text = String.format(Locale.US, "-$total")

            // With no deductions the total is greyed and the finish button loses its tint; any
            // deduction restores the primary colour.
            if (total == 0.0) {
                binding.txtTotalDeduction?.setTextColor(requireContext().getContextColor(R.color.textDisabled))
                binding.btnFinishDeduction?.backgroundTintList =
                    ColorStateList.valueOf(requireContext().getContextColor(R.color.transparent))
            } else {
                binding.txtTotalDeduction?.setTextColor(requireContext().getContextColor(R.color.textPrimary))
                binding.btnFinishDeduction?.backgroundTintList =
                    ColorStateList.valueOf(requireContext().getContextColor(R.color.primaryColor))
            }

            binding.txtVideoRemainingProgress.setGone()
            setDeductionButtonsEnabled(state.isDeductionButtonsEnabled)

            listOfNotNull(binding.deductionButtonsUpperLayout, binding.deductionButtonsLowerLayout, binding.btnUndo, binding.txtTotalDeduction).forEach { it.show() }
        }
    }

    /**
     * Besides the header views, this records the finish visibility so a menu item created later
     * matches it.
     */
    private fun updateHeader(data: PresentableRealtimeDeductionVideoStaticData) {
        bindEventInfo(data.contestantData)

        binding.deductionOnTapToolbar?.title = data.title

        binding.btnFinishDeduction?.setVisible(data.showFinishButton)

        finishMenuItemVisible = data.showFinishButton
        finishMenuItem?.isVisible = data.showFinishButton

        binding.btnSaveScore.setVisible(data.showSaveScoreButton)
    }

    /**
     * Only when the device is landscape and not fullscreen does this install an insets listener,
     * set the translucent status flag and use the overlay status colour. Every other case restores
     * the primary colour and clears the flag. setupViews calls it with false and onDestroyView
     * with true.
     */
    private fun setFullscreenMode(fullscreen: Boolean) {
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !fullscreen) {
            // The listener removes itself on its first call, so the insets are applied once for
            // each call of this method.
            requireActivity().window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                view.setOnApplyWindowInsetsListener(null)

                listOf(binding.contentLayout, binding.deductionFinishedOverlay).forEach {
                    it.setPadding(
                        windowInsets.systemWindowInsetLeft,
                        windowInsets.systemWindowInsetTop,
                        windowInsets.systemWindowInsetRight,
                        windowInsets.systemWindowInsetBottom
                    )
                }

                with(binding.deductionOnTapPlayerView) {
                    setControlsPadding(
                        windowInsets.systemWindowInsetLeft,
                        windowInsets.systemWindowInsetTop,
                        windowInsets.systemWindowInsetRight,
                        windowInsets.systemWindowInsetBottom
                    )
                }

                with(binding.judgingTimelineView) {
                    // The timeline's bottom margin is raised by the bottom inset instead of
                    // padding, so the timeline sits above the system bar.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = windowInsets.systemWindowInsetBottom
                    layoutParams = params
                }

                binding.insetsContainer?.setPadding(
                    windowInsets.systemWindowInsetLeft,
                    windowInsets.systemWindowInsetTop,
                    windowInsets.systemWindowInsetRight,
                    windowInsets.systemWindowInsetBottom
                )
                // The insets are returned unconsumed, so other handlers still receive them.
                windowInsets
            }
            this@DeductionOnTapVideoFragment.requireActivity().window?.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            applyStatusBar(R.color.overlayMedium, false)
        } else {
            applyStatusBar(R.color.bgPrimary, true)
            this@DeductionOnTapVideoFragment.requireActivity().window?.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    /**
     * Caches the overlay for the mute observer, then applies player flags, the finish and close
     * buttons, contestant data and the tooltip.
     */
    private fun applyPlayerConfig(overlay: PresentableDeductionVideoOverlayState) {
        lastOverlayState = overlay
        with(binding.deductionOnTapPlayerView) {
            setDarkOverlay(overlay.showDarkOverlay)
            updateVolumeState(
                overlay.showVolumeButton,
                sydaZo.isMuted.value ?: false
            )
            setFullscreenButton(overlay.showFullscreenButton)
            updateIndicators(
                overlay.showPlayButton,
                overlay.showPauseButton,
                false
            )
        }

        // updateHeader also sets this button's visibility, so whichever emission arrives last
        // decides it.
        binding.btnFinishDeduction?.setVisible(overlay.showFinishButton)

        binding.btnClose?.setVisible(overlay.showCloseIcon)

        bindEventInfo(overlay.contestantData)
        binding.deductionOnTapDrarolioInfo2?.setVisible(overlay.showContestantData)

        // The tooltip appears only in portrait; otherwise the shared balloon is dismissed, which
        // also creates it if it was never shown.
        if (overlay.showStartVideoTooltip) {
            showPlayerCenterOverlay()
        } else {
            startVideoBalloonTooltip.dismiss()
        }
    }

    private fun bindClickListeners() {
        // Larger deductions give longer and stronger vibrations, from 50 ms at 0.1 for 0.1 up to
        // 300 ms at full strength for 1.0.
        binding.btnDeduct01.setOnClickListener {
            dispatchDeductionAction(DeductionScore.Score01)
            vibrate(50, 0.1f)
        }
        binding.btnDeduct03.setOnClickListener {
            dispatchDeductionAction(DeductionScore.Score03)
            vibrate(150, 0.4f)
        }
        binding.btnDeduct05.setOnClickListener {
            dispatchDeductionAction(DeductionScore.Score05)
            vibrate(200, 0.6f)
        }
        binding.btnDeduct10.setOnClickListener {
            dispatchDeductionAction(DeductionScore.Score10)
            vibrate(300, 1.0f)
        }

        binding.btnUndo?.setOnClickListener {
            viewModel.undoLastDeduction()
        }

        listOfNotNull(binding.deductionButtonsUpperLayout, binding.deductionButtonsLowerLayout).forEach {
            it.setOnClickListener {
                // btnDeduct01 stands in for all four buttons, since setDeductionButtonsEnabled
                // toggles them together.
                if (!binding.btnDeduct01.isEnabled)
                    showPlayingIndicatorTooltip()
            }
        }

        // Long press switches between timeline and stack mode; returning true consumes it so no
        // click follows.
        binding.judgingTimelineView.setOnLongClickListener {
            if (binding.judgingTimelineView.mode == JudgingTimelineView.Mode.Timeline) {
                binding.judgingTimelineView.mode = JudgingTimelineView.Mode.Stack
            } else {
                binding.judgingTimelineView.mode = JudgingTimelineView.Mode.Timeline
            }
            true
        }

        binding.btnClose?.setOnClickListener {
            viewModel.closePlayer()
        }

        binding.btnClose2?.setOnClickListener {
            viewModel.closePlayer()
        }

        binding.btnFinishDeduction?.setOnClickListener {
            viewModel.finishVideo()
        }

        binding.btnSaveScore.setOnClickListener { viewModel.saveScore() }

        binding.txtDeductionScore?.apply {
            // The struck-through score and the final score label both open score entry.
            strikeThrough()
            setOnClickListener {
                viewModel.openScoreEntry()
            }
        }

        binding.txtFinalScore.setOnClickListener {
            viewModel.openScoreEntry()
        }

        binding.deductionOnTapPlayerView.setListener(object : ElevienExoPlayerView.PlayerListener {
            // Gives the duration to the view model, then fills the position and remaining-time
            // labels. For example a 90000 ms video at 30000 ms leaves 60000 ms, shown after a
            // minus sign, and maxOf keeps remaining at 0 if the position passes the duration.
            override fun onReady(videoDuration: Long) {
                with(viewModel) {
                    setRecordingLength(videoDuration)
                }

                binding.deductionOnTapPlayerView.exoPlayer?.let { player ->
                    val currentPosition = player.currentPosition
                    val remaining = maxOf(videoDuration - currentPosition, 0L)
                    binding.txtVideoCurrentPosition?.text = DateFormatter.formatMinutesSeconds(currentPosition)

                    with(binding.txtVideoRemainingProgress) {
                        text = "-%s".format(
                            DateFormatter.formatMinutesSeconds(remaining)
                        )
                    }
                }
            }

            override fun onReplayClick() {
            }

            override fun onFullscreenToggle(isFullscreen: Boolean) {
                // The position is saved before the orientation request, so it is kept if the
                // change rebuilds the view.
                viewModel.savePlaybackPosition(
                    binding.deductionOnTapPlayerView.exoPlayer?.currentPosition ?: 0L
                )

                if (!isFullscreen) {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onVolumeChanged(isMuted: Boolean) {
                // The passed flag is not used; the shared mute state is toggled and its observer
                // updates the volume control.
                sydaZo.toggleMuted()
            }

            override fun onPauseClick() {
                // Pause, play and end are forwarded as RealtimeVideoEvent values, and the view
                // model answers through observePlaybackCommands.
                viewModel.setCallback(RealtimeVideoEvent.PauseVideo)
            }

            override fun onPlayClick() {
                viewModel.setCallback(RealtimeVideoEvent.PlayVideo)
            }

            override fun onEnded() {
                viewModel.setCallback(RealtimeVideoEvent.VideoEnded)
            }

            override fun onCenterClick() {
                // A tap on the player center starts playback through the view model instead of the
                // player directly.
                viewModel.startPlayback()
            }
        })
    }

    /**
     * Registered against the view lifecycle at RESUMED, so the finish item is added while the view
     * is resumed and removed when it drops below that state.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                val actionItem = menu.add(getString(R.string.finish))

                actionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Starts from the cached flag, because header data may arrive before the menu is
                // created.
                actionItem.isVisible = finishMenuItemVisible
                actionItem.setOnMenuItemClickListener {
                    viewModel.finishVideo()
                    return@setOnMenuItemClickListener true
                }

                finishMenuItem = actionItem
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = false
            override fun onPrepareMenu(menu: Menu) {}
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupToolbar() {
        // The toolbar becomes the support action bar only when the host is a BaseActivity, with
        // the close icon as its up indicator.
        binding.deductionOnTapToolbar?.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.deductionOnTapToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupViews() {
        // The status bar mode is set first, then the toolbar, then the menu, and the menu depends
        // on the toolbar as its host.
        setFullscreenMode(false)
        setupToolbar()
        setupMenu()

        with(binding.judgingTimelineView) {
            setPadding(0, 0, 0, 0)
        }

        with(binding.judgingTimelineView2) {
            setPadding(0, 0, 0, 0)
        }

        with(binding.deductionOnTapPlayerView) {
            // The time bar is hidden and disabled and speed control is off, so the video cannot be
            // scrubbed or sped up.
            updateTimeBar(
                visible = false,
                enabled = false
            )
            setSpeedController(false)
        }
    }

    private fun showConfirmExitDialog() {
        // Confirming calls stopSession; cancelling only closes the dialog.
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.exit_without_submitting_score),
            bodyText = getString(R.string.come_back_later_to_score),
            buttonConfirmText = getString(R.string.exit),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = { viewModel.stopSession() },
            cancelCallback = { },
            iconId = R.drawable.ic_alert
        ).show()
    }

    private fun showPlayerCenterOverlay() {
        // In landscape nothing is shown, since the check admits portrait only.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.deductionOnTapPlayerView.findViewById<View>(R.id.player_center_click_overlay)
                .showBalloon(startVideoBalloonTooltip)
        }
    }

    /**
     * Readings between 70 and 110 or between 250 and 290 degrees, inclusive, count as sideways;
     * for example 95 is sideways and 180 is not. A sideways reading on a fragment that started in
     * landscape hands orientation back to the user's setting after 200 ms, unless the fragment is
     * being removed. view? and activity? turn the call into a no-op once they are gone.
     */
    private fun applyOrientation(orientation: Int) {
        // Device held sideways in either direction
        val rotatedLeft = orientation in 70..110
        val rotatedRight = orientation in 250..290

        val hasRotatedLandscape = rotatedLeft || rotatedRight

        isRotatedLandscape = hasRotatedLandscape

        if (isRotatedLandscape && startedInLandscape) {
            view?.postDelayed({
                if (!isRemoving) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                }
            }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment instance, so later resumes keep the orientation from creation.
        startedInLandscape =
            requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the container adds the returned root itself.
        binding = FragmentDeductionOnTapVideoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before the observers start, so the first emissions find a
        // configured screen.
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Runs before super so the window and binding are still in use when the status bar is
        // restored.
        if (restoreOrientationOnDestroy) {
            setFullscreenMode(true)
        }

        super.onDestroyView()
    }

    override fun onPause() {
        // The playback position is saved before the fragment pauses, so it can be restored when
        // the fragment resumes.
        with(binding.deductionOnTapPlayerView.exoPlayer) {
            viewModel.savePlaybackPosition(this?.currentPosition ?: 0L)
        }

        orientationListener?.disable()
        super.onPause()
    }

    override fun onResume() {
        with(viewModel) {
            // The view model receives the starting orientation flag as the playing value before
            // super.onResume.
            setPlaying(startedInLandscape)
        }
        super.onResume()
        // The sensor listener runs at UI rate and reacts only while system auto-rotate is on; the
        // null check covers readings that arrive after the fragment has lost its context.
        orientationListener = object : OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                val context = this@DeductionOnTapVideoFragment.context
                if (context != null && context.isAutoRotateEnabled()) {
                    applyOrientation(orientation)
                }
            }
        }
        orientationListener?.enable()
    }
}
