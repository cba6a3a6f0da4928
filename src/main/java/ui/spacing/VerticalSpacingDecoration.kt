package ui.spacing

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Splits the spacing between grid rows; the first and last row get none on their outer side.
 */
class VerticalSpacingDecoration(context: Context, spacing: Float, private val spanCount: Int) : RecyclerView.ItemDecoration() {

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

        // Values below spanCount belong to the first row, which gets no top offset.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = this.spacing / 2
        }

        // Bottom is zero when the value falls in the same row as the last item; a null adapter
        // counts as zero items.
        if (parent.getChildAdapterPosition(view) / spanCount == ((parent.adapter?.itemCount ?: 0) - 1) / spanCount) {
            outRect.bottom = 0
        } else {
            outRect.bottom = this.spacing / 2
        }
    }
}
