/*
 * Wraps an ExoPlayer in a layout with a thumbnail, loader, indicators and controls, and forwards
 * taps to a PlayerListener that decides what to do. The player is built in onAttachedToWindow and
 * released in onDetachedFromWindow, so loadVideo, playAt and pauseAt only reach a player while the
 * view is attached. playAt and pauseAt also store a pending seek and play flag, which the READY
 * handler applies once and then clears. Time bar flags are kept in fields and reapplied each time
 * the player becomes ready.
 */
package com.lanrenor.platinumleague.views

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isVisible
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setScaleGestureDetector
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import app.ui.binding.ViewElevienExoPlayerBinding
import app.performance3.ZoomGestureDetector
import logging.CrashLogger

class ElevienExoPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    /**
     * This must come before gestureHelper, which reads binding.playerView during construction.
     */
    private val binding = ViewElevienExoPlayerBinding.inflate(LayoutInflater.from(context), this)

    private var timeBarVisible = true
    private var timeBarEnabled = false

    /**
     * This is read once at construction and never updated here, so the fullscreen button state and
     * onFullscreenClick both use the orientation the view was created in.
     */
    private var isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private var listener: PlayerListener? = null
    private val gestureHelper = ZoomGestureDetector(context, binding.playerView)

    var exoPlayer: ExoPlayer? = null
        private set

    private val exoListener = object : Player.Listener {
        // The thumbnail is faded in for every state except READY, so it covers the surface while
        // idle, buffering or ended.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    CrashLogger.v("STATE_IDLE")
                    setThumbnailVisibility(true)
                }
                Player.STATE_BUFFERING -> {
                    CrashLogger.v("STATE_BUFFERING")
                    setThumbnailVisibility(true)
                    binding.videoLoader.show()
                }
                Player.STATE_READY -> {
                    CrashLogger.v("STATE_READY")

                    // The duration is reported before the pending seek is applied; with no player,
                    // 0 is sent.
                    listener?.onReady(exoPlayer?.getDuration() ?: 0L)

                    // Pending values are cleared after use, so a later READY, for example after
                    // rebuffering, neither seeks nor plays again.
                    seekPosition?.let {
                        exoPlayer?.seekTo(it)
                        seekPosition = null
                    }
                    playWhenReady?.let {
                        if (it) {
                            exoPlayer?.play()
                        }
                        playWhenReady = null
                    }

                    binding.videoLoader.hide()
                    updateTimeBar(timeBarVisible, timeBarEnabled)
                    setThumbnailVisibility(false)
                }
                Player.STATE_ENDED -> {
                    CrashLogger.v("STATE_ENDED")
                    setThumbnailVisibility(true)
                    listener?.onEnded()
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    private var thumbnailAnimator: ObjectAnimator? = null

    /**
     * Animators are keyed by view id, so each indicator reuses one ViewPropertyAnimator.
     */
    private val animators = HashMap<Int, ViewPropertyAnimator>()

    /**
     * A null value means nothing is pending; playAt and pauseAt fill these fields for the READY
     * handler.
     */
    private var playWhenReady: Boolean? = null
    private var seekPosition: Long? = null

    init {
        applyAttributes(attrs)

        syncFullscreenState()

        setupControls()

        updateTimeBar(timeBarVisible, timeBarEnabled)

        binding.playerAroundCenterClickOverlay.setScaleGestureDetector(gestureHelper)
    }

    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ElevienExoPlayerView, 0, 0).use { ta ->
            //resize mode
            val resizeMode = when (ta.getInt(0, 0)) {
                // Attribute 0 maps 0 to 4 onto resize modes; any other value, such as 7, falls
                // back to FIT.
                0 -> RESIZE_MODE_FIT
                1 -> RESIZE_MODE_FIXED_WIDTH
                2 -> RESIZE_MODE_FIXED_HEIGHT
                3 -> RESIZE_MODE_FILL
                4 -> RESIZE_MODE_ZOOM
                else -> RESIZE_MODE_FIT
            }
            binding.playerView.resizeMode = resizeMode

            //time bar
            timeBarEnabled = ta.getBoolean(1, false)
            //time bar visible
            timeBarVisible = ta.getBoolean(2, true)
        }
    }

    private fun initPlayer() {
        // A new player is built on each attach. It starts muted at volume 0 until
        // updateVolumeState changes it.
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

        exoPlayer = ExoPlayer.Builder(context)
                .setBandwidthMeter(bandwidthMeter)
                .setVideoScalingMode(1)
                .setTrackSelector(trackSelector)
                .build()
        exoPlayer?.setVolume(0f)
        exoPlayer?.addListener(exoListener)

        binding.playerView.player = exoPlayer
        binding.playerView.controllerHideOnTouch = false
        binding.playerSpeedControl.setPlayer(exoPlayer)
    }

    private fun setupControls() {
        binding.volumeOffOn.setOnClickListener { onVolumeClick(it) }
        binding.screenFullSmall.setOnClickListener { onFullscreenClick(it) }

        binding.playerCenterClickOverlay.setOnClickListener { onPlayPauseClick(it) }
        binding.playerAroundCenterClickOverlay.setOnClickListener { onCenterOverlayClick(it) }
    }

    private fun onVolumeClick(v: View) {
        // updateVolumeState stores !muted in isSelected, so a tap while selected (sound on) passes
        // muted = true. Visibility is kept as it is.
        val toggledMuteOn = binding.volumeOffOn.isSelected
        updateVolumeState(binding.volumeOffOn.isVisible, toggledMuteOn)
        listener?.onVolumeChanged(toggledMuteOn)
    }

    private fun onFullscreenClick(v: View) {
        listener?.onFullscreenToggle(!isLandscape)
    }

    private fun onPlayPauseClick(v: View) {
        // A null player counts as not playing, so the tap reports onPlayClick.
        val isPlayEnabled = exoPlayer?.isPlaying() ?: false
        when {
            // Replay wins over play and pause. The indicator only becomes gone when its fade-out
            // ends, so a tap during that fade still reports replay.
            binding.replayIndicator.isVisible -> listener?.onReplayClick()
            isPlayEnabled -> listener?.onPauseClick()
            !isPlayEnabled -> listener?.onPlayClick()
        }
    }

    private fun onCenterOverlayClick(v: View) {
        listener?.onCenterClick()
    }

    private fun applyTimeBarEnabled(timeBar: DefaultTimeBar, enabled: Boolean) {
        timeBar.isEnabled = enabled
    }

    private fun syncFullscreenState() {
        binding.screenFullSmall.isSelected = isLandscape
    }

    private fun animateAlpha(v: View, visible: Boolean) {
        val animator = animators[v.id] ?: v.animate().also {
            animators[v.id] = it
        }
        // Cancelling first lets the new target alpha and listener replace any fade in progress on
        // the same view.
        animator.cancel()
        animator.alpha(if (visible) 1f else 0f)
            .setListener(VisibilityAnimatorListener(visible, v))
    }

    private fun setThumbnailVisibility(visible: Boolean) {
        thumbnailAnimator?.cancel()
        // The fade starts from the current alpha, so a fade-out stopped at 0.4 and then reversed
        // runs from 0.4 to 1 over the full 200 ms.
        thumbnailAnimator = ObjectAnimator.ofFloat(binding.videoThumbnail, "alpha", binding.videoThumbnail.alpha, if (visible) 1f else 0f)
        thumbnailAnimator?.duration = 200L
        thumbnailAnimator?.start()
    }

    fun pauseAt(at: Long? = null) {
        if (exoPlayer?.isPlaying() == true) {
            exoPlayer?.pause()
        }

        // Setting the pending flag to false makes the READY handler skip play().
        exoPlayer?.setPlayWhenReady(false)
        playWhenReady = false

        // The position is both stored and sought at once, so the READY handler seeks to it a
        // second time.
        if (at != null) {
            seekPosition = at
        }

        at?.let {
            exoPlayer?.seekTo(at)
        }
    }

    fun playAt(at: Long? = null) {
        at?.let {
            seekPosition = it
        }

        // The pending flag and seek are kept even when there is no player; the next READY on a
        // player consumes them.
        playWhenReady = true

        exoPlayer?.setPlayWhenReady(true)

        at?.let {
            exoPlayer?.seekTo(at)
        }

        exoPlayer?.play()
    }

    fun loadVideo(posterImageUrl: String, videoUrl: String) {
        binding.videoThumbnail.loadUrl(posterImageUrl)
        // The thumbnail becomes fully opaque at once, without the animator, while the new source
        // prepares paused until playAt is called.
        binding.videoThumbnail.alpha = 1f
        val videoSource = DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(videoUrl))
        exoPlayer?.setPlayWhenReady(false)
        exoPlayer?.setMediaSource(videoSource)
        exoPlayer?.prepare()
    }

    fun setControlsPadding(start: Int, top: Int, end: Int, bottom: Int) {
        binding.videoOverlayContent.setPadding(start, top, end, bottom)
        // The same padding goes to the custom controller looked up by id inside playerView.
        binding.playerView.findViewById<View>(R.id.exo_player_custom_controller)
            .setPadding(start, top, end, bottom)
    }

    fun updateIndicators(playing: Boolean, paused: Boolean, replay: Boolean) {
        animateAlpha(binding.playingIndicator, playing)
        animateAlpha(binding.pauseIndicator, paused)
        animateAlpha(binding.replayIndicator, replay)
    }

    fun updateTimeBar(visible: Boolean, enabled: Boolean) {
        // The values are stored first so the READY handler can reapply them later.
        timeBarVisible = visible
        timeBarEnabled = enabled

        val timeBar = binding.playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)
        // The enabled state is posted to the time bar's message queue, while visibility is set
        // immediately.
        timeBar.post {
            applyTimeBarEnabled(timeBar, enabled)
        }
        timeBar.setVisible(timeBarVisible)
    }

    fun updateVolumeState(visible: Boolean, muted: Boolean) {
        binding.volumeOffOn.setVisible(visible)
        // Selected means sound on, which matches how onVolumeClick reads it.
        binding.volumeOffOn.isSelected = !muted
        exoPlayer?.setVolume(if (muted) 0f else 1f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        thumbnailAnimator?.cancel()
        thumbnailAnimator = null
        // The listener is removed before release so that no further state callbacks reach this
        // view. The field is then set to null so that later calls become no-ops until the next
        // attach.
        exoPlayer?.removeListener(exoListener)
        exoPlayer?.release()
        exoPlayer = null

        // Every cached indicator animator is cancelled and dropped; animateAlpha creates fresh
        // ones on demand.
        animators.forEach { entry ->
            entry.value.cancel()
        }
        animators.clear()
    }

    fun setDarkOverlay(visible: Boolean) = binding.videoDarkOverlay.setVisible(visible)

    fun setFullscreenButton(visible: Boolean) = binding.screenFullSmall.setVisible(visible)

    fun setSpeedController(visible: Boolean) = binding.playerSpeedControl.setVisible(visible)

    interface PlayerListener {
        fun onReady(duration: Long)
        fun onVolumeChanged(turnedOn: Boolean)
        fun onReplayClick()
        fun onFullscreenToggle(turnedOn: Boolean)
        fun onPlayClick()
        fun onPauseClick()
        fun onEnded()
        fun onCenterClick()
    }

    companion object {
    }
}
