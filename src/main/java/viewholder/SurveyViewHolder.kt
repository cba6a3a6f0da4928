package viewholder

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import colors.ColorOpacity
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.ui.drawable.SelectionDrawables

/** A choice answer's row in the micro theme: a faded answer-colour card, stronger while selected. */
abstract class SurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The row reacts to touch with the theme's ripple (see createBackground). */
    protected fun setupViews(view: View) {
        view.isClickable = true
    }

    protected fun styleBackground(background: View, colorScheme: MicroColorScheme) {
        background.setBackgroundColor(
            ColorOpacity.withOpacity(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
        )
    }

    protected fun updateBackground(view: View, selected: Boolean, colorScheme: MicroColorScheme) {
        view.isSelected = selected
    }

    protected fun styleAnswerText(text: TextView, selected: Boolean, colorScheme: MicroColorScheme) {
        text.setTextColor(colorScheme.answer)
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    protected fun createBackground(colorScheme: MicroColorScheme): Drawable = SelectionDrawables.createRippleDrawable(colorScheme)

    protected fun createRadioButtonDrawable(colorScheme: MicroColorScheme, selected: Boolean): Drawable? =
        SelectionDrawables.createSelectionDrawable(
            itemView.context, colorScheme,
            if (selected) MicroTalsanoSelectionType.RadioButtonSelected else MicroTalsanoSelectionType.RadioButton
        )
}
