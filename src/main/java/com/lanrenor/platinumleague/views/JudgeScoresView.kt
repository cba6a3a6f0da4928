/*
 * Renders judge scores as a table with one row per score section. Each row has a label cell, a
 * fixed gap, and the scores joined by a delimiter, with highlighted scores set bold and delimiters
 * colored. setScores rebuilds the whole table from a list of containers and puts a short vertical
 * spacer between consecutive containers but not after the last one. In the layout editor, the init
 * block fills the table with the sample data held in the companion object.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.Space
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.lanrenor.utils.applyBoldFont
import com.lanrenor.utils.colorDelimiters
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.getContextColor
import com.elevien.R
import judging.PresentableScoreContainer
import judging.PresentableScoreContainer.Score
import judging.PresentableScoreContainer.ScoreSection

class JudgeScoresView(context: Context?, attrs: AttributeSet?) : TableLayout(context, attrs) {

    init {
        if (isInEditMode) {
            // This runs in the editor preview only; at runtime the table stays empty until
            // setScores is called.
            setScores(previewScores)
        }
    }

    private fun createSpacer(): Space {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(6f))
        return Space(context).apply {
            this.layoutParams = layoutParams
        }
    }

    private fun createScoreRow(scoreSection: ScoreSection): TableRow {
        val judgeTextView = createScoreTextView()
        val judgeLabel = scoreSection.label
        // The label may be null, as in the second preview section, which leaves this cell empty
        // but keeps the column alignment.
        judgeTextView.text = judgeLabel
        val scoresTextView = createScoreTextView().apply {
            this.text = formatScoreSection(scoreSection)
        }
        return TableRow(context).apply {
            addView(judgeTextView)
            addView(createRowGap())
            addView(scoresTextView)
        }
    }

    private fun createRowGap() = Space(context).apply { minimumWidth = dpToPx(8f) }

    /**
     * Both cells of a row use this styling. Below API 23 only the text color is set, because the
     * setTextAppearance overload that takes no Context needs API 23.
     */
    private fun createScoreTextView(): TextView = TextView(context).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.Caption)
        } else {
            setTextColor(context.getContextColor(R.color.textPrimary))
        }
    }

    private fun formatScoreSection(section: ScoreSection): SpannableString {
        val delimiter = context.getString(R.string.dot_delimiter)
        // Each helper returns a new SpannableString, so the result is reassigned after every step.
        // Example: scores "D 5.6" (highlighted) and "Pen 4.3" become "D 5.6", the delimiter, then
        // "Pen 4.3", and only "D 5.6" is passed to the bold helper.
        var spannableString = SpannableString(section.scores.joinToString(delimiter) { it.value })

        section.scores.forEach { score ->
            if (score.isHighlighted) {
                spannableString = spannableString.applyBoldFont(context, score.value)
            }
        }
        // Delimiter coloring runs once, after all bold spans are applied, over the whole string.
        spannableString = spannableString.colorDelimiters(context)
        return spannableString
    }

    internal fun setScores(containers: List<PresentableScoreContainer>) {
        // Old rows are dropped first, so repeated calls replace the table rather than append to
        // it.
        removeAllViews()

        containers.forEachIndexed { containerIndex, presentableScoreContainer ->
            presentableScoreContainer.sections.forEach { section ->
                addView(createScoreRow(section))
            }

            // Example: two containers with two and one sections give row, row, spacer, row.
            if (containerIndex < containers.lastIndex) {
                addView(createSpacer())
            }
        }
    }

    companion object {
        /**
         * This is sample data for the editor preview only.
         */
        private val previewScores = listOf(
            PresentableScoreContainer(
                sections = listOf(
                    ScoreSection(
                        label = "My scores",
                        scores = listOf(
                            Score(value = "D 5.6", isHighlighted = true),
                            Score(value = "Pen 4.3", isHighlighted = false)
                        )
                    ),
                    ScoreSection(
                        label = null,
                        scores = listOf(
                            Score(value = "E 8.6", isHighlighted = true),
                            Score(value = "E -1.4", isHighlighted = false)
                        )
                    )
                )
            )
        )
    }
}
