/*
 * Lays out the portrait set of NPS answers as fixed-size square labels tinted with the answer
 * colour, and forwards clicks to the base adapter's onOptionClick.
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

class PortraitHorizontalNpsAdapter(
    colorScheme: MicroColorScheme,
    private val itemSize: Int
) : BaseNpsAdapter<PortraitHorizontalNpsAdapter.PortraitViewHolder>(colorScheme) {

    /**
     * Replaces the base adapter's options with the portrait answer list, so onBindViewHolder
     * indexes this list.
     */
    override val options: List<TalsanoNpsAnswerOption> =
        TalsanoNpsAnswerOption.portraitHorizontalAnswers

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortraitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.portraitNpsItem, parent, false)
        return PortraitViewHolder(view, colorScheme, itemSize)
    }

    override fun onBindViewHolder(holder: PortraitViewHolder, position: Int) {
        val option = options[position]
        holder.bind(option, onOptionClick)
    }

    /**
     * This holder is not inner, so it reads no adapter state and receives itemSize through its
     * constructor.
     */
    class PortraitViewHolder(
        view: View,
        colorScheme: MicroColorScheme,
        private val itemSize: Int
    ) : RecyclerView.ViewHolder(view) {
        private val optionView: TextView = view.findViewById(ViewIds.microNpsPortraitHorizontalLabel)

        init {
            // Colour setup runs once per created holder: the background uses the answer colour at
            // the answer-background opacity through SRC_IN, and the text uses the same colour.
            optionView.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ColorOpacity.withOpacity(
                    colorScheme.answer,
                    MicroColorControlOpacity.AnswerBackground.opacityValue
                ), BlendModeCompat.SRC_IN
            )
            optionView.setTextColor(colorScheme.answer)
        }

        fun bind(item: TalsanoNpsAnswerOption, onOptionClick: ((TalsanoNpsAnswerOption) -> Unit)?) {
            // Width and height are both set to itemSize on every bind, making each label a square
            // of that size whatever the layout declared.
            val params = optionView.layoutParams
            params.height = itemSize
            params.width = itemSize
            optionView.layoutParams = params

            optionView.text = item.value.toString()
            optionView.setOnClickListener(object : ClickListener() {
                // A missing callback turns the click into a no-op returning Unit.
                override fun onViewClicked(view: View?) = onOptionClick?.invoke(item) ?: Unit
            })
        }
    }
}
