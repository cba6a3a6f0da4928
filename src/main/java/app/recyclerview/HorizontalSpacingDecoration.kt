/*
 * Puts half the spacing on each side of an item in a row, with nothing before the first item or
 * after the last, so neighbours end up about one spacing apart. An attached adapter is required.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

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
                outRect.left = 0
                // Odd spacing loses a pixel: 9 gives 4 per side, an 8-pixel gap. A lone item takes
                // this branch because first is checked before last.
                outRect.right = spacing / 2
            }
            isLastItem(parent, view) -> {
                outRect.left = spacing / 2
                outRect.right = 0
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }
}
