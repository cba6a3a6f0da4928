/*
 * Gives the usable window width in pixels and reads whether the system auto-rotate setting is on.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowInsets

fun Activity.getScreenWidth(): Int {
    val screenWidth: Int
    // From API 30 the width is the window bounds minus left and right system bar insets, counted
    // even while the bars are hidden; older versions use the display metrics width.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val display = windowManager.currentWindowMetrics
        val insets = display.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        screenWidth = display.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    return screenWidth
}

/**
 * A missing setting reads as 0, so the result is false.
 */
fun Context.isAutoRotateEnabled(): Boolean =
    Settings.System.getInt(
        contentResolver,
        Settings.System.ACCELEROMETER_ROTATION, 0
    ) == 1
