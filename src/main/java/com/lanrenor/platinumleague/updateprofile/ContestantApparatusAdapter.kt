/*
 * Shows each contestant apparatus as a row with a name, a switch and a label. The base adapter
 * treats two entries as the same item when their apparatusTrackId values match. Each switch click
 * sends the item's track id and checked state to the constructor callback. When the callback
 * returns false, the switch is set back. Binding shows the switch for enabled entries and the
 * label for the others.
 */
package com.lanrenor.platinumleague.updateprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOrDefault
import app.ui.binding.ContestantApparatusSwitcherBinding
import app.edit.model.ContestantApparatus

class ContestantApparatusAdapter(private val onApparatusChecked: (String, Boolean) -> Boolean) :
    GenericAdapter2<ContestantApparatus, ContestantApparatusSwitcherBinding>({ old: ContestantApparatus, new: ContestantApparatus ->
        old.apparatusTrackId == new.apparatusTrackId
    }) {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ContestantApparatusSwitcherBinding = ContestantApparatusSwitcherBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    // The listener is attached once per holder, so it looks up the item by the holder's position
    // at click time instead of capturing one.
    override fun createViewHolder(binding: ContestantApparatusSwitcherBinding): ViewHolder<ContestantApparatus> {
        val holder = ApparatusViewHolder(binding)
        binding.switchWidget.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter position, so the click
            // is ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val isChecked = binding.switchWidget.isChecked
            val success = onApparatusChecked(
                getItem(position).apparatusTrackId,
                isChecked
            )
            // Revert the switch when the change was rejected
            if (!success)
                binding.switchWidget.isChecked = !isChecked
        }
        return holder
    }


    inner class ApparatusViewHolder(private val binding: ContestantApparatusSwitcherBinding) :
        ViewHolder<ContestantApparatus>(binding.root) {
        override fun bind(item: ContestantApparatus) {
            bindItem(item)
        }

        fun bindItem(data: ContestantApparatus) {
            binding.apply {
                apparatusName.text = data.apparatusName

                // The switch is visible only when data.enabled is true, and the label is shown
                // only when it is false.
                switchWidget.isChecked = data.active
                switchWidget.setVisible(data.enabled)

                label.text = data.label
                label.setVisibleOrDefault(!data.enabled)
            }
        }
    }
}
