/*
 * Lists competition types as switch rows that report a checked change through onTypeChecked with
 * the type's id. The click listener is attached once per holder in createViewHolder and routes to
 * onItemClick, which blocks unchecking the only selected type by setting the switch back on and
 * showing a toast. bind reflects selected, and disables and dims rows whose canBeChanged is false.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R
import app.ui.binding.ApparatusSwitcherItemBinding

class CompetitionTypePickerAdapter(
    private val onTypeChecked: (id: String, isChecked: Boolean) -> Unit
) : GenericAdapter2<CompetitionType, ApparatusSwitcherItemBinding>(CompetitionTypePickerDiffItems) {

    override fun createViewHolder(binding: ApparatusSwitcherItemBinding): GenericAdapter2.ViewHolder<CompetitionType> =
        CompetitionTypeViewHolder(binding).apply {
            binding.switchWidget.setOnClickListener {
                onItemClick(binding, this@CompetitionTypePickerAdapter, this, it)
            }
        }

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        ApparatusSwitcherItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Clears the background the layout was inflated with, so these rows show none of their
            // own.
            root.background = null
        }

    class CompetitionTypeViewHolder(
        private val binding: ApparatusSwitcherItemBinding
    ) : GenericAdapter2.ViewHolder<CompetitionType>(binding.root) {

        override fun bind(item: CompetitionType) {
            with(binding) {
                label.text = item.name
                switchWidget.isChecked = item.selected
                switchWidget.isEnabled = item.canBeChanged
                root.alpha = if (item.canBeChanged) {
                    1.0f
                } else {
                    0.5f
                }
            }
        }
    }

    private fun onItemClick(
        binding: ApparatusSwitcherItemBinding,
        adapter: CompetitionTypePickerAdapter,
        holder: CompetitionTypeViewHolder,
        view: View
    ) {
        // NO_POSITION means the holder is no longer tied to an adapter position, as while it is
        // being removed, so the click is ignored.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // the last selected type can't be unchecked
        if (!binding.switchWidget.isChecked && adapter.currentList.count { it.selected } <= 1) {
            // A switch toggles its state before its click listener runs, so isChecked is already
            // the new state; currentList still marks this type selected, so a count of 1 means it
            // was the only one, and two selected give a count of 2 and let the uncheck through.
            binding.switchWidget.isChecked = true
            Toast.makeText(
                view.context,
                view.context.getString(R.string.one_option_always_needs_to_be_selected),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        adapter.onTypeChecked.invoke(
            adapter.getItem(position).id,
            binding.switchWidget.isChecked
        )
    }
}
