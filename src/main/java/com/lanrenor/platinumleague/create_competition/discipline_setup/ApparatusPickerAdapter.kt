/*
 * Shows each apparatus as a labelled switch row and reports toggles through
 * onCheckedChangeListener with the apparatus id and its new state. The first and last rows get
 * top- and bottom-rounded backgrounds so the list reads as one block, and middle rows keep the
 * background the layout was inflated with. Rows are matched by id through ApparatusPickerDiffItems
 * and rebound when ApparatusPickerDiffContents sees a change in id, name or selected.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R
import app.ui.binding.ApparatusSwitcherItemBinding

class ApparatusPickerAdapter(
    val onCheckedChangeListener: (id: String, isChecked: Boolean) -> Unit
) : GenericAdapter2<Apparatus, ApparatusSwitcherItemBinding>(ApparatusPickerDiffItems, ApparatusPickerDiffContents) {

    override fun createViewHolder(binding: ApparatusSwitcherItemBinding): GenericAdapter2.ViewHolder<Apparatus> =
        ApparatusPickerViewHolder(binding)

    override fun inflateBinding(parent: ViewGroup, viewType: Int) = ApparatusSwitcherItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    inner class ApparatusPickerViewHolder(
        private val binding: ApparatusSwitcherItemBinding
    ) : GenericAdapter2.ViewHolder<Apparatus>(binding.root) {

        // Captured once per holder, before bind replaces it, so a recycled row that was first or
        // last can return to the inflated background.
        private val defaultBackground = binding.root.background

        override fun bind(item: Apparatus) {
            with(binding) {
                // bindingAdapterPosition is the holder's position in the adapter; AppCompatResources.getDrawable loads a drawable resource
                when (bindingAdapterPosition) {
                    // The first matching branch wins, so in a one-item list position 0 is also the
                    // last index and gets only the top-rounded background.
                    0 -> root.background =
                        AppCompatResources.getDrawable(root.context, R.drawable.bg_top_rounded_light)
                    currentList.lastIndex -> root.background =
                        AppCompatResources.getDrawable(root.context, R.drawable.bg_bottom_rounded_light)
                    else -> {
                        root.background = defaultBackground
                    }
                }

                label.text = item.name

                switchWidget.apply {
                    setOnTouchListener(null)
                    // Cleared before isChecked is set so the programmatic change does not invoke a
                    // callback still holding the previously bound item's id.
                    setOnCheckedChangeListener(null)

                    isChecked = item.selected

                    setOnTouchListener(null)
                    // A new listener per bind captures this item's id, so toggles report the
                    // apparatus the row shows now.
                    setOnCheckedChangeListener { checkedChange, isChecked ->
                        onCheckedChangeListener.invoke(item.id, isChecked)
                    }
                }
            }
        }
    }
}
