/*
 * Shows each NPS answer option from the base adapter's options as a tinted label in a row item,
 * and reports clicks through the base adapter's onOptionClick callback.
 */
package survey.nps.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.talsano.LayoutIds
import app.talsano.ViewIds
import app.survey.ui.ClickListener
import colors.ColorOpacity
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.nps.micro.adapters.BaseNpsAdapter

class MicroHorizontalNpsAdapter(
    colorScheme: MicroColorScheme
) : BaseNpsAdapter<MicroHorizontalNpsAdapter.HorizontalViewHolder>(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.horizontalNpsItem, parent, false)
        return HorizontalViewHolder(view, colorScheme)
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        // position indexes the base adapter's options list directly.
        val option = options[position]
        holder.bind(option, onOptionClick)
    }

    inner class HorizontalViewHolder(view: View, colorScheme: MicroColorScheme) :
        RecyclerView.ViewHolder(view) {
        private val optionView: TextView = view.findViewById(ViewIds.microNpsHorizontalLabel)

        init {
            // Tinting happens once per holder, not per bind: the background takes the answer
            // colour at the answer-background opacity, and SRC_IN keeps the drawable's shape.
            optionView.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ColorOpacity.withOpacity(
                    colorScheme.answer,
                    MicroColorControlOpacity.AnswerBackground.opacityValue
                ), BlendModeCompat.SRC_IN
            )
            optionView.setTextColor(colorScheme.answer)
        }

        fun bind(item: TalsanoNpsAnswerOption, onOptionClick: ((TalsanoNpsAnswerOption) -> Unit)?) {
            // Rebinding replaces both the text and the listener, so a recycled holder never
            // reports its previous option.
            optionView.text = item.value.toString()
            optionView.setOnClickListener(object : ClickListener() {
                // With no callback set, the click does nothing and yields Unit.
                override fun onViewClicked(view: View?) = onOptionClick?.invoke(item) ?: Unit
            })
        }
    }
}
