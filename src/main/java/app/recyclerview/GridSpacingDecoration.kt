/*
 * Gives grid items insets computed from their column, so every column keeps the same width. Left
 * and right insets come from verticalSpacing, and top and bottom from horizontalSpacing. Both are
 * converted once by dpToPx.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.dpToPx

class GridSpacingDecoration(
    horizontalSpacing: Float,
    verticalSpacing: Float,
    private val spanCount: Int,
    private val includeEdge: Boolean
) :
    RecyclerView.ItemDecoration() {

    private val horizontalSpacing = horizontalSpacing.dpToPx()
    private val verticalSpacing = verticalSpacing.dpToPx()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 12, columns get left/right 12/4, 8/8 and 4/12, so every
            // gap, inner or outer, is 12.
            outRect.left =
                verticalSpacing - column * verticalSpacing / spanCount
            outRect.right =
                (column + 1) * verticalSpacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = horizontalSpacing
            }
            outRect.bottom = horizontalSpacing // item bottom
        } else {
            // The same numbers give 0/8, 4/4 and 8/0 here: outer edges get nothing and inner gaps
            // stay 12.
            outRect.left =
                column * verticalSpacing / spanCount
            outRect.right =
                verticalSpacing - (column + 1) * verticalSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = horizontalSpacing // item top
            }
        }
    }
}
