/*
 * Plays video inline in whichever contestant row is closest to the middle of a scrolling list,
 * using one shared ExoPlayer and one StyledPlayerView that move from row to row. Scroll callbacks
 * call playVideo, which picks a target row through currentViewHolder, detaches the view from the
 * old row and saves its position, then loads a cached URL on a background coroutine. When the
 * player reports READY, the view is added to the target row's video holder and any saved position
 * for that slot is sought to. playingViewHolder, container, playerAttached and
 * lastViewHolderPosition are shared by all these steps and must be updated together.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.event.adapters.ContestantsAdapter.ContestantViewHolder
import com.lanrenor.platinumleague.model.VideoStates
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.util.ProductStateKt
import app.performance.PerformanceSinglePresenter
import kotlin.math.abs
import kotlin.math.min

/**
 * RecyclerView that owns one player for all rows and decides which row gets it as the list
 * scrolls.
 */
class EventRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : OutlinedRecyclerView(context, attributeSet, defStyle) {

    /**
     * Holds saved playback positions keyed by contestant slot id; every access checks
     * isInitialized, so if it is never set, playback still works but positions are not kept across
     * rows.
     */
    lateinit var videoStates: VideoStates
    /**
     * Supplies the cached URL for each video; while it is null, playVideo assigns the row but
     * never loads any media.
     */
    var videoCacheServer: PerformanceSinglePresenter? = null

    /**
     * SupervisorJob keeps one failed lookup from cancelling later ones; only playbackJob is
     * cancelled in this class, not the scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())
    /**
     * Adapter position of the row last claimed by playVideo, or -1 when none is claimed, so the
     * next playVideo call is not skipped.
     */
    private var lastViewHolderPosition = -1

    private var playerView: StyledPlayerView? = null
    private var player: ExoPlayer? = null
    /**
     * Row that currently owns the player view; null after releasePlayerView.
     */
    private var playingViewHolder: RecyclerView.ViewHolder? = null
    private var container: FrameLayout? = null
    /**
     * True from attachPlayerView until releasePlayerView removes the view from its parent; READY
     * uses it to avoid adding the view twice.
     */
    private var playerAttached: Boolean = false
    /**
     * Set on STATE_ENDED and cleared by the next BUFFERING, so the rebuffer caused by looping does
     * not show the loader and thumbnail again.
     */
    private var playbackEnded: Boolean = false
    private var muted: Boolean = false

    /**
     * Coroutine resolving and loading the current row's URL; cancelled before a new one starts.
     */
    private var playbackJob: Job? = null

    init {
        setRecycledViewPool(RecyclerView.RecycledViewPool())
        itemAnimator?.changeDuration = 0L

        lastViewHolderPosition = -1
        //STEP 1 – init playerView
        playerView = StyledPlayerView(context).also {
            it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

        //STEP 2 – init ExoPlayer
        player = ExoPlayer.Builder(context)
            .setBandwidthMeter(bandwidthMeter)
            .setVideoScalingMode(1)
            .setTrackSelector(trackSelector)
            .build()
        // muted is still false here, so the player starts at full volume until setIsMuted is
        // called.
        player?.setVolume(if (muted) 0f else 1f)

        // The built-in controls are hidden, so the player view shows only the video.
        playerView?.useController = false
        playerView?.player = player

        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Last state from onScrollStateChanged, read by onScrolled to pick a branch.
            private var scrollState: Int = 0
            // -1 means no dy has been seen since the last state change.
            private var lastDy: Int = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState

                when {
                    // Idle or dragging always re-evaluates the target; while settling, a dy of 0
                    // or 1 counts as nearly stopped, so the target is re-evaluated early.
                    newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                        playVideo()
                    }
                    newState == RecyclerView.SCROLL_STATE_SETTLING && lastDy >= 0 && lastDy < 2 -> {
                        playVideo()
                    }
                    currentViewHolder != playingViewHolder -> {
                        releasePlayerView(playerView ?: return)
                    }
                    else -> {
                        playVideo()
                    }
                }

                // Reset so the next settling check uses only a dy reported after this state
                // change.
                lastDy = -1
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Kept for the settling check in onScrollStateChanged.
                lastDy = dy

                when {
                    scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_IDLE -> {
                        playVideo()
                    }
                    scrollState == RecyclerView.SCROLL_STATE_SETTLING && dy >= 0 && dy < 2 -> {
                        playVideo()
                    }
                    currentViewHolder != playingViewHolder -> {
                        releasePlayerView(playerView ?: return)
                    }
                    else -> {
                        playVideo()
                    }
                }
            }
        })

        //Pause and detach the player when the playing view holder's view is reported by this callback
        this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                // Only the playing row's view triggers this; other rows leaving the screen are
                // ignored.
                if (playingViewHolder != null && playingViewHolder?.itemView == view) {
                    pauseAndDetach()
                }
            }
        })

        //STEP 3 – add listener to ExoPlayer
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        // After ENDED seeks back, the player buffers again; the flag swallows that
                        // one event so the loop looks seamless.
                        if (playbackEnded) {
                            playbackEnded = false
                        } else {
                            setVideoLoaderVisibility(true)
                            setThumbnailVisibility(true)
                        }
                    }
                    // The view is attached only once frames are ready, so the thumbnail covers the
                    // row until then.
                    Player.STATE_READY -> {
                        setThumbnailVisibility(false)
                        setVideoLoaderVisibility(false)

                        if (!playerAttached) {
                            attachPlayerView()
                        }
                        if (this@EventRecyclerView::videoStates.isInitialized) {
                            val contestantViewHolder = playingViewHolder as? ContestantViewHolder
                            if (contestantViewHolder != null) {
                                val states = videoStates.videoStates
                                contestantViewHolder.contestant?.contestantSlot?.contestantSlotId?.let { contestantSlotId ->
                                    states[contestantSlotId]?.let { savedVideoPosition ->
                                        player?.seekTo(savedVideoPosition)
                                        // Removing the entry applies a saved position once; a
                                        // later READY on the same slot will not seek back again.
                                        videoStates.videoStates.remove(
                                            contestantViewHolder.contestant?.contestantSlot?.contestantSlotId
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Player.STATE_ENDED -> {
                        playbackEnded = true
                        // Seeking near the start while play-when-ready stays set makes the video
                        // loop.
                        player?.seekTo(1L)
                    }
                    else -> {}
                }
            }
        })
    }

    /** ---- Internal Logic ----*/
    private fun attachPlayerView() {
        // container is the video holder chosen by the latest playVideo call.
        container?.addView(playerView)
        playerAttached = true
        playerView?.requestFocus()
    }

    //Gets the visible media item, and attaches the player
    //to the view holder of that item
    private fun playVideo() {
        val targetViewHolder = currentViewHolder
        // Skips work when the target is in the same adapter at the same position already claimed,
        // so repeated scroll callbacks do not restart playback.
        if (targetViewHolder?.bindingAdapter == playingViewHolder?.bindingAdapter
            && targetViewHolder?.bindingAdapterPosition == lastViewHolderPosition
        ) {
            return
        }

        if (targetViewHolder != null) {
            // Claimed before loading so the next callbacks for the same row return early.
            lastViewHolderPosition = targetViewHolder.bindingAdapterPosition

            // Detaches from the previous row and saves its position before the new row is set up.
            releasePlayerView(playerView ?: return)

            val contestantViewHolder = targetViewHolder as? ContestantViewHolder
            val videoUrl = contestantViewHolder?.contestant?.contestantSlot?.videoUrl
            // Rows that are not contestant rows, or have no video URL, fall through to the reset
            // at the bottom, so they are checked again next time.
            if (contestantViewHolder != null && videoUrl != null) {
                // Hide controls on the previous view
                playingViewHolder?.let { setHolderControlsVisibility(it, false) }

                // Set player to the current view
                setHolderControlsVisibility(targetViewHolder, true)
                playingViewHolder = targetViewHolder
                // The READY handler later adds the player view to this holder.
                container = contestantViewHolder.binding.contestantItem.getVideoHolder()

                playerView?.player = player

                // Without a cache server the row is claimed but no media is set, so READY never
                // fires for it.
                if (videoCacheServer == null) return

                //Cached video setup
                playbackJob?.cancel()

                // Cancelling first stops a slower earlier lookup from setting its source after a
                // newer one.
                playbackJob = coroutineScope.launch(Dispatchers.IO) {
                    val cachedVideoUrl =
                        videoCacheServer?.getCachedVideoUrl(videoUrl)

                    // The media source is built on the IO thread from the cached URL.
                    val playMedia = DefaultMediaSourceFactory(context).createMediaSource(
                                    MediaItem.fromUri(Uri.parse(cachedVideoUrl))
                                )

                    // Player calls are made on the main thread.
                    withContext(Dispatchers.Main) {
                        this@EventRecyclerView.player?.setMediaSource(playMedia)
                        this@EventRecyclerView.player?.prepare()
                        this@EventRecyclerView.player?.setPlayWhenReady(true)
                    }
                }
                return
            }
            // Lets the same non-playable position be evaluated again on the next callback.
            lastViewHolderPosition = -1
        }
    }

    private fun releasePlayerView(videoView: StyledPlayerView) {
        setThumbnailVisibility(true)
        setVideoLoaderVisibility(false)

        // If the player view has no parent, the method stops here: the thumbnail is shown, but no
        // position is saved and playingViewHolder is left as it is.
        val parent = videoView.parent as? ViewGroup ?: return

        val contestantViewHolder = playingViewHolder as? ContestantViewHolder

        contestantViewHolder?.contestant?.let { contestant ->
            if (!this::videoStates.isInitialized) return@let
            val videoStates = videoStates.videoStates
            val contestantId = contestant.contestantSlot.contestantSlotId

            player?.let {
                // Stores where the outgoing row stopped, so READY can seek back when that slot
                // plays again.
                videoStates[contestantId] = it.currentPosition
            }
        }

        player?.pause()

        // Removed by index so only this parent's child is touched; a negative index leaves
        // playerAttached unchanged.
        val videoViewIndex = parent.indexOfChild(videoView)

        if (videoViewIndex >= 0) {
            parent.removeViewAt(videoViewIndex)
            playerAttached = false
        }
        playingViewHolder?.let { setHolderControlsVisibility(it, false) }

        // Cleared last, because the saving and control-hiding steps above need the outgoing
        // holder.
        playingViewHolder = null
    }

    private fun setHolderControlsVisibility(viewHolder: RecyclerView.ViewHolder, isVisible: Boolean) {
        // Other holder types have no such controls and are skipped.
        val viewHolder = viewHolder as? ContestantViewHolder ?: return

        viewHolder.binding.contestantItem.setFullScreenAndMuteControlsVisibility(isVisible)
    }

    private val currentViewHolder: RecyclerView.ViewHolder?
        get() {
            //When the list can't scroll further down, the item at the position reported
            // by the layout manager is tried first
            if (!canScrollVertically(1)) {
                // This shortcut works only with a LinearLayoutManager; other layouts go straight
                // to the center search.
                val layoutManager = layoutManager as? LinearLayoutManager

                layoutManager?.let {
                    val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return@let
                    }

                    val childView: View? = it.findViewByPosition(lastVisibleItemPosition)
                    childView?.let { child ->
                        val targetChild = getChildViewHolder(child)
                        val contestantViewHolder = targetChild as? ContestantViewHolder
                        if (contestantViewHolder?.contestant?.let(ProductStateKt::hasValue) == true) {
                            // At the end of the list the last visible playable row wins, even if
                            // another row covers the center.
                            return contestantViewHolder
                        }
                    }
                }
            }

            //Otherwise find the content closest to the center of the visible area
            val visibleRectCenter = height / 2

            // Best candidate so far among rows that do not cover the center.
            var viewHolder: RecyclerView.ViewHolder? = null

            val children = childCount

            for (i in 0 until children) {
                val childView = getChildAt(i) ?: continue

                val currentViewHolder = getChildViewHolder(childView) ?: continue

                //Check if current block content can be played
                val currentContestantViewHolder = currentViewHolder as? ContestantViewHolder
                // Rows without a contestant, or whose contestant fails hasValue, are never chosen.
                if (currentContestantViewHolder?.contestant?.let(ProductStateKt::hasValue) != true) continue

                //An item covering the visible area's center is picked right away
                val top = currentViewHolder.itemView.top
                // A row spanning the center is returned at once; with height 1000 the center is
                // 500, so a row from 300 to 700 returns immediately.
                if (visibleRectCenter <= currentViewHolder.itemView.bottom && top <= visibleRectCenter) {
                    return currentViewHolder
                }

                //If best is empty we assign the current item as best
                if (viewHolder == null) {
                    viewHolder = currentViewHolder
                    continue
                }

                // Distance uses the nearer edge: with center 500, a row 100 to 450 scores 50 and a
                // row 520 to 900 scores 20, so the second wins.
                val bestRectEdgeCloserToCenter = min(
                    abs(viewHolder.itemView.top - visibleRectCenter),
                    abs(viewHolder.itemView.bottom - visibleRectCenter)
                )

                val currentRectEdgeCloserToCenter = min(
                    abs(currentViewHolder.itemView.top - visibleRectCenter),
                    abs(currentViewHolder.itemView.bottom - visibleRectCenter)
                )

                // Strict less-than keeps the earlier child on ties.
                if (currentRectEdgeCloserToCenter < bestRectEdgeCloserToCenter) {
                    viewHolder = currentViewHolder
                }
            }

            // Null when no child is playable.
            return viewHolder
        }

    private fun setThumbnailVisibility(isVisible: Boolean) {
        // Acts only on the current playing row; does nothing when none is set.
        val contestantViewHolder = playingViewHolder as? ContestantViewHolder
        contestantViewHolder?.binding?.contestantItem?.setThumbnailVisibility(isVisible)
    }

    private fun setVideoLoaderVisibility(isVisible: Boolean) {
        val contestantViewHolder = playingViewHolder as? ContestantViewHolder
        // Showing is immediate, while hiding goes through the row's fade-out.
        if (isVisible) {
            contestantViewHolder?.binding?.contestantItem?.showVideoLoading()
        } else {
            contestantViewHolder?.binding?.contestantItem?.fadeOutVideoLoading()
        }
    }

    /** ---- Public API Methods ----*/
    fun pausePlayback() {
        // Pauses without detaching the view, so resumePlayback continues in the same row.
        player?.pause()
    }

    fun releasePlayer() {
        // After release, player is null, so the other player calls in this class do nothing.
        player?.release()
        player = null
        playingViewHolder = null
    }

    fun pauseAndDetach() {
        // Pauses even when the view is not attached; detaching happens only when it is.
        player?.pause()
        if (playerAttached) {
            playerView?.let { view ->
                releasePlayerView(view)
                // Resetting the position lets playVideo claim the same row again later.
                lastViewHolderPosition = -1
            }
        }
    }

    fun resumePlayback() {
        player?.play()
    }

    fun saveVideoPosition(videoPos: Long, contestantSlotId: String) {
        // The position is used at the next READY for that slot; playVideo then re-evaluates the
        // target.
        if (this::videoStates.isInitialized) {
            videoStates.videoStates[contestantSlotId] = videoPos
        }
        playVideo()
    }

    /**
     * Returns the row currentViewHolder would pick, but only if its slot has a video URL; it may
     * not be the row currently playing.
     */
    fun getPlayingViewHolder(): ContestantViewHolder? {
        val videoHolder = currentViewHolder as? ContestantViewHolder
        return videoHolder?.let { holder ->
            holder.contestant?.contestantSlot?.videoUrl?.let {
                holder
            }
        }
    }

    /**
     * Returns 0 when the player has been released.
     */
    fun getVideoCurrentPosition(): Long = player?.currentPosition ?: 0L

    /**
     * Pauses and cancels the pending load but does not release the player; releasePlayer does
     * that.
     */
    override fun onDetachedFromWindow() {
        player?.pause()
        playbackJob?.cancel()
        playbackJob = null

        super.onDetachedFromWindow()
    }

    /**
     * Volume 0 mutes and 1 restores full volume; the flag is stored in muted.
     */
    fun setIsMuted(isMuted: Boolean) {
        muted = isMuted
        player?.setVolume(if (isMuted) 0f else 1f)
    }
}
