/*
 * Shows one header row per IxviRelJury.Apparatus, with an icon for its selection state, and
 * reports taps through the onSelectAllClick callback. The comparison passed to GenericAdapter2
 * treats two items as the same when their apparatusId values match.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ItemSelectAllHeaderBinding
import app.judge.setSelectionState

class SelectAllHeaderAdapter : GenericAdapter2<IxviRelJury.Apparatus, ItemSelectAllHeaderBinding>(
    { old, new ->
        old.apparatusId == new.apparatusId
    }
) {

    // Defaults to a no-op. It is read at tap time, so assigning it after the adapter is attached
    // still takes effect.
    var onSelectAllClick: (IxviRelJury.Apparatus) -> Unit = { _ -> }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemSelectAllHeaderBinding {
        return ItemSelectAllHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun createViewHolder(binding: ItemSelectAllHeaderBinding): GenericAdapter2.ViewHolder<IxviRelJury.Apparatus> {
        val holder = ApparatusViewHolder(binding)
        // The listener is set once per holder, so the position is looked up at tap time.
        // NO_POSITION means the holder is not currently bound to an item, and the tap is dropped.
        binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onSelectAllClick(getItem(position))
        }
        return holder
    }

    // Stable id derived from the header's item
    override fun getItemId(position: Int): Long {
        // Items whose string forms are equal get the same id, and any change in that string
        // changes the id.
        return "select_all_header${getItem(position)}".hashCode().toLong()
    }

    inner class ApparatusViewHolder(
        private val binding: ItemSelectAllHeaderBinding
    ) : GenericAdapter2.ViewHolder<IxviRelJury.Apparatus>(binding.root) {

        override fun bind(data: IxviRelJury.Apparatus) {
            // The icon reflects only the apparatus's selectionState, and nothing else from the
            // item is shown.
            binding.apparatusStateIv.setSelectionState(data.selectionState)
        }
    }
}
