/*
 * Sets the offsets for each answer item. Every item gets gapSpacing below it, and its left offset
 * depends on its adapter position.
 */
package survey.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AnswerSpacingDecoration(
    private val leadingSpacing: Int,
    private val gapSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    private fun isFirstItem(position: Int) = position == 0

    private fun isSecondItem(position: Int) = position == 1

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        rect.left = when {
            isFirstItem(position) -> edgeSpacing
            // Example: edgeSpacing 8, leadingSpacing 10 and gapSpacing 4 give 8 + 14 / 2 = 15. The
            // division is integer, so odd sums round down.
            isSecondItem(position) -> edgeSpacing + (leadingSpacing + gapSpacing) / 2
            else -> gapSpacing
        }
        rect.bottom = gapSpacing
    }
}
