package colors

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** The survey colours at a given opacity (0 to 1). */
object ColorOpacity {
    @ColorInt
    fun withOpacity(@ColorInt color: Int, opacity: Float): Int =
        ColorUtils.setAlphaComponent(color, (opacity * 255).toInt())

    @ColorInt
    fun applyOpacity(@ColorInt color: Int, opacity: Float): Int = withOpacity(color, opacity)

    @ColorInt
    fun colorWithOpacity(@ColorInt color: Int, opacity: Float): Int = withOpacity(color, opacity)
}
