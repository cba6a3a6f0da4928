/*
 * Shows a list of events, binding only each event's name. Items count as the same when their
 * eventId matches. A click listener is set once per holder when it is created. At click time it
 * reads the holder's current position, so it reports the right event after the list shifts, and a
 * new onEventClick applies to rows that already exist.
 */
package com.lanrenor.platinumleague.melvirio.programs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import app.ui.binding.ItemProgramBinding
import melnetro.JudgeSlotManageListForTournament.Event

class MelviRioProgramAdapter :
    GenericOutlinedAdapter<Event, ItemProgramBinding>(
        areItemsTheSame = { oldItem, newItem ->
            oldItem.eventId == newItem.eventId
        }
    ) {
    // Does nothing until a caller assigns it.
    var onEventClick: (Event) -> Unit = {}

    override fun createViewHolder(
        view: ItemProgramBinding,
        viewType: Int
    ) = view.createHolder(viewType)

    override fun createItemView(parent: ViewGroup, viewType: Int): ItemProgramBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ItemProgramBinding.inflate(layoutInflater, parent, false)
    }

    protected fun ItemProgramBinding.createHolder(
        viewType: Int
    ): ProgramViewHolder {
        val holder = ProgramViewHolder(this)
        this@MelviRioProgramAdapter.run {
            root.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // Position is NO_POSITION when the row is being removed or the list is still
                // updating, and getItem would fail there, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onEventClick(getItem(position))
                }
            }
        }
        return holder
    }

    inner class ProgramViewHolder(private val binding: ItemProgramBinding) :
        GenericOutlinedViewHolder(binding.root) {
        override fun bind(
            item: Event
        ) = binding.bindItem(item)

        fun ItemProgramBinding.bindItem(data: Event) {
            programName.text = data.name
        }
    }
}
