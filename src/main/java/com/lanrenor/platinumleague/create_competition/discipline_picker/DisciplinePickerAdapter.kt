/*
 * Shows disciplines as tappable cards and keeps its own running selection. setItems seeds that
 * selection from the items flagged isSelected. Each tap adds or removes one discipline, passes the
 * whole new selection to the registered callback and redraws the tapped row. The ViewHolder takes
 * the selected look from the bound item's isSelected flag.
 */
package com.lanrenor.platinumleague.create_competition.discipline_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.loadUrl
import com.elevien.R
import app.ui.binding.ItemDisciplineBinding
import app.createcompetition.state.Discipline

class DisciplinePickerAdapter :
    GenericAdapter2<Discipline, ItemDisciplineBinding>(
        areItemsTheSame = { old, new -> old.id == new.id },
    ) {

    // Rebuilt on every setItems, so selections made by tapping are replaced by whatever the next
    // item list flags as selected.
    private var selectedItems: List<Discipline> = listOf()

    private var onSelectedItemsChanged: (List<Discipline>) -> Unit = {}

    override fun setItems(items: List<Discipline>) {
        super.setItems(items)
        selectedItems = items.filter { it.isSelected }
    }

    fun setOnSelectedItemsChanged(callback: (List<Discipline>) -> Unit) {
        onSelectedItemsChanged = callback
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemDisciplineBinding {
        val inflater = LayoutInflater.from(parent.context)

        return ItemDisciplineBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemDisciplineBinding): ViewHolder {

        return ViewHolder(binding).apply {
            itemView.setOnClickListener {
                // A tap can land while the row is being removed or before layout has placed it,
                // and indexing currentList with NO_POSITION (-1) would throw.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = currentList[bindingAdapterPosition]

                toggleSelection(item, bindingAdapterPosition)
            }
        }
    }


    private fun toggleSelection(item: Discipline, adapterPosition: Int) {
        // Membership is checked with Discipline equality through contains and minus, not with the
        // id comparison the diffing uses. Example: with A selected, tapping A gives an empty list
        // and tapping B gives [A, B].
        val newSelected = if (selectedItems.contains(item)) {
            // Remove
            selectedItems.minus(item)
        } else {
            // Add
            selectedItems.plus(item)
        }

        selectedItems = newSelected

        onSelectedItemsChanged(newSelected)

        notifyItemChanged(adapterPosition)
    }

    class ViewHolder(private val binding: ItemDisciplineBinding) :
        GenericAdapter2.ViewHolder<Discipline>(binding.root) {

        override fun bind(data: Discipline) {
            val selected = data.isSelected
            val color =
                if (selected) R.color.primaryColor else R.color.dividerMedium

            binding.apply {
                disciplineIconIv.loadUrl(data.iconUri)
                disciplineNameTv.text = data.name

                // isInvisible keeps the hidden view's space, so the icon and the check mark share
                // one slot and the card does not change size.
                disciplineIconIv.isInvisible = selected
                disciplineSelectedIv.isInvisible = !selected

                root.strokeColor = ContextCompat.getColor(root.context, color)
            }
        }

    }
}
