/*
 * Shows a survey question's point answers as a list of tappable labels and reports the tapped
 * answer to a listener. Each holder is tinted once from the scheme's answer colour when it is
 * created, and bind only swaps the text and click handler. The adapter's listener is read at click
 * time, so it can be set or cleared after the holders exist.
 */
package app.survey.csat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.survey.ui.ClickListener
import colors.ColorOpacity as ColorOpacityHelper
import app.talsano.LayoutIds
import app.talsano.ViewIds
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class CsatAnswersAdapter(
    private val answers: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means taps are ignored; the owning fragment sets it while started.
     */
    var listener: OnAnswerSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.csatAnswerItem, parent, false)
        return AnswerViewHolder(view, colorScheme)
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so this check always passes here.
        if (holder is AnswerViewHolder) {
            holder.bind(answers[position])
        }
    }


    inner class AnswerViewHolder(view: View, colorScheme: MicroColorScheme) :
        RecyclerView.ViewHolder(view) {
        private val labelView: TextView = view.findViewById(ViewIds.itemMicroCsatLabel)

        /**
         * The tint is set up once per holder, not on every bind, so recycled holders keep it. The
         * background is the answer colour with the answer-background opacity applied, blended
         * SRC_IN so only the drawable's shape is coloured. The text uses the full answer colour.
         */
        init {
            val color = ColorOpacityHelper.applyOpacity(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
            val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
            labelView.background.colorFilter = colorFilter
            labelView.setTextColor(colorScheme.answer)
        }

        fun bind(item: QuestionPointAnswer) {
            labelView.text = item.possibleAnswer
            // A new handler is set on each bind, so a recycled view reports the item it shows now
            // and not one it showed before.
            labelView.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(view: View) {
                    listener?.onAnswerSelected(item)
                }
            })
        }
    }

    interface OnAnswerSelectedListener {
        fun onAnswerSelected(item: QuestionPointAnswer)
    }
}
