package me.dorvilix.swipeactionview

/**
 * Stand-in for SwipeActionView's SwipeGestureListener (me.thanel.swipeactionview, served by no
 * registry here; the app imports it under this package): told when a row was swiped far enough.
 */
interface SwipeGestureListener {
    /** Returns true when the swipe was handled (the row then springs back). */
    fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean
}
