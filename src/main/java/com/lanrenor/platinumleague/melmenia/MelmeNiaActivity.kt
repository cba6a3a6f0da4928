/*
 * Plays one performance video full screen in an ExoPlayer and sends the position reached back to
 * the caller. A fragment calls registerForResult, which builds the launch intent from a
 * MelmeNiaModel. onCreate reads those extras, applies the requested orientation, then sets up the
 * muted LiveData, the controls and the player before loading the video. The player listener swaps
 * the thumbnail for the video, seeks once to the position it was given and loops at the end.
 * Leaving through the fullscreen button, or by turning back to portrait, calls finishWithResult,
 * which returns the current position and slot id.
 */
package com.lanrenor.platinumleague.melmenia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.MelmeNiaBinding
import app.performance.PerformanceSinglePresenter
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setScaleGestureDetector
import com.lanrenor.utils.show
import com.elevien.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import app.performance3.MelmeNiaModel
import app.performance3.ZoomGestureDetector
import app.ui.isAutoRotateEnabled

class MelmeNiaActivity : MelmeNiaActivityBase() {
    private val viewModel by viewModels<PerformanceViewModel>()
    private val binding by lazy { MelmeNiaBinding.inflate(layoutInflater) }

    private var player: ExoPlayer? = null
    /**
     * Start position in ms from the launch intent; the first STATE_READY seeks to it and resets it
     * to 0, so later READY states do not seek again and 0 means no seek at all.
     */
    private var videoPosition = 0L
    private var contestantSlotId: String? = null
    /**
     * A new listener is created in each onResume and disabled in onPause, so orientation callbacks
     * only arrive while the activity is in the foreground.
     */
    private var orientationListener: OrientationEventListener? = null

    // Set when playback ended and the player seeks back to the start, so the following buffering state does not show the thumbnail
    private var isRestartingPlayback = false

    /**
     * Must be assigned before onCreate reaches loadVideo, because reading a lateinit property
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var videoCacheServer: PerformanceSinglePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = intent.extras

        // Without extras there is nothing to play, so the activity closes before any player exists
        // and releasePlayer later finds null.
        if (extras == null) {
            finish()
        } else {
            requestedOrientation = extras.getInt(INTENT_EXTRA_SCREEN_ORIENTATION)
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window?.navigationBarColor = ContextCompat.getColor(this, R.color.black)

            videoPosition = extras.getLong(INTENT_EXTRA_VIDEO_POSITION)
            contestantSlotId = extras.getString(INTENT_EXTRA_SLOT_ID)

            // LiveData only delivers to this observer once the activity is started, which is after
            // initPlayer has built the player, so setMuted has a player whose volume it can set.
            observeViewModel()
            setupControls()
            initPlayer()
            loadVideo(
                extras.getString(INTENT_EXTRA_VIDEO_THUMBNAIL_URL) ?: "",
                extras.getString(INTENT_EXTRA_VIDEO_URL) ?: ""
            )
        }
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        orientationListener?.disable()
        super.onPause()
    }

    override fun onResume() {
        orientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                if (isAutoRotateEnabled()) {
                    handleOrientation(orientation)
                }
            }
        }.apply { enable() }
        super.onResume()
    }

    private fun finishWithResult() {
        val resultIntent = Intent()
        // Falls back to 0 once the player has been released; the slot id is echoed back because
        // the caller only invokes its callback when one is present.
        resultIntent.putExtra(INTENT_EXTRA_PERFORMANCE_TIME, player?.currentPosition ?: 0L)
        resultIntent.putExtra(INTENT_EXTRA_SLOT_ID, contestantSlotId)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun initPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, trackSelectionFactory)

        // Volume starts at 0, so nothing is heard until the muted state from the view model
        // arrives and sets the real level.
        player = ExoPlayer.Builder(this)
            .setBandwidthMeter(bandwidthMeter)
            .setVideoScalingMode(2)
            .setTrackSelector(trackSelector)
            .build()
            .apply { volume = 0F }

        binding.playerView.player = player
        binding.playerSpeedControl.setPlayer(player)
        addPlayerListener()
    }

    private fun observeViewModel() {
        viewModel.mutedState.observe(this, ::setMuted)
    }

    // Turning the device back to portrait closes the player once it has been held in landscape
    private fun handleOrientation(orientation: Int) {
        // Example: a reading of 90 maps to LANDSCAPE. -1, which OrientationEventListener reports
        // when the angle is unknown, is treated as landscape too. Every value outside 70..110 and
        // 250..290 counts as portrait.
        val newOrientation = when (orientation) {
            in 70..110 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            in 250..290 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            -1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Example: once a reading of 90 has set isVisible to true, a later reading of 20 closes
        // the player. isVisible starts false, so portrait readings before any landscape reading
        // never close it, and a reading such as 180 changes nothing.
        if ((orientation in 0..45 || orientation in 325..360) && viewModel.isVisible) {
            viewModel.isVisible = false

            finishWithResult()

        } else if (newOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            viewModel.isVisible = true
        }
    }

    private fun loadVideo(thumbnailUrl: String, videoUrl: String) {
        binding.videoThumbnail.loadUrl(thumbnailUrl)

        // Creates a new MediaSource for the video and sets it to the ExoPlayer player.
        val mediaSource = DefaultMediaSourceFactory(this)
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoCacheServer.getProxyUrl(videoUrl))))
        // The media item's URI is the cache presenter's proxy URL for videoUrl, not videoUrl
        // itself.
        player?.setMediaSource(mediaSource)
        player?.prepare()
        // Playback starts as soon as the player is ready; the seek to the handed-in position
        // happens later, in the STATE_READY branch.
        player?.playWhenReady = true
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun setMuted(muted: Boolean) {
        binding.volumeButton.isSelected = !muted
        // The button is selected when sound is on, the opposite of muted.
        player?.volume = if (muted) 0f else 1f
    }

    private fun addPlayerListener() {
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                @Suppress("NON_EXHAUSTIVE")
                when (playbackState) {
                    Player.STATE_IDLE -> {} // Initial state before anything is loaded
                    Player.STATE_BUFFERING -> {
                        // The seek after STATE_ENDED causes one buffering state; clearing the flag
                        // here keeps the thumbnail hidden for that loop restart only.
                        if (isRestartingPlayback) {
                            isRestartingPlayback = false
                        } else {
                            binding.videoThumbnail.show()
                        }
                    }
                    Player.STATE_READY -> {
                        binding.videoThumbnail.setGone()
                        if (videoPosition != 0L) {
                            player?.seekTo(videoPosition)
                            videoPosition = 0
                        }
                    }
                    Player.STATE_ENDED -> {
                        isRestartingPlayback = true
                        // Jumps to 1 ms, and because playWhenReady is still true, playback carries
                        // on, so the video loops.
                        player?.seekTo(1)
                    }
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupControls() {
        // Tapping this button finishes with a result, just as turning back to portrait does.
        binding.fullscreenButton.isSelected = true

        binding.fullscreenButton.setOnClickListener(::onBackClicked)
        binding.volumeButton.setOnClickListener(::onMuteClicked)
        binding.playerInteractionView.setScaleGestureDetector(ZoomGestureDetector(this, binding.playerView))
        binding.playerInteractionView.setOnClickListener(::onPlayerTapped)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        finishWithResult()
    }

    private fun onMuteClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        viewModel.toggleMute()
    }

    private fun onPlayerTapped(@Suppress("UNUSED_PARAMETER") it: View) {
        togglePlayback()
    }

    private fun showPlaybackIndicator(playing: Boolean) {
        binding.imgPlaybackIndicator.setDrawableRes(
            if (playing) R.drawable.ic_play_indicator else R.drawable.ic_pause_indicator
        )
        binding.imgPlaybackIndicator.alpha = 1F
        // The indicator appears at full opacity and fades out after a 1000 ms delay; each toggle
        // resets alpha to 1 and starts a fresh fade.
        binding.imgPlaybackIndicator.animate().setStartDelay(1000).alpha(0F).start()
    }

    private fun togglePlayback() {
        // A null player counts as not playing: the safe call skips play(), but the play indicator
        // is still shown.
        if (player?.isPlaying == true) {
            player?.pause()
            showPlaybackIndicator(false)
        } else {
            player?.play()
            showPlaybackIndicator(true)
        }
    }

    companion object {
        private const val INTENT_EXTRA_VIDEO_THUMBNAIL_URL = "videoThumbnailURL"
        private const val INTENT_EXTRA_VIDEO_URL = "videoURL"
        private const val INTENT_EXTRA_VIDEO_POSITION = "videoPosition"
        private const val INTENT_EXTRA_SLOT_ID = "contestantSlotId"
        private const val INTENT_EXTRA_SCREEN_ORIENTATION = "screenOrientation"
        /**
         * Uses the same key string as INTENT_EXTRA_VIDEO_POSITION, so the result carries the
         * position under the key the launch intent used.
         */
        private const val INTENT_EXTRA_PERFORMANCE_TIME = "videoPosition"

        /**
         * Packs every value that onCreate reads into one bundle; the orientation int is applied
         * unchanged as requestedOrientation.
         */
        private fun buildIntent(context: Context, model: MelmeNiaModel): Intent {
            val intent = Intent(context, MelmeNiaActivity::class.java)

            val bundle = Bundle().apply {
                putString(INTENT_EXTRA_VIDEO_THUMBNAIL_URL, model.posterImageUri)
                putString(INTENT_EXTRA_VIDEO_URL, model.videoUri)
                putLong(INTENT_EXTRA_VIDEO_POSITION, model.videoPosition)
                putString(INTENT_EXTRA_SLOT_ID, model.contestantSlotId)
                putInt(INTENT_EXTRA_SCREEN_ORIENTATION, model.orientation)
            }

            return intent.putExtras(bundle)
        }

        /**
         * Registers this Fragment for the result of [MelmeNiaActivity]. This needs to be called before
         * the Fragment starts.
         *
         * @param model The model needed for starting the [MelmeNiaActivity].
         * @param onResult Callback that gets called when the activity returns with a slotId.
         *                 The first parameter is the slotId of the contestant.
         *                 The second parameter is the video position in the performance.
         */
        fun registerForResult(
            fragment: Fragment,
            model: () -> MelmeNiaModel,
            onResult: (slotId: String, performanceTime: Long) -> Unit,
        ) =
            fragment.registerForActivityResult(
                object : ActivityResultContract<Unit, Pair<String?, Long>>() {
                    override fun createIntent(context: Context, input: Unit): Intent {
                        // The model lambda is invoked only here, at launch, so the intent reflects
                        // the model's state when the launcher runs, not when it was registered.
                        return buildIntent(context, model.invoke())
                    }

                    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String?, Long> {
                        // resultCode is not checked. A finish without setResult gives a null
                        // intent, so the slot id is null and the time is 0, and the callback below
                        // then never reaches onResult.
                        val performanceTime = intent?.getLongExtra(INTENT_EXTRA_PERFORMANCE_TIME, 0) ?: 0L
                        val slotId = intent?.getStringExtra(INTENT_EXTRA_SLOT_ID)
                        return slotId to performanceTime
                    }
                },
            ) { result ->
                result.first?.let { onResult(it, result.second) }
            }
    }
}
