/*
 * Shows the answer options of a rating question as a RecyclerView list of shapes with labels, in
 * either a horizontal or a vertical row layout. The orientation flag picks one view type for every
 * item, and onCreateViewHolder inflates the matching layout and holder. Each holder tints its
 * views from the colour scheme once in init. bind then only sets the label text and a click
 * listener that reports the chosen QuestionPointAnswer to itemClickListener.
 */
package app.survey.points

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import colors.ColorOpacity
import app.survey.ui.ClickListener
import app.talsano.LayoutIds as Layouts
import app.talsano.ViewIds
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.shape.FentaRelShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class FentaRelAdapter(
    private val items: List<QuestionPointAnswer>,
    private val isVertical: Boolean,
    private val colorScheme: MicroColorScheme,
    private val shapeDrawable: Drawable?,
    private val shapeSettings: FentaRelShapeSettings?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HORIZONTAL = 0
        private const val TYPE_VERTICAL = 1
    }

     /**
      * Read at bind time and captured by each row's click listener, so replacing it affects only
      * rows bound afterwards; null makes taps do nothing.
      */
     var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position is ignored: all rows share one type, so the RecyclerView never mixes the two holder
     * kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isVertical) TYPE_VERTICAL else TYPE_HORIZONTAL
    }

    /**
     * Dispatches on the concrete holder class; both bind methods take the listener as it is at
     * this moment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val answer = items[position]
        if (holder is HorizontalViewHolder) {
            holder.bind(answer, itemClickListener)
        } else if (holder is VerticalViewHolder) {
            holder.bind(answer, itemClickListener)
        }
    }

    /**
     * Any view type other than TYPE_HORIZONTAL gets the vertical layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_HORIZONTAL) Layouts.shapeHorizontalItem else Layouts.shapeVerticalItem
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return if (viewType == TYPE_HORIZONTAL) {
            HorizontalViewHolder(view, colorScheme)
        } else {
            VerticalViewHolder(view, colorScheme)
        }
    }

    inner class HorizontalViewHolder(
        view: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(view) {
        private val shapeImage = itemView.findViewById<ImageView>(ViewIds.shapeHorizontalImage)!!
        private val shapeLabel = itemView.findViewById<TextView>(ViewIds.shapeHorizontalLabel)!!

        /**
         * Tinting happens once per holder, not per bind, since it depends only on the adapter-wide
         * scheme and drawable; when shapeDrawable is null the layout's own image background is
         * left as it is.
         */
        init {
            if (shapeDrawable != null) {
                // SRC_IN keeps the drawable's alpha outline and paints it in the answer colour at
                // the not-selected opacity.
                val shapeFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ColorOpacity.withOpacity(
                        colorScheme.answer,
                        MicroColorControlOpacity.ShapeNotSelected.opacityValue
                    ),
                    BlendModeCompat.SRC_IN
                )

                shapeImage.background = shapeDrawable
                shapeImage.background.colorFilter = shapeFilter
            }

            shapeLabel.setTextColor(colorScheme.answer)
        }

        /**
         * Only text and listener change per position, so recycled holders keep the tint from init.
         */
        fun bind(answer: QuestionPointAnswer, itemClickListener: OnItemClickListener?) {
            shapeLabel.text = answer.possibleAnswer
            itemView.setOnClickListener(HorizontalClickListener(itemClickListener, answer))
        }

        inner class HorizontalClickListener(
            private val itemClickListener: OnItemClickListener?,
            private val answer: QuestionPointAnswer
        ) :
            ClickListener() {
            override fun handleClick(view: View?) {
                itemClickListener?.onAnswerSelected(answer)
            }
        }
    }

    inner class VerticalViewHolder(view: View, colorScheme: MicroColorScheme) :
        RecyclerView.ViewHolder(view) {
        private val root = itemView.findViewById<View>(ViewIds.shapeVerticalRoot)!!
        private val shapeImage = itemView.findViewById<ImageView>(ViewIds.shapeVerticalImage)!!
        private val shapeLabel = itemView.findViewById<TextView>(ViewIds.shapeVerticalLabel)!!

        /**
         * Vertical rows also tint the root's layout background with the answer colour at the
         * answer-background opacity; root.background must not be null here or the colorFilter
         * access throws.
         */
        init {
            itemView.setBackgroundColor((Color.BLACK))

            val backgroundFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ColorOpacity.withOpacity(
                    colorScheme.answer,
                    MicroColorControlOpacity.AnswerBackground.opacityValue
                ),
                BlendModeCompat.SRC_IN
            )

            root.background.colorFilter = backgroundFilter

            if (shapeDrawable != null) {
                val shapeFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ColorOpacity.withOpacity(
                        colorScheme.answer,
                        MicroColorControlOpacity.ShapeNotSelected.opacityValue
                    ),
                    BlendModeCompat.SRC_IN
                )

                shapeImage.background = shapeDrawable
                shapeImage.background.colorFilter = shapeFilter
            }

            shapeLabel.setTextColor(colorScheme.answer)
        }

        fun bind(answer: QuestionPointAnswer, itemClickListener: OnItemClickListener?) {
            // First and last rows are found by comparing answer ids with the list ends, so an
            // answer sharing an id with an end item would also get that end's suffix.
            val isFirstAnswer = items.firstOrNull()?.id == answer.id
            val isLastAnswer = items.lastOrNull()?.id == answer.id

            val leftText = shapeSettings?.leftText
            val rightText = shapeSettings?.rightText

            val answerText = answer.possibleAnswer
            // A null or blank end text adds no suffix.
            val leftTextOrMax = if (!leftText.isNullOrBlank()) {
                " - ${shapeSettings?.leftText}"
            } else {
                ""
            }

            val rightTextOrMax = if (!rightText.isNullOrBlank()) {
                " - ${shapeSettings?.rightText}"
            } else {
                ""
            }

            // Example: answers "1" to "5" with leftText "Low" and rightText "High" give "1 - Low",
            // then "2" to "4" unchanged, then "5 - High"; with a single item the first-answer
            // branch wins, so only the left text is shown.
            shapeLabel.text = when {
                isFirstAnswer -> answerText + leftTextOrMax
                isLastAnswer -> answerText + rightTextOrMax
                else -> answerText
            }

            itemView.setOnClickListener(VerticalClickListener(itemClickListener, answer))
        }

        inner class VerticalClickListener(
            private val itemClickListener: OnItemClickListener?,
            private val answer: QuestionPointAnswer
        ) :
            ClickListener() {
            override fun handleClick(view: View?) {
                itemClickListener?.onAnswerSelected(answer)
            }
        }
    }

    /**
     * Implemented by the host to receive the answer tapped in any row.
     */
    interface OnItemClickListener {
        fun onAnswerSelected(point: QuestionPointAnswer)
    }
}
