/*
 * Lists NPS answers vertically, one tinted label per option, and adds the survey's end-point
 * captions to the two extreme answers. Point settings are fixed at construction and passed into
 * each bind, and clicks go to the base adapter's onOptionClick callback.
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
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.nps.micro.adapters.BaseNpsAdapter

class VerticalNpsAdapter(
    colorScheme: MicroColorScheme,
    private val pointSettings: SurveyNpsPointSettings?
) : BaseNpsAdapter<VerticalNpsAdapter.VerticalViewHolder>(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.verticalNpsItem, parent, false)
        return VerticalViewHolder(view, colorScheme)
    }

    override fun onBindViewHolder(holder: VerticalViewHolder, position: Int) {
        val option = options[position]
        // pointSettings may be null, in which case bind shows bare values.
        holder.bind(option, pointSettings, onOptionClick)
    }

    inner class VerticalViewHolder(
        view: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(view) {
        private val optionView: TextView = view.findViewById(ViewIds.microNpsVerticalLabel)

        init {
            // This runs once per holder: the background is tinted with the answer colour at the
            // answer-background opacity using SRC_IN, and the text uses the same colour.
            optionView.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ColorOpacity.withOpacity(
                    colorScheme.answer,
                    MicroColorControlOpacity.AnswerBackground.opacityValue
                ), BlendModeCompat.SRC_IN
            )
            optionView.setTextColor(colorScheme.answer)
        }

        fun bind(
            item: TalsanoNpsAnswerOption,
            pointSettings: SurveyNpsPointSettings?,
            onOptionClick: ((TalsanoNpsAnswerOption) -> Unit)?
        ) {
            // Only Ten and Zero get a suffix, taken from textOnTheRight and textOnTheLeft. A null
            // settings object, a null text or a blank text yields an empty suffix.
            val side = when (item) {
                TalsanoNpsAnswerOption.Ten -> if (pointSettings?.textOnTheRight?.isNotBlank() == true) " - ${pointSettings.textOnTheRight}" else ""
                TalsanoNpsAnswerOption.Zero -> if (pointSettings?.textOnTheLeft?.isNotBlank() == true) " - ${pointSettings.textOnTheLeft}" else ""
                else -> ""
            }

            // For Ten with textOnTheRight "Very likely", the label reads the option's value
            // followed by " - Very likely"; any other option shows its value alone.
            optionView.text = "${item.value}$side"
            optionView.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(view: View?) = onOptionClick?.invoke(item) ?: Unit
            })
        }
    }
}
