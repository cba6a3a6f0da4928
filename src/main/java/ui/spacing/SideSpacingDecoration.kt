/*
 * Converts a dp spacing to pixels once, at construction, and gives half of it to each inner side
 * of every item.
 */
package ui.spacing

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Splits the spacing between horizontally adjacent items; the outer edges get none.
 */
class SideSpacingDecoration(context: Context, spacing: Float) : RecyclerView.ItemDecoration() {

    /**
     * Uses the context's display metrics and truncates with toInt. For example, 8dp at density
     * 2.75 gives 22 px, so each inner side gets 11.
     */
    private val spacing: Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, spacing,
            context.resources.displayMetrics
        ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0
        } else {
            outRect.left = this.spacing / 2
        }

        // A null adapter counts as zero items, which makes the target -1. That matches only a view
        // with no adapter position. In a one-item list, position 0 gets zero on both sides.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = 0
        } else {
            outRect.right = this.spacing / 2
        }
    }
}
