package survey.ui.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import colors.ColorOpacity
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

object SelectionDrawables {
    /**
     * Used as the ripple's mask, so the ripple is clipped to this oval.
     */
    private fun createColorFilledShape(@ColorInt color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color)
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
        return drawable
    }

    /**
     * Create selection [Drawable] for [selectionType], tinted with the answer color of [colorScheme].
     *
     * @param colorScheme Color scheme for a survey.
     * @return Selection [Drawable], or null if it can't be loaded.
     */
    fun createSelectionDrawable(context: Context, colorScheme: MicroColorScheme, selectionType: MicroTalsanoSelectionType) : Drawable? {
        val drawable = ContextCompat.getDrawable(context, selectionType.drawableRes)
        // When getDrawable yields null, no filter is set and null is returned; otherwise SRC_ATOP
        // keeps the drawable's shape and replaces its colour with the answer colour.
        drawable?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.answer, BlendModeCompat.SRC_ATOP))
        return drawable
    }

    /**
     * Create ripple [Drawable], with click change depends on [colorScheme].
     *
     * @param colorScheme Color scheme for a survey.
     * @return Ripple [Drawable].
     */
    fun createRippleDrawable(colorScheme: MicroColorScheme): RippleDrawable {
        // The answer colour at the pressed-state opacity serves as both the ripple colour and the
        // mask tint.
        val rippleColor = ColorOpacity.applyOpacity(
            colorScheme.answer,
            MicroColorControlOpacity.Pressed.opacityValue
        )
        // Null content means nothing is drawn beneath the ripple; only the press effect shows.
        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            null,
            createColorFilledShape(rippleColor)
        )
    }

}
