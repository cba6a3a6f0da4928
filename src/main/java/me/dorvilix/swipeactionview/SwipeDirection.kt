/*
 * Defines the Left and Right enum values, plus the Int constants LEFT = 1 and RIGHT = 2 in the
 * companion object.
 */
package me.dorvilix.swipeactionview

enum class SwipeDirection {
    Left,
    Right,
    ;

    companion object {
        const val LEFT = 1
        const val RIGHT = 2
    }
}
