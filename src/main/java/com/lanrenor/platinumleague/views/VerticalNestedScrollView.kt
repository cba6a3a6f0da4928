/*
 * Limits a NestedScrollView's drag interception to mostly vertical gestures, leaving horizontal
 * drags to child views. It records the tracked pointer's position on down events. On each move it
 * compares the travel since that point against the system touch slop, and only then defers to the
 * parent's own interception.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class VerticalNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var lastX = 0
    private var lastY = 0

    /**
     * Minimum distance, in pixels, a pointer must travel before a move counts as a drag.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val INVALID_POINTER = -1

    private var activePointerId = INVALID_POINTER


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Tracks the first finger, rounding its coordinates to the nearest pixel by adding
                // 0.5 before truncating.
                activePointerId = e.getPointerId(0)
                lastX = (e.x + 0.5f).toInt()
                lastY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex: Int = e.actionIndex
                // A newly pressed finger becomes the tracked one, and the baseline restarts from
                // its position.
                activePointerId = e.getPointerId(actionIndex)
                lastX = (e.getX(actionIndex) + 0.5f).toInt()
                lastY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index: Int = e.findPointerIndex(activePointerId)
                // The tracked pointer may be missing from this event, for example after it lifted;
                // then nothing is intercepted.
                if (index < 0) {
                    return false
                }
                val x: Int = (e.getX(index) + 0.5f).toInt()
                val y: Int = (e.getY(index) + 0.5f).toInt()
                val dx: Int = x - lastX
                val dy: Int = y - lastY
                // The baseline is not moved on ACTION_MOVE, so travel is measured from the down
                // position. With a slop of 16, dx 5 and dy 20 reaches the parent, while dx 30 and
                // dy 20, or dy 10, does not; equal magnitudes count as vertical.
                if (abs(dy) >= abs(dx) && abs(dy) > touchSlop) {
                    return super.onInterceptTouchEvent(e)
                }
                // Only vertical drags beyond the touch slop are intercepted
                return false
            }
        }
        // Down and other actions still go to the parent implementation, so it keeps its own
        // gesture state for later moves.
        return super.onInterceptTouchEvent(e)
    }
}
