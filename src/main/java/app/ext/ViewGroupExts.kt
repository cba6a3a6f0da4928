package app.ext

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** The direct children of this group, in drawing order. */
fun ViewGroup.getChildren(): List<View> = List(childCount) { getChildAt(it) }

/**
 * The layer group of the window this root view stands for, from its [WindowManager.LayoutParams.type]:
 * 1 application windows, 2 sub-windows (panels, popups), 3 system windows, 0 no window parameters.
 */
fun View.getWindowType(): Int = when ((layoutParams as? WindowManager.LayoutParams)?.type) {
    null -> 0
    in WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW..WindowManager.LayoutParams.LAST_APPLICATION_WINDOW -> 1
    in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW -> 2
    else -> 3
}
