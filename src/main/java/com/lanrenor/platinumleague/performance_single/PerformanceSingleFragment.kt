/*
 * Shows one contestant's performance screen: a video player, the contestant's details, the judges'
 * scores and an actions menu for uploading, saving, removing or managing. State flows from
 * PerformanceSingleViewModel into observers that bind the views. User actions call the view model,
 * which replies with screen events that handleScreenEvent turns into navigation, dialogs or the
 * fullscreen player. The playback position is shared through sydaZo.videoStates, keyed by
 * contestantSlotId. It is written in onPause and when the fullscreen player returns, and read back
 * in initPlayerState. An orientation listener, created in onResume and disabled in onPause, opens
 * the fullscreen player when the device is tilted to landscape.
 */
package com.lanrenor.platinumleague.performance_single

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.performance.PerformanceSinglePresenter
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.CompetitionVideosViewModel
import com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementFragmentArgs
import com.lanrenor.platinumleague.shared.feature.performancesingle.PerformanceSingleAction
import com.lanrenor.platinumleague.shared.feature.performancesingle.DownloadAction
import com.lanrenor.platinumleague.views.ElevienExoPlayerView
import com.lanrenor.platinumleague.melmenia.PerformanceViewModel
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity
import com.lanrenor.utils.DefaultMultiPermissionListener
import com.lanrenor.utils.VideoUtils
import com.lanrenor.utils.gone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.underline
import com.lanrenor.utils.visible
import com.elevien.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.smartlook.android.core.api.Smartlook
import com.tonyodev.fetch2.Error
import com.user.sdk.events.ScreenName
import contestant.PerformanceMenuState
import app.contestant.performance.PerformanceSingleViewModel
import app.contestant.performance.PresentablePerformanceSingleContestant
import app.contestant.performance.PresentablePerformanceSingleJudges
import app.contestant.performance.VideoState
import app.ui.binding.FragmentPerformanceSingleBinding
import app.judge.showError
import app.judge.notifyResult
import prisavio.navargs.EditPrisaVioFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping3.toContestantView
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.feature.performancesingle.ContestantCombiner
import com.lanrenor.platinumleague.shared.feature.performancesingle.JudgesCombiner
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import app.performance.mapper.toRecordingInfo
import app.performance.mapper.toMenuState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import app.hilt.performance.HiltPerformanceSingleFragment
import app.hilt.performance.PerformanceSingleFragmentArgs
import app.slotstatus.SlotUploadState
import app.ui.DialogHelper
import app.ui.VideoDownloader
import app.ui.isAutoRotateEnabled
import app.performance3.MelmeNiaModel
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt

@ScreenName(name = "Performance Single")
class PerformanceSingleFragment : HiltPerformanceSingleFragment(), KoinComponent {

    override fun getScreenName() = "Performance Single"

    /**
     * Read lazily, so the nav arguments are only parsed when the view model or a position lookup
     * first needs them.
     */
    private val navArgs by navArgs<PerformanceSingleFragmentArgs>()

    /**
     * Created through Koin with the slot, tournament and event ids from the nav arguments, so each
     * screen's view model is bound to one contestant slot.
     */
    private val viewModel: PerformanceSingleViewModel by viewModel {
        parametersOf(navArgs.contestantSlotId, navArgs.tournamentId, navArgs.eventId)
    }

    /**
     * Scoped to the activity, so the saved positions, the loading and refreshing flags and the
     * mute toggle outlive this fragment and are shared with other screens in the same activity.
     */
    private val sydaZo: CompetitionVideosViewModel by activityViewModels()
    private val performanceViewModel: PerformanceViewModel by viewModels()

    /**
     * A tap on a judge row goes straight to the view model, which decides whether to open score
     * editing.
     */
    private val judgesAdapter = ContestantPerformanceJudgesAdapter {
        viewModel.editJudgeScore(it)
    }

    // Requested screen rotation for the fullscreen player, null while in portrait
    private var cachedScore: Int? = null
    /**
     * Assigned in launchMelmeNia just before the launcher runs; the launcher reads it lazily, so
     * launching before assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var melmeNiaData: MelmeNiaModel

    private lateinit var binding: FragmentPerformanceSingleBinding

    /**
     * Injected by Hilt, even though the view models come from Koin and the activity scope;
     * prepareVideo uses it to turn a remote video URL into a proxy URL before playback.
     */
    @Inject
    internal lateinit var videoCacheServer: PerformanceSinglePresenter

    /**
     * Built once, on first use, and the same dialog instance is shown again for every later
     * invalid pick or failed upload.
     */
    private val videoErrorDialog by lazy {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.upload_video_error_title),
            getString(R.string.upload_video_error_message),
            getString(R.string.common_ok),
            confirmCallback = {}
        )
    }

    /**
     * Reports progress in one indefinite Snackbar that is reused for every callback. Each progress
     * update rewrites its text, for example "Downloading... 40%". The Snackbar is shown while
     * isDownloading is true and dismissed once it turns false.
     */
    private fun downloadVideo(videoUrl: String, fileName: String) {
        val progressSnackbar = Snackbar.make(
            binding.root,
            R.string.fetch_notification_download_downloading,
            Snackbar.LENGTH_INDEFINITE
        )

        VideoDownloader.downloadVideo(
            requireContext(),
            videoUrl,
            fileName,
            onSuccess = {
            Toast.makeText(requireContext(), R.string.video_saved_to_device, Toast.LENGTH_LONG)
                .show()
        },
            onDownloading = { isDownloading, progress ->
                progressSnackbar.setText("${getString(R.string.exo_download_downloading)}... $progress%")
                if (isDownloading) {
                    progressSnackbar.show()
                } else {
                    progressSnackbar.dismiss()
                }
        },
            onError = { error ->
                if (error == Error.NO_STORAGE_SPACE) {
                    Toast.makeText(
                        requireContext(),
                        R.string.video_saving_failed_no_storage,
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    Toast.makeText(requireContext(), R.string.video_saving_failed, Toast.LENGTH_LONG)
                        .show()
                }
            }
        )
    }

    /**
     * The uri is null when the user closes the picker without choosing, and in that case nothing
     * happens.
     */
    private val videoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { safeUri ->
            runCatching {
                activity?.apply {
                    grantUriPermission(
                        packageName,
                        safeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    contentResolver.takePersistableUriPermission(
                        safeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }

            // Any exception while checking or uploading shows the same error dialog as an invalid
            // video, so a failed pick never crashes the screen.
            runCatching {
                if (VideoUtils.isInvalidVideo(requireContext(), safeUri)) {
                    videoErrorDialog.show()
                } else {
                    viewModel.uploadVideo(safeUri.toString())
                }
            }.onFailure {
                videoErrorDialog.show()
            }
        }
    }

    /**
     * The result gives back the slot id and the position where fullscreen playback stopped.
     * Storing it in the shared map and pausing there lets this inline player pick up from the same
     * point.
     */
    private val melmeNiaLauncher = MelmeNiaActivity.registerForResult(
        fragment = this,
        model = { melmeNiaData },
    ) { slotId, position ->
        sydaZo.videoStates.videoStates[slotId] = position
        binding.playerView.pauseAt(position)
    }


    private var orientationListener: OrientationEventListener? = null

    /**
     * Enabled from the start, so every system back press goes to the view model instead of popping
     * the fragment directly; the view model answers with a CloseScreen event.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.closeScreen()
        }
    }

    /**
     * Holds the pending job that hides the controls, so that a newer tap can cancel it.
     */
    private var previewJob: Job? = null
    private lateinit var gestureDetector: GestureDetectorCompat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before onViewCreated, which every later helper relies on.
        binding = FragmentPerformanceSingleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before observation starts, so the first emissions find
        // them ready. initViews also creates gestureDetector, which the touch listener in
        // setupListeners needs.
        initViews()
        observeViewModels()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        Smartlook.instance.trackNavigationEnter("Performance Single")
        // A new listener is created on every resume. Sensor updates only act when system
        // auto-rotate is on. ORIENTATION_UNKNOWN (-1), reported when the device lies flat, falls
        // in no range in handleOrientation and is ignored.
        orientationListener = object : OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                if (context?.isAutoRotateEnabled() == true)
                    handleOrientation(orientation)
            }
        }
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        // The player is paused before its position is read, so the stored value matches where
        // playback stopped. The stored position is 0 when no player exists yet.
        binding.playerView.pauseAt(null)
        sydaZo.videoStates.videoStates[navArgs.contestantSlotId] =
            binding.playerView.exoPlayer?.currentPosition ?: 0L
    }

    private fun setupNavigation() {
        // Sizing is posted so it runs after the toolbar has been measured; before layout its width
        // would be 0 and the height would come out 0.
        if (requireActivity() is BaseActivity) {
            binding.performanceToolbar.post { setupVideoSize() }
        }

        val activity = requireActivity()
        // Tied to the view lifecycle, so the callback goes away with the view and is not
        // registered twice when the view is recreated.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // The provider is active only while the view is at least RESUMED. The toolbar's up button
        // is routed into the same path as system back.
        activity.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    onBackPressedCallback.handleOnBackPressed()
                    return true
                }
                return false
            }

            override fun onPrepareMenu(menu: Menu) = Unit
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit
            override fun onMenuClosed(menu: Menu) = Unit
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupVideoSize() {
        binding.performanceToolbar.apply {
            val params = layoutParams as CollapsingToolbarLayout.LayoutParams
            // Gives the toolbar a 16:9 video height from its width. For example, a width of 1080
            // gives 0.5625 * 1080 = 607.5, which toInt truncates to 607.
            params.height = ((9f / 16f) * binding.performanceToolbar.width).toInt()
            layoutParams = params
        }
    }

    private fun initViews() {
        setupNavigation()
        binding.rvJudges.adapter = judgesAdapter
        // A change duration of zero makes updated score rows redraw at once, with no cross-fade.
        binding.rvJudges.itemAnimator?.changeDuration = 0L
        binding.rvJudges.layoutManager = LinearLayoutManager(requireContext())
        binding.contestantView.setVideoVisible(false)
        binding.txtEmptyVideoStateUpload.underline()

        setupPlayerSize()
        setupScrollListener()
        initPlayerState()
        setupGestureDetector()
    }

    /**
     * The placeholder and the player holder both start at half the screen height. For example,
     * 2340 px gives 1170 px. onAppBarOffset later resizes the holder as the app bar scrolls.
     */
    private fun setupPlayerSize() {
        binding.videoPlaceholder.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (resources.displayMetrics.heightPixels * 0.50f).roundToInt()
            }
        }

        binding.playerHolder.apply {
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = (resources.displayMetrics.heightPixels * 0.50f).roundToInt()
            }
        }
    }

    private fun setupGestureDetector() {
        gestureDetector = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Only watches flings: it always returns the superclass result, so closing the
                // screen here never consumes the gesture.
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // A fast downward swipe with the app bar fully expanded closes the screen
                    if (abs(binding.performanceAppBar.top) == 0 && velocityY > 1000) {
                        viewModel.closeScreen()
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            }
        )
    }

    private fun setupScrollListener() {
        // The resize is posted to the player holder, so it is applied after the current offset
        // callback instead of changing layout params while that callback is still being
        // dispatched.
        binding.performanceAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.playerHolder.post { onAppBarOffset(appBarLayout, verticalOffset) }
        }
    }

    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        with(binding.playerHolder.layoutParams as CoordinatorLayout.LayoutParams) {
            // The holder fills the visible part of the app bar minus the contestant and edit rows.
            // For example, an app bar height of 1200 at offset -300 leaves 900; subtracting a 200
            // contestant view and a 100 edit layout gives 600.
            val totalHeight = appBarLayout.height - abs(verticalOffset)
            height = totalHeight -
                    binding.contestantView.height -
                    binding.editLayout.height

            binding.playerHolder.layoutParams = this
        }
    }

    private fun initPlayerState() {
        binding.playerView.setDarkOverlay(false)
        // Restores the position saved for this slot, or passes null when none was saved yet.
        binding.playerView.pauseAt(sydaZo.videoStates.videoStates[navArgs.contestantSlotId])
    }

    private fun setupListeners() {
        binding.playerView.setListener(object : ElevienExoPlayerView.PlayerListener {
            override fun onReady(durationMs: Long) = Unit
            override fun onCenterClick() = Unit
            override fun onReplayClick() {
                binding.playerView.playAt(0)
            }
            // The toggle state is ignored; every toggle asks the view model to open fullscreen,
            // and the view model replies with an OpenFullscreenVideo event.
            override fun onFullscreenToggle(isFullscreen: Boolean) {
                viewModel.openFullscreenVideo()
            }
            override fun onVolumeChanged(isMuted: Boolean) {
                // Only flips the shared mute flag; the player's volume icon is updated later
                // through applyMuted when performanceViewModel.mutedState changes.
                sydaZo.toggleMuted()
            }
            override fun onPauseClick() {
                binding.playerView.pauseAt()
                updatePreviewPlayback(false)
            }
            override fun onPlayClick() {
                binding.playerView.playAt()
                updatePreviewPlayback(true)
            }
            // When playback ends, the player is paused at 0 so the next play starts from the
            // beginning.
            override fun onEnded() {
                binding.playerView.pauseAt(0)
            }
        })

        binding.btnBack.setOnClickListener { viewModel.closeScreen() }
        binding.txtEmptyVideoStateUpload.setOnClickListener { launchVideoPicker() }
        binding.txtEditScore.setOnClickListener { viewModel.editFinalScore() }

        // Returning false lets touches still reach the views below; the detector only watches
        // them.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
    }

    private fun observeViewModels() {
        observe(viewModel.errorFlow) { it.showError(this) }
        observe(viewModel.resultFlow) { it.notifyResult(this) }
        // combine emits only after each of the three flows has produced a value. filterNotNull
        // keeps a null contestant from reaching bindContestant.
        observe(combine(viewModel.contestant.filterNotNull(), viewModel.slotStatus, viewModel.userStatuses, ContestantCombiner()::invoke).asCFlow(), ::bindContestant)
        // The contestant flow is collected three times, once each for contestant binding, player
        // state and the menu, so one change updates all three.
        observe(viewModel.contestant) { it?.let { slot -> handlePlayerState(slot.toRecordingInfo()) } }
        observe(combine(viewModel.judges.filterNotNull(), viewModel.userStatuses, viewModel.judgeStatuses, JudgesCombiner()::invoke).asCFlow(), ::bindJudges)
        observe(viewModel.contestant) { it?.let { slot -> showMenu(slot.toMenuState()) } }
        observe(viewModel.downloadActionFlow, ::handleEffect)
        observe(viewModel.screenFlow) { it?.let(::handleScreenEvent) }
        performanceViewModel.mutedState.observe(viewLifecycleOwner, ::applyMuted)
    }

    private fun updatePlaybackControls(shouldPlay: Boolean, showIndicators: Boolean) {
        // Play and pause indicators are shown only while showIndicators is true. For example,
        // (true, true) gives (true, false, false), and after the preview delay (true, false) gives
        // (false, false, false).
        binding.playerView.updateIndicators(shouldPlay && showIndicators, !shouldPlay && showIndicators, false)
    }

    private fun handleScreenEvent(event: PerformanceSingleAction) {
        when (event) {
            is PerformanceSingleAction.OpenManageGymnasts -> openManageGymnasts(event)
            is PerformanceSingleAction.CloseScreen -> findNavController().navigateUp()
            is PerformanceSingleAction.OpenEditScore -> openEditScore(event)
            is PerformanceSingleAction.ShowRemoveVideoWithScoresConfirmationDialog -> showRemoveVideoWithScoreDialog()
            is PerformanceSingleAction.ShowRemoveVideoWithoutScoresConfirmationDialog -> showRemoveVideoWithoutScoreDialog()
            is PerformanceSingleAction.OpenFullscreenVideo -> launchMelmeNia(
                event.contestantSlotId,
                event.videoUrl,
                event.posterImageUrl
            )
        }
    }

    /**
     * A null event name becomes an empty string, and a null program name falls back to the
     * manage-gymnasts title string.
     */
    private fun openManageGymnasts(event: PerformanceSingleAction.OpenManageGymnasts) {
        val args = DrarolioListManagementFragmentArgs(
            eventId = event.eventId,
            tournamentId = event.tournamentId,
            eventName = event.eventName.orEmpty(),
            programName = event.programName ?: getString(R.string.manage_gymnasts_toolbar_title),
            contestantSlotId = event.contestantSlotId
        )


        findNavController().navigate(R.id.openDrarolioListManagement, args.toBundle())
    }

    private fun openEditScore(event: PerformanceSingleAction.OpenEditScore) {
        findNavController().navigate(R.id.openEditScore, EditPrisaVioFragmentArgs(event.data).toBundle())
    }

    /**
     * The confirm callback passes true to confirmDeleteVideoWithScores and the cancel callback
     * passes false, so either button resolves the removal in the view model.
     */
    private fun showRemoveVideoWithScoreDialog() {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.remove_video_with_score_title),
            getString(R.string.remove_video_with_score_body),
            getString(R.string.keep_score),
            getString(R.string.remove_score),
            confirmCallback = {
                viewModel.confirmDeleteVideoWithScores(true)
            },
            cancelCallback = {
                viewModel.confirmDeleteVideoWithScores(false)
            },
            warningColor = true
        ).show()
    }

    private fun showRemoveVideoWithoutScoreDialog() {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.remove_uploaded_video_dialog_title),
            getString(R.string.remove_uploaded_video_dialog_body),
            getString(R.string.remove),
            getString(R.string.cancel),
            confirmCallback = {
                viewModel.confirmDeleteVideo()
            },
        ).show()
    }

    private fun updateScoreVisibility(
        showEditScore: Boolean,
        showNoScoreYet: Boolean
    ) {
        // The underline is reapplied on every bind, even when the view ends up hidden.
        binding.txtEditScore.underline()
        binding.txtEditScore.setVisible(showEditScore)
        binding.noScoreYet.setVisible(showNoScoreYet)
    }

    private fun showMenu(menuState: PerformanceMenuState) {
        binding.txtEmptyVideoStateUpload.setVisible(menuState.isUploadVisible)
        // The button is shown for upload, download or remove; isManageVisible on its own does not
        // make it visible.
        binding.btnMenu.setVisible(
            menuState.isRemoveVisible ||
                    menuState.isDownloadVisible ||
                    menuState.isUploadVisible
        )

        // A fresh popup is built on every menu-state emission, and the click listener below is
        // replaced each time, so the button always opens the latest set of items.
        val popupMenu = PopupMenu(requireContext(), binding.btnMenu).apply {
            setForceShowIcon(true)
        }

        if (menuState.isUploadVisible) {
            popupMenu.menu.add(R.string.common_upload)
                .setIcon(R.drawable.ic_upload)
                .setOnMenuItemClickListener {
                    launchVideoPicker()
                    true
                }
        }

        if (menuState.isDownloadVisible) {
            popupMenu.menu.add(R.string.save_video_to_phone)
                .setIcon(R.drawable.ic_download)
                .setOnMenuItemClickListener {
                    // Downloading goes through the permission check first. On newer Android
                    // versions the check passes straight to the view model.
                    requestDownloadPermission()
                    true
                }
        }

        if (menuState.isRemoveVisible) {
            popupMenu.menu.add(R.string.remove_video)
                .setIcon(R.drawable.ic_trash)
                .setOnMenuItemClickListener {
                    // Video availability is marked false (the competition view model's loading
                    // flag, which stops tilting from opening fullscreen) before the removal flow
                    // starts in the view model.
                    sydaZo.loading = true
                    viewModel.deleteVideo()
                    true
                }
        }

        if (menuState.isManageVisible) {
            popupMenu.menu.add(R.string.manage_drarolio_performance_single_menu)
                .setIcon(R.drawable.ic_cog)
                .setOnMenuItemClickListener {
                    viewModel.openManageGymnasts()
                    true
                }
        }

        binding.btnMenu.setOnClickListener {
            popupMenu.show()
        }
    }

    private fun handlePlayerState(state: VideoState) {
        when (state) {
            is VideoState.VideoUploaded -> {
                // Playback starts asynchronously in prepareVideo; the app bar is expanded so the
                // player area is fully visible.
                prepareVideo(state.posterImageUrl, state.videoUrl)
                bindRecordedInfo(state)
                binding.playerView.visible()
                binding.recordedInfoLayout.visible()
                binding.emptyVideoStateLayout.gone()
                binding.performanceAppBar.setExpanded(true)
            }

            is VideoState.VideoNotUploaded -> {
                // Playback is rewound to 0 before the player is hidden, so nothing keeps playing
                // off-screen, and the app bar is collapsed because there is no video to show.
                binding.playerView.pauseAt(0)
                binding.playerView.gone()
                binding.txtEmptyVideoState.text = "".plus(getString(R.string.no_video_yet)).plus(".")
                binding.emptyVideoStateLayout.visible()
                binding.recordedInfoLayout.gone()
                binding.performanceAppBar.setExpanded(false)
            }
        }
    }

    /**
     * Any action other than DownloadVideo is ignored.
     */
    private fun handleEffect(effect: DownloadAction) {
        if (effect is DownloadAction.DownloadVideo) {
            downloadVideo(effect.videoUrl, effect.fileName)
        }
    }

    private fun bindRecordedInfo(data: VideoState.VideoUploaded) {
        // The timestamp is formatted in the device's default locale and time zone, with a medium
        // date and a short time.
        val formattedDate = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT
        ).format(Date(data.recordedAtMs))

        binding.txtRecordAuthor.text = when (data.videoMethod) {
            is VideoState.VideoUploaded.VideoMethod.Recorded -> getString(
                R.string.recorded_by_s_on_s,
                data.recordedBy,
                formattedDate
            )

            is VideoState.VideoUploaded.VideoMethod.Uploaded -> getString(
                R.string.uploaded_by_s_on_s,
                data.recordedBy,
                formattedDate
            )
        }
    }

    private fun bindContestant(state: PresentablePerformanceSingleContestant) {
        updateScoreVisibility(
            state.finalScoreState.canEditFinalScore,
            state.finalScoreState.showNoScoreYet
        )

        binding.contestantView.setContestantData(state.toContestantView())
        binding.contestantView.bind(
            state.slotStatus,
            state.userStatus
        )

        // Recording, uploading and processing all count as a video still on the way and show the
        // waiting text with the recording indicator. Every other slot status shows the no-video
        // text.
        when (state.slotStatus) {
            is SlotUploadState.Recording,
            is SlotUploadState.VideoUploading,
            is SlotUploadState.VideoProcessing -> {
                binding.txtEmptyVideoState.text = getString(R.string.waiting_for_video)
                binding.lttEmptyVideoStateRecording.visible()
            }

            else -> {
                binding.txtEmptyVideoState.text = getString(R.string.no_video_yet).plus(".")
                binding.lttEmptyVideoStateRecording.gone()
            }
        }
    }

    private fun bindJudges(state: PresentablePerformanceSingleJudges) {
        // submitList lets the adapter diff the new judges against the current ones, so only
        // changed rows are updated.
        judgesAdapter.submitList(state.judges)
        binding.noJudgesInfoLayout.setVisible(state.showJudgesEmptyState)
    }

    // Shows the playback controls right away and hides them again after a short delay
    private fun updatePreviewPlayback(isPlaying: Boolean) {
        updatePlaybackControls(isPlaying, true)
        // Cancelling the previous job restarts the 800 ms timer on each tap, so rapid taps do not
        // hide the controls early. The job belongs to the view lifecycle and ends when the view is
        // destroyed.
        previewJob?.cancel()
        previewJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            delay(800)
            withContext(Dispatchers.Main) {
                updatePlaybackControls(
                    isPlaying, false
                )
            }
        }
    }

    private fun applyMuted(isMuted: Boolean) {
        // The first argument is always true; only the muted flag changes between calls.
        binding.playerView.updateVolumeState(true, isMuted)
    }

    private fun requestDownloadPermission() {
        // Only API levels up to Q (29) that do not yet hold the write permission go through
        // Dexter. In every other case the download request goes straight to the view model.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
            !hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            getPermissionListener()
                .check()
        } else {
            viewModel.downloadVideo()
        }
    }

    /**
     * If the user accepts, the download starts; if the user denies, nothing happens. A permanent
     * denial sends the user to the app settings.
     */
    private fun getPermissionListener() =
        Dexter.withContext(requireContext())
            .withPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .withListener(
                DefaultMultiPermissionListener(
                    context = requireContext(),
                    titleRes = R.string.camera_and_audio_permission_required,
                    messageRes = R.string.camera_permission_info,
                    onAccepted = { viewModel.downloadVideo() },
                    onDenied = {},
                    openSettingsOnPermanentDenial = true
                )
            )

    private fun launchVideoPicker() {
        videoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
        )
    }

    private fun launchMelmeNia(
        contestantSlotId: String,
        videoUrl: String,
        posterImageUrl: String
    ) {
        // The listener is disabled before the player opens, so later landscape readings do not
        // trigger more launches; onResume enables a new one afterwards.
        orientationListener?.disable()
        val position = binding.playerView.exoPlayer?.currentPosition ?: 0L
        // The rotation is the value handleOrientation recorded for the last landscape tilt, or 0
        // when fullscreen was opened from the button.
        val rotation = cachedScore ?: 0
        melmeNiaData = MelmeNiaModel(
            posterImageUri = posterImageUrl,
            contestantSlotId = contestantSlotId,
            videoUri = videoUrl,
            videoPosition = position,
            orientation = rotation
        )
        melmeNiaLauncher.launch(Unit)
    }

    private fun prepareVideo(fileUrl: String, videoUrl: String) {
        // The proxy URL is resolved on the Default dispatcher, then the poster and URL are loaded
        // and played on Main. The job belongs to the view lifecycle, so it stops if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val cachedVideoUrl = videoCacheServer.getProxyUrl(videoUrl)
            withContext(Dispatchers.Main) {
                binding.playerView.loadVideo(fileUrl, cachedVideoUrl)
                binding.playerView.playAt()
            }
        }
    }

    // Landscape angles open the fullscreen player, portrait angles reset the requested rotation
    private fun handleOrientation(orientation: Int) {
        // The ranges are in degrees. For example, 90 falls in 70..110 and records
        // REVERSE_LANDSCAPE, 270 records LANDSCAPE, and 60 or 300 match neither range, so nothing
        // changes.
        val shouldExpand = orientation in 70..110 || orientation in 250..290
        val shouldPortrait =
            orientation in 0..45 || orientation in 325..360

        when {
            // While sydaZo.loading is true, a landscape reading does nothing. Otherwise every
            // landscape reading asks for fullscreen until launchMelmeNia disables the listener.
            shouldExpand && !sydaZo.loading -> {
                cachedScore =
                    if (orientation in 70..110) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                viewModel.openFullscreenVideo()
            }

            shouldPortrait -> {
                cachedScore = null
                // Returning to portrait clears the recorded rotation and resets the shared
                // refreshing flag.
                sydaZo.refreshing = false
            }
        }
    }

    private companion object
}
