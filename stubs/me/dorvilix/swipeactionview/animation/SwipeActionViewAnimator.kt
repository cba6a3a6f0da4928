package me.dorvilix.swipeactionview.animation

import android.view.View

/**
 * Stand-in for SwipeActionView's SwipeActionViewAnimator: follows the progress of a swipe over the
 * background view it reveals.
 */
interface SwipeActionViewAnimator {
    fun onUpdateSwipeProgress(view: View, swipeOffset: Float, activationOffset: Float)
}
