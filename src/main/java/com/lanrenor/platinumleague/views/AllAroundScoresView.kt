/*
 * Shows apparatus scores as a table. setScores clears the view, splits the scores into rows of at
 * most three, and adds each row followed by a 6dp vertical spacer. Each score becomes an 18dp
 * tinted icon, an 8dp gap and its score text, with a 16dp gap between scores in the same row.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.Space
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem.ApparatusScore
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.loadUrl
import com.elevien.R

class AllAroundScoresView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : TableLayout(context, attrs) {

    init {
        // isInEditMode is true only inside the layout editor, where the six preview scores render
        // as two full rows.
        if (isInEditMode) setScores(previewScores)
    }

    private fun addScoreRow(tableLayout: TableLayout, scores: List<ApparatusScore>) {
        val row = TableRow(context)
        tableLayout.addView(row)
        scores.forEachIndexed { index, score ->
            val image = createIconView()
            val textView = createScoreTextView()
            // A missing score is shown as "0.000" in the disabled color, so it reads as absent
            // rather than a real zero.
            textView.text = score.finalScoreFormatted ?: "0.000"
            textView.setTextColor(
                ContextCompat.getColor(
                    context, if (score.finalScoreFormatted == null) R.color.textDisabled
                    else R.color.textPrimary
                )
            )

            // add elements to row
            row.addView(image)
            row.addView(createHorizontalSpacer(dpToPx(8F).toInt()))
            row.addView(textView)
            // add space between each displayed score except last one because it's followed
            // by vertical margin between rows anyway
            if (index < scores.lastIndex) row.addView(
                createHorizontalSpacer(dpToPx(16F).toInt())
            )
            // image is loaded after it's added to layout
            image.loadUrl(score.iconUri)
        }
    }

    private fun createIconView(): ImageView = ImageView(context).apply {
        layoutParams = TableRow.LayoutParams(dpToPx(18F).toInt(), dpToPx(18F).toInt())
        scaleType = ImageView.ScaleType.CENTER
        // The tint turns every icon black whatever colors the loaded image has.
        imageTintList = ColorStateList.valueOf(context.getContextColor(R.color.black))
    }

    private fun createVerticalSpacer(): Space = Space(context).apply {
        // LayoutParams resolves to TableLayout.LayoutParams here because the class extends
        // TableLayout, giving a 6dp-high gap between rows.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(6F).toInt())
    }

    private fun createHorizontalSpacer(width: Int): Space = Space(context).apply {
        // Only minimumWidth is set, so the TableRow supplies default layout params when the spacer
        // is added.
        minimumWidth = width
    }

    private fun createScoreTextView(): TextView = TextView(context).apply {
        // The high-quality break strategy is applied only from API 29; older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.Caption)
        } else {
            // setTextAppearance(Int) needs API 23, so only the text color is set here
            setTextColor(context.getContextColor(R.color.textPrimary))
        }
    }

    fun setScores(
        scores: List<ApparatusScore>
    ) {
        // Clearing first makes repeated calls replace the table instead of appending to it.
        removeAllViews()
        // For example, 7 scores give rows of 3, 3 and 1; every row, the last included, is followed
        // by a spacer, so the table ends with 6dp of space.
        val rows = scores.chunked(3) // add max 3 scores in one row
        rows.forEach { row ->
            addScoreRow(this, row)
            addView(createVerticalSpacer())
        }
    }

    companion object {
        private val previewScores = listOf(
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
            ApparatusScore(
                "1", "1", "Balance Beam", "8.500",
                "https://cdn-icons-png.flaticon.com/512/5275/5275393.png"
            ),
        )
    }
}
