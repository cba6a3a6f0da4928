/*
 * Puts half the spacing above and below each item in a column, with nothing above the first item
 * or below the last, so neighbours end up about one spacing apart. An attached adapter is
 * required.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * The Float form truncates, so 10.7 becomes 10.
     */
    constructor(spacing: Float) : this(spacing.toInt())

    private fun isFirstItem(parent: RecyclerView, child: View) =
        parent.getChildAdapterPosition(child) == 0

    private fun isLastItem(parent: RecyclerView, child: View) =
        parent.getChildAdapterPosition(child) == parent.adapter!!.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        when {
            isFirstItem(parent, view) -> {
                outRect.top = 0
                // Odd spacing loses a pixel: 9 gives 4 per side, an 8-pixel gap. A lone item takes
                // this branch because first is checked before last.
                outRect.bottom = spacing / 2
            }
            isLastItem(parent, view) -> {
                outRect.top = spacing / 2
                outRect.bottom = 0
            }
            else -> {
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }
    }
}
