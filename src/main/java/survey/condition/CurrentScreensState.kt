/*
 * Snapshot of the open screens and the screen that just changed.
 */
package survey.condition

data class CurrentScreensState(
    val currentScreens: Set<String>,
    val invokedScreen: String?
)
