package app.survey.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import colors.ColorOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** The micro theme's submit button: white text on the answer colour, both faded while disabled. */
object MicroButtonStyles {
    private val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())

    fun textColors(colorScheme: MicroColorScheme) =
        ColorStateList(states, intArrayOf(ColorOpacity.withOpacity(Color.WHITE, 0.7f), Color.WHITE))

    fun backgroundDrawable(context: Context?, colorScheme: MicroColorScheme): Drawable = GradientDrawable().apply {
        cornerRadius = 8 * (context?.resources?.displayMetrics?.density ?: 1f)
        color = ColorStateList(states, intArrayOf(ColorOpacity.withOpacity(colorScheme.answer, 0.4f), colorScheme.answer))
    }
}
