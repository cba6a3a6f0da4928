package me.dorvilix.swipeactionview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import me.dorvilix.swipeactionview.animation.SwipeActionViewAnimator

/**
 * Stand-in for SwipeActionView (me.thanel.swipeactionview, served by no registry here): a
 * FrameLayout whose last child is dragged sideways over the first one. A left drag past
 * activationDistanceRatio of the width calls the listener; the content then slides back.
 */
class SwipeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: SwipeGestureListener? = null
    private var leftAnimator: SwipeActionViewAnimator? = null
    private var activationRatio = 0.8f
    private var leftEnabled = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    private val content: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    fun setSwipeGestureListener(listener: SwipeGestureListener?) { this.listener = listener }

    fun setLeftSwipeAnimator(animator: SwipeActionViewAnimator?) { leftAnimator = animator }

    fun setActivationDistanceRatio(ratio: Float) { activationRatio = ratio }

    fun setDirectionEnabled(direction: SwipeDirection, enabled: Boolean) {
        if (direction == SwipeDirection.Left) leftEnabled = enabled
    }

    /** Slides the content a third of the width in [direction] after [delay] ms, and back when [animateBack]. */
    fun animateInDirection(direction: SwipeDirection, animateBack: Boolean, delay: Long) {
        val sign = if (direction == SwipeDirection.Left) -1 else 1
        content?.animate()?.setStartDelay(delay)?.translationX(sign * width / 3f)?.withEndAction {
            if (animateBack) content?.animate()?.setStartDelay(0)?.translationX(0f)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!leftEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; dragging = false }
            MotionEvent.ACTION_MOVE -> if (downX - ev.x > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!leftEnabled) return super.onTouchEvent(event)
        val offset = (downX - event.x).coerceIn(0f, width.toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; return super.onTouchEvent(event) || true }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && offset > touchSlop) dragging = true
                if (dragging) {
                    content?.translationX = -offset
                    progress(offset)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return super.onTouchEvent(event)
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && width > 0 && offset / width >= activationRatio) {
                    listener?.onSwipedLeft(this)
                }
                content?.animate()?.translationX(0f)
                progress(0f)
            }
        }
        return true
    }

    private fun progress(offset: Float) {
        if (width > 0 && childCount > 0) leftAnimator?.onUpdateSwipeProgress(getChildAt(0), offset / width, activationRatio)
    }
}
