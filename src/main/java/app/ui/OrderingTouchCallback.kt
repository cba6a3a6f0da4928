/*
 * Lets the user reorder list rows by vertical drag, forwarding each accepted move and the end of
 * each drag to an ItemTouchAdapter. Long-press drag is off, so a drag begins only when startDrag
 * is called on the helper. The type of the target row decides whether the adapter is told of a
 * move.
 */
package app.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingAdapter
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleDrarolioListOrderingAdapter

class OrderingTouchCallback(
    private val adapter: ItemTouchAdapter
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Allows up and down drags only. The swipe flags are zero, so no swipe can start and
        // onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A drarolio row with canBeMoved false gets no move but still falls through to return
        // true. ContestantSlot rows always move, and other holder types return true without any
        // move.
        if (target is DrarolioListOrderingAdapter.DrarolioViewHolder) {
            if (target.drarolioData.canBeMoved) {
                adapter.onItemMove(source.adapterPosition, target.adapterPosition)
                return true
            }
        }
        if (target is ManageScheduleDrarolioListOrderingAdapter.ContestantSlotViewHolder) {
            adapter.onItemMove(source.adapterPosition, target.adapterPosition)
        }
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs once the dragged row is released, letting the adapter act on the final order.
        adapter.onDragEnded()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

}
