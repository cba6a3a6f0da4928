/*
 * Shows queued, unscored performances in an outlined list where each row can be tapped or swiped
 * left. The adapter wires the tap and swipe callbacks, and a view holder binds the avatar, name,
 * scores and status of each performance. Each holder tracks its swipe as a small state machine:
 * the start, success and cancel of a swipe are sent to UserCom analytics, and a short vibration
 * marks the moment of success. In read-only mode, analytics and vibration are switched off and the
 * first row loops a swipe hint instead.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.model.usercom_events.DnsSwipeCancelledEvent
import com.lanrenor.platinumleague.model.usercom_events.DnsSwipeStartedEvent
import com.lanrenor.platinumleague.model.usercom_events.DnsSwipeSuccessEvent
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import com.user.sdk.UserCom
import app.ui.binding.ItemPerformanceBinding
import app.judge.getStatusText
import judging.PerformanceStatus
import judging.PresentableUnscoredPerformance
import me.dorvilix.swipeactionview.SwipeGestureListener
import me.dorvilix.swipeactionview.animation.SwipeActionViewAnimator
import me.dorvilix.swipeactionview.SwipeActionView
import me.dorvilix.swipeactionview.SwipeDirection
import app.ui.DateFormatter
import app.ui.DateTextFormatter

/**
 * Rows are matched by contestantSlotId when the list is diffed, so a performance whose other
 * fields change is redrawn in place rather than removed and re-added.
 */
class InQueueAdapter(
    private val onInQueueClick: (PresentableUnscoredPerformance) -> Unit,
    private val onSwipeLeft: (PresentableUnscoredPerformance) -> Unit,
    private val readOnly: Boolean = false
) : GenericOutlinedAdapter<PresentableUnscoredPerformance, ItemPerformanceBinding>(
    areItemsTheSame = { old, new -> old.contestantSlotId == new.contestantSlotId }
) {

    // Swipe phases for one holder; only a change between phases sends an analytics event.
    private enum class SwipeEvent {
        SUCCESS,
        IN_PROGRESS,
        CANCELLED
    }

    override fun createViewHolder(
        binding: ItemPerformanceBinding,
        viewType: Int
    ): GenericOutlinedViewHolder {
        return createHolder(binding, viewType)
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): ItemPerformanceBinding {
        return ItemPerformanceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    protected fun createHolder(
        binding: ItemPerformanceBinding,
        viewType: Int
    ): InQueueViewHolder {
        // The click listener is set once when the holder is created, not on every bind. It looks
        // up the position at click time, so it always acts on the item currently shown.
        // NO_POSITION means the holder is not bound to an item, and the click is then ignored.
        val viewHolder = InQueueViewHolder(binding)
        binding.swipeContainer.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onInQueueClick.invoke(getItem(position))
        }
        return viewHolder
    }

    override fun getItemId(position: Int): Long {
        // The id comes from contestantSlotId and so stays stable for as long as the slot id does.
        // The String hash is an Int widened to Long, so ids only cover the Int range.
        return "in_queue_${getItem(position).contestantSlotId}".hashCode().toLong()
    }

    inner class InQueueViewHolder(private val binding: ItemPerformanceBinding) :
        GenericOutlinedViewHolder(binding.root) {

        override fun bind(
            data: PresentableUnscoredPerformance
        ) {
            // The background is set on frontView first because configureSwipe reads its background
            // type from frontView to pick a matching swipe drawable.
            setBackground(
                items.lastIndex,
                false,
                false,
                binding.frontView
            )
            configureSwipe(data)
            bindPerformance(data)
        }

        /** One hint loop per holder; a rebind removes it before it may start again. */
        private val swipeHint = Runnable { playSwipeHint(binding.swipeContainer) }

        /**
         * Each run posts the same Runnable again after 1500 ms, so the hint repeats until
         * removeCallbacks cancels the pending post.
         */
        private fun playSwipeHint(b: SwipeActionView) {
            b.animateInDirection(SwipeDirection.Left, true, 500);
            b.postDelayed(swipeHint, 1500)
        }

        /**
         * Offset from the previous progress update; comparing against it tells an outward drag
         * apart from a return.
         */
        private var lastSwipeOffset = 0f

        /**
         * Held per holder and kept across rebinds; starting at CANCELLED means the first outward
         * movement reports a start.
         */
        private var swipeEvent = SwipeEvent.CANCELLED

        private fun configureSwipe(data: PresentableUnscoredPerformance) {
            // Each of the four outlined positions gets a swipe background of the same shape; any
            // other type leaves the current background as it is.
            when (getBackgroundType(binding.frontView)) {
                BackgroundType.TOP -> {
                    binding.leftSwipeView.setBackground(
                        ContextCompat.getDrawable(
                            binding.leftSwipeView.context,
                            R.drawable.bg_outlined_top_light_swipe_action
                        )
                    )
                }
                BackgroundType.MIDDLE -> {
                    binding.leftSwipeView.setBackground(
                        ContextCompat.getDrawable(
                            binding.leftSwipeView.context,
                            R.drawable.bg_outlined_middle_light_swipe_action
                        )
                    )
                }
                BackgroundType.BOTTOM -> {
                    binding.leftSwipeView.setBackground(
                        ContextCompat.getDrawable(
                            binding.leftSwipeView.context,
                            R.drawable.bg_outlined_bottom_light_swipe_action
                        )
                    )
                }
                BackgroundType.SINGLE -> {
                    binding.leftSwipeView.setBackground(
                        ContextCompat.getDrawable(
                            binding.leftSwipeView.context,
                            R.drawable.bg_outlined_single_light_swipe_action
                        )
                    )
                }
                else -> {}
            }

            binding.swipeContainer.apply {
                this.setSwipeGestureListener(object : SwipeGestureListener {
                    override fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean {
                        // The position is read when the swipe finishes, so a row that moved or was
                        // removed after binding is handled correctly.
                        val position = bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return true
                        onSwipeLeft.invoke(this@InQueueAdapter.getItem(position))
                        return true
                    }
                })
                // Tracks the swipe progress to report when a swipe starts, succeeds or is cancelled
                setLeftSwipeAnimator(
                    object : SwipeActionViewAnimator {
                        override fun onUpdateSwipeProgress(view: View, swipeOffset: Float, activationOffset: Float) {
                            // Trace of one swipe: an outward move from CANCELLED goes to
                            // IN_PROGRESS and sends a start. Reaching activationOffset goes to
                            // SUCCESS, vibrates and sends a success. Falling back below
                            // activationOffset returns silently to IN_PROGRESS, and an offset
                            // under 0.001 then goes to CANCELLED and sends a cancel. An offset
                            // that jumps past activation straight from CANCELLED changes nothing.
                            if ((swipeOffset >= activationOffset) && swipeEvent != SwipeEvent.SUCCESS) {
                                if (swipeEvent == SwipeEvent.IN_PROGRESS) {
                                    swipeEvent = SwipeEvent.SUCCESS
                                    vibrate(view.context, 100, 0.2f)
                                    sendSwipeEvent(swipeEvent)
                                }

                            } else if ((swipeOffset < 0.001f) && swipeEvent != SwipeEvent.CANCELLED) {
                                if (swipeEvent == SwipeEvent.IN_PROGRESS) {
                                    swipeEvent = SwipeEvent.CANCELLED
                                    sendSwipeEvent(swipeEvent)
                                }

                            } else if ((swipeOffset > lastSwipeOffset) && swipeEvent != SwipeEvent.IN_PROGRESS) {
                                if (swipeEvent == SwipeEvent.CANCELLED) {
                                    swipeEvent = SwipeEvent.IN_PROGRESS
                                    sendSwipeEvent(swipeEvent)
                                }
                            } else if ((swipeOffset < activationOffset) && swipeEvent != SwipeEvent.IN_PROGRESS && swipeEvent == SwipeEvent.SUCCESS) {
                                // This step sends no event, so a return after success reports only
                                // the final CANCELLED once the offset nears zero.
                                swipeEvent = SwipeEvent.IN_PROGRESS
                            }
                            // Saved on every update, even when no branch runs, so the next
                            // comparison of direction uses the latest offset.
                            lastSwipeOffset = swipeOffset
                        }
                    })
                setActivationDistanceRatio(0.15f)
                // A left swipe is enabled only when the list is editable and the item allows it.
                this.setDirectionEnabled(SwipeDirection.Left, !readOnly && data.canUseDnsSwipe)
                // Removing any pending hint first keeps a recycled holder from carrying on a loop
                // meant for its previous position.
                removeCallbacks(swipeHint)
                // In read-only mode the first item repeatedly demonstrates the swipe
                if (readOnly && this@InQueueViewHolder.bindingAdapterPosition == 0) {
                    this.setDirectionEnabled(SwipeDirection.Left, true)
                    postDelayed(swipeHint, 500)
                }
            }
        }

        /**
         * Read-only mode sends no analytics, so the hint animation and demo swipes are not
         * counted.
         */
        private fun sendSwipeEvent(event: SwipeEvent) {
            if(readOnly) return
            when (event) {
                SwipeEvent.SUCCESS -> UserCom.getInstance().sendEvent(DnsSwipeSuccessEvent())
                SwipeEvent.IN_PROGRESS -> UserCom.getInstance().sendEvent(DnsSwipeStartedEvent())
                SwipeEvent.CANCELLED -> UserCom.getInstance().sendEvent(DnsSwipeCancelledEvent())
            }
        }

        private fun bindPerformance(data: PresentableUnscoredPerformance) {
            binding.apply {
                apvDrarolioAvatar.setUserAvatar(data.avatarUrl)
                tvDrarolioName.text = data.displayName
                tvAdditionalDisplayName.text = data.additionalDisplayName

                // The secondary name line is hidden when it has no text, so the row does not keep
                // an empty gap.
                tvAdditionalDisplayName.setVisible(DateTextFormatter.hasText(data.additionalDisplayName))
                judgeScoresView.setScores(data.scoreContainers)
                // Scores are only shown when there is at least one score container.
                judgeScoresView.setVisible(data.scoreContainers.isNotEmpty())
            }
            val performanceStatus = data.performanceStatus
            when (performanceStatus) {
                is PerformanceStatus.VideoUploaded -> {
                    // An uploaded video passes a null slot status, so the avatar reflects only the
                    // user status.
                    binding.apvDrarolioAvatar.updateState(null, data.userStatus)

                    binding.tvPerformanceStatus.show()
                    binding.tvPerformanceStatus.setText(R.string.video_uploaded)
                    TextViewCompat.setTextAppearance(binding.tvPerformanceStatus, R.style.Caption_Bold)
                    // The addon is reset before a possible reuse, so a recycled view does not keep
                    // the previous row's text. It then shows how long ago the upload happened, or
                    // is hidden when there is no upload time.
                    binding.tvPerformanceStatusAddon.reset()
                    performanceStatus.uploadedAtMs?.toLong()?.let {
                        val s = DateFormatter.formatTimeAgoMillis(itemView.context, it)
                        binding.tvPerformanceStatusAddon.setText(s)
                        binding.tvPerformanceStatusAddon.show()
                    } ?: run {
                        binding.tvPerformanceStatusAddon.setGone()
                    }
                }
                is PerformanceStatus.VideoNotUploaded -> {
                    binding.apvDrarolioAvatar.updateState(performanceStatus.slotStatus, data.userStatus)

                    performanceStatus.slotStatus.let {
                        val s = getStatusText(it, binding.root.context)
                        // A blank status text hides the status line, but the text is still set.
                        binding.tvPerformanceStatus.setVisible(!s.isBlank())
                        binding.tvPerformanceStatus.setText(s)
                        TextViewCompat.setTextAppearance(binding.tvPerformanceStatus, R.style.Caption)
                        // The addon starts updating only when there is a slot status; when the
                        // slot status is null, it is left untouched.
                        it?.let(binding.tvPerformanceStatusAddon::startUpdatingStatus)
                    }
                }
            }

        }

        /**
         * On API 31 and above, the default vibrator is used with an amplitude: strength 0.2 gives
         * (0.2 × 255).toInt() = 51, and values above 1.0 are capped at 255. Older devices vibrate
         * for the duration only, so strength has no effect there.
         */
        private fun vibrate(context: Context, milliseconds: Long, strength: Float) {
            if(!readOnly) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = context.getSystemService(
                        Context.VIBRATOR_MANAGER_SERVICE
                    ) as VibratorManager

                    val vibrator = vibratorManager.defaultVibrator

                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                milliseconds,
                                (strength.coerceAtMost(1.0f) * 255).toInt()
                            )
                        )
                    }
                } else {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(
                            milliseconds
                        )
                    }
                }
            }
        }
    }
}
