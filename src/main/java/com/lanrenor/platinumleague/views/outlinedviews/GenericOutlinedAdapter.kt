/*
 * Backs a vertical list whose rows draw a shared outline, each row styled as top, middle, bottom
 * or single by its position. submitList diffs against the stored items, replaces them and
 * dispatches the changes. onBindViewHolder then goes through bindItem, which gives the holder its
 * outline position before binding the data. Subclasses supply the view (createItemView) and the
 * holder (createViewHolder), which onCreateViewHolder calls in that order. DiffCallback forces a
 * rebind when a row's outline position changes, since item equality alone would not detect it.
 */
package com.lanrenor.platinumleague.views.outlinedviews

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * By default both diff checks use equals, so items need meaningful equality for moves and rebinds
 * to be detected. T is the item type, B what createItemView returns for createViewHolder.
 */
abstract class GenericOutlinedAdapter<T, B>(
    private val areItemsTheSame: (oldItem: T, newItem: T) -> Boolean =
        { oldItem, newItem -> oldItem == newItem },
    private val areContentsTheSame: (oldItem: T, newItem: T) -> Boolean =
        { oldItem, newItem -> oldItem == newItem }
) : RecyclerView.Adapter<GenericOutlinedAdapter<T, B>.GenericOutlinedViewHolder>() {

    // This is the adapter's own backing list, and itemsMutable returns the same instance. Edits
    // made through either one skip the diff and are not reported to the RecyclerView unless a
    // notify call follows.
    val items: ArrayList<T> = ArrayList()

    fun getItem(index: Int): T = items[index]

    val itemsMutable: ArrayList<T> get() = items

    // Passes the last index of the current items and always clears the deleted flag. Overrides can
    // pass other flags or a child view.
    open fun bindItem(holder: GenericOutlinedViewHolder, position: Int) {
        holder.setBackground(items.lastIndex, false)
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericOutlinedViewHolder {
        val view = createItemView(parent, viewType)
        return createViewHolder(view, viewType)
    }

    protected abstract fun createViewHolder(binding: B, viewType: Int): GenericOutlinedViewHolder

    protected abstract fun createItemView(parent: ViewGroup, viewType: Int): B

    // The diff must run before items is cleared. DiffCallback holds a reference to this.items, so
    // clearing first would compare the new list with itself and report no changes.
    open fun submitList(items: List<T>) {
        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(
                old = this.items,
                new = items,
                areItemsTheSame = areItemsTheSame,
                areContentsTheSame = areContentsTheSame
            )
        )

        this.items.clear()
        this.items.addAll(items)

        // Updates are dispatched after the swap, so any bind they trigger reads the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GenericOutlinedViewHolder, position: Int) =
        bindItem(holder, position)

    inner class DiffCallback(
        private val old: ArrayList<T>,
        private val new: List<T>,
        private val areItemsTheSame: (oldItem: T, newItem: T) -> Boolean,
        private val areContentsTheSame: (oldItem: T, newItem: T) -> Boolean
    ) : DiffUtil.Callback() {
        // Example: old [A,B,C] and new [B,C]. B moves from 1 to 0, so the fourth check returns
        // false and B is rebound as the top row. C stays last, so it falls through to the supplied
        // comparison. The second check catches an item that stays at 0 while the list shrinks to
        // one, so that it becomes a single row.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // An item moving into or out of the first or last slot needs a new outline.
            return if (oldItemPosition == 0 && newItemPosition != 0 ||
                oldItemPosition == 0 && old.size != 1 && new.size == 1 ||
                oldItemPosition == old.lastIndex && newItemPosition != new.lastIndex ||
                oldItemPosition != 0 && newItemPosition == 0 ||
                oldItemPosition != old.lastIndex && newItemPosition == new.lastIndex
            ) {
                false
            } else areContentsTheSame.invoke(
                old[oldItemPosition],
                new[newItemPosition]
            )
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame.invoke(
                old[oldItemPosition],
                new[newItemPosition]
            )
        }

        override fun getNewListSize(): Int = new.size

        override fun getOldListSize(): Int = old.size
    }

    // Outside the holder: an inner class cannot hold an enum.
    enum class BackgroundType {
        TOP, MIDDLE, BOTTOM, SINGLE
    }

    abstract inner class GenericOutlinedViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        abstract fun bind(item: T)

        /**
         * Reads back the flags that setBackground sets, checking single, top and bottom in that
         * order. If the given view, or the root when view is null, is not an OutlinedView, the
         * result is MIDDLE.
         */
        fun getBackgroundType(view: OutlinedView?): BackgroundType {
            return when (val backgroundView = view ?: rootView) {
                is OutlinedView -> when {
                    backgroundView.isSingleItem -> BackgroundType.SINGLE
                    backgroundView.isTopItem -> BackgroundType.TOP
                    backgroundView.isBottomItem -> BackgroundType.BOTTOM
                    else -> BackgroundType.MIDDLE
                }
                else -> BackgroundType.MIDDLE
            }
        }


        /**
         * Chooses the outline slot from bindingAdapterPosition. With lastIndex 0, row 0 is single;
         * with lastIndex 3, row 0 is top, row 3 is bottom, and rows 1 and 2 are middle. Views that
         * are not OutlinedView are left untouched.
         */
        fun setBackground(
            lastIndex: Int,
            isDeleted: Boolean,
            isHighlighted: Boolean = false,
            view: View? = null
        ) {

            val backgroundView = (view ?: rootView)
            if (backgroundView !is OutlinedView) return

            when {
                bindingAdapterPosition == lastIndex && bindingAdapterPosition == 0 ->
                    backgroundView.isSingleItem = true
                bindingAdapterPosition == 0 -> backgroundView.isTopItem = true
                bindingAdapterPosition == lastIndex -> backgroundView.isBottomItem = true
                else -> backgroundView.middleItem = true
            }

            backgroundView.deleted = isDeleted
            backgroundView.highlighted = isHighlighted

            // A highlighted row's background must be an AnimationDrawable, which is started with a
            // 300 ms exit fade.
            if (isHighlighted)
                (backgroundView.background as AnimationDrawable).apply {
                    setExitFadeDuration(300)
                    start()
                }
        }
    }
}
