/*
 * Shows one toggle button per event and checks the button whose eventId equals the selected tag. A
 * tap passes the tapped event to onEventClicked. Changing the selection rebinds every row, so both
 * the old and the new button update.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ApparatusTagItemBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import melnetro.JudgeSlotManageListForTournament.Event

class EventTagsAdapter(
        private val onEventClicked: (event: Event) -> Unit
) : GenericAdapter2<Event, ApparatusTagItemBinding>({ old, new -> old.eventId == new.eventId }) {

    // Matched against Event.eventId to decide which button is checked.
    private var selectedTag: String? = null

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ApparatusTagItemBinding {
        return ApparatusTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ApparatusTagItemBinding): GenericAdapter2.ViewHolder<Event> {
        return EventTagViewHolder(binding).apply {
            binding.button.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The position is read when the tap happens, since the holder may by then show
                // another event. Taps during removal give NO_POSITION and are dropped.
                onEventClicked.invoke(data[bindingAdapterPosition])
            }
        }
    }

    override fun setItems(listItems: List<Event>) {
        // An equal list skips the superclass update, so the rows are not rebound.
        if (data == listItems)
            return

        super.setItems(listItems)
    }

    inner class EventTagViewHolder(private val binding: ApparatusTagItemBinding) : GenericAdapter2.ViewHolder<Event>(binding.root) {
        override fun bind(data: Event) {
            binding.button.isChecked = data.eventId == selectedTag
            binding.button.text = data.name
        }
    }

    fun getSelectedTag() = selectedTag

    // Setting the current value again does nothing. A new value rebinds all rows, because the
    // previously checked row is not tracked.
    fun setSelectedTag(tag: String?) {
        if (tag != selectedTag) {
            selectedTag = tag
            notifyDataSetChanged()
        }
    }

}
