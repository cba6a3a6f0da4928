/*
 * Draws a drawable as a separator under every list item except the last. getItemOffsets reserves
 * the drawable's intrinsic height below each non-final item, and onDraw paints the drawable into
 * that reserved strip. A null drawable reserves nothing and draws nothing.
 */
package app.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child in onDraw, so no Rect is allocated per item.
     */
    private val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {
        // Compares against the total item count, so only the final data item gets no space,
        // whatever is on screen.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State) {
        // save and restore bracket the padding clip so it does not carry over to later drawing on
        // the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // No divider is drawn below the last child
        val childCount = parent.childCount
        for (childIndex in 0 until childCount - 1) {
            val child = parent.getChildAt(childIndex)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The bounds include the decoration offsets, so the divider lands in the strip that
            // getItemOffsets reserved. Adding translationY keeps the divider with a child that is
            // animating.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            divider?.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
            divider?.draw(canvas)
        }
        canvas.restore()
    }
}
