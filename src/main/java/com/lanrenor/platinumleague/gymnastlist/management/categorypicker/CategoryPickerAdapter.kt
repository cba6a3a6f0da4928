/*
 * Shows events as radio-button rows and checks the row whose id equals selectedEventId.
 * GenericAdapter2 diffs rows by id. A tap hands the row's EventItem to onEventClickListener. The
 * adapter never changes selectedEventId itself, so callers must set it and rebind the rows.
 */
package com.lanrenor.platinumleague.gymnastlist.management.categorypicker

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.EventCategoryPickerItemBinding
import kotlinx.parcelize.Parcelize

class CategoryPickerAdapter :
    GenericAdapter2<CategoryPickerAdapter.EventItem, EventCategoryPickerItemBinding>(
        areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id }
    ) {

    // Read only in bind. Assigning it does not redraw anything, so rows already on screen keep
    // their old check state until they are rebound.
    var selectedEventId: String? = null

    // The default is a no-op, so taps made before a listener is assigned are ignored.
    var onEventClickListener: (event: EventItem) -> Unit = {}

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): EventCategoryPickerItemBinding {
        return EventCategoryPickerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun createViewHolder(
        binding: EventCategoryPickerItemBinding
    ): GenericAdapter2.ViewHolder<EventItem> {
        // The click listener is attached once per holder. It reads the position when the tap
        // happens instead of capturing one, so it still targets the right item after the holder is
        // recycled for another row.
        return EventViewHolder(binding).also { viewHolder ->
            viewHolder.itemView.setOnClickListener {
                // Clicks that arrive while the holder reports NO_POSITION are dropped, so getItem is
                // never called with -1.
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(viewHolder.bindingAdapterPosition)
                onEventClickListener(item)
            }
        }
    }

    inner class EventViewHolder(private val binding: EventCategoryPickerItemBinding) :
        GenericAdapter2.ViewHolder<EventItem>(binding.root) {

        override fun bind(data: EventItem) {
            binding.apply {
                // For example, selection "a" checks only the row with id "a", and a null selection
                // leaves every row unchecked.
                selectedRb.isChecked = data.id == selectedEventId
                eventNameTv.text = data.title
            }
        }
    }

    @Parcelize
    data class EventItem(
        val id: String,
        val title: String,
    ) : Parcelable
}
