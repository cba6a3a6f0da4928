/*
 * Backs the event picker list. Each row shows an event's name and a selection-state icon, and a
 * tap reports that row's event through onEventClick. Rows are treated as the same item when their
 * eventId matches.
 */
package com.lanrenor.platinumleague.melvirio.copy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import app.ui.binding.ProgramCategoryBinding
import app.judge.setSelectionState

class ProgramEventPickerAdapter() :
    GenericOutlinedAdapter<IxviRelJury.Event, ProgramCategoryBinding>(areItemsTheSame = { old: IxviRelJury.Event, new: IxviRelJury.Event ->
        old.eventId == new.eventId
    }) {

    // A no-op by default, so clicks do nothing until the owner assigns a handler.
    var onEventClick: (IxviRelJury.Event) -> Unit = {}

    override fun createItemView(parent: ViewGroup, viewType: Int): ProgramCategoryBinding =
        ProgramCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(binding: ProgramCategoryBinding, viewType: Int): GenericOutlinedViewHolder =
        EventViewHolder(binding).apply {
            // The listener is set once per holder, and the position is read at click time so a
            // recycled holder reports its current item. Clicks while the holder has no adapter
            // position are dropped.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onEventClick(getItem(position))
            }
        }

    inner class EventViewHolder(private val binding: ProgramCategoryBinding) :
        GenericOutlinedViewHolder(binding.root) {

        override fun bind(data: IxviRelJury.Event) {
            with(binding) {
                eventNameTv.text = data.eventName
                apparatusStateIv.setSelectionState(data.selectionState)
            }
        }
    }
}
