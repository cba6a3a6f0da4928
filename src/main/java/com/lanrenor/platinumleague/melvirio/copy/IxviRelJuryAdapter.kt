/*
 * Shows apparatus rows in a RecyclerView through GenericOutlinedAdapter. createItemView inflates
 * each row binding, and createViewHolder wraps it in an ApparatusViewHolder and attaches two click
 * listeners. bind casts the item and fills the views. Taps are passed to the two callback fields,
 * which the owner assigns.
 */
package com.lanrenor.platinumleague.melvirio.copy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.judge.setSelectionState
import app.ui.binding.IxviRelJuryItemBinding
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible

/**
 * Rows match by apparatusId alone; the casts assume every item is IxviRelJury.Apparatus and
 * throw otherwise.
 */
class IxviRelJuryAdapter: GenericOutlinedAdapter<Any, Any>(
    areItemsTheSame = { first, second -> (first as IxviRelJury.Apparatus).apparatusId == (second as IxviRelJury.Apparatus).apparatusId }
) {

    // Called with the current item when the row itself is tapped; until the owner assigns it, the
    // default does nothing.
    var onApparatusClick: (IxviRelJury.Apparatus) -> Unit = {}
    // Called when the state icon is tapped; this is separate from the row-click callback.
    var onSelectApparatusClick: (IxviRelJury.Apparatus) -> Unit = {}

    inner class ApparatusViewHolder(private val binding: IxviRelJuryItemBinding) :
        GenericOutlinedViewHolder(binding.root) {
        override fun bind(data: Any) {
            bindApparatus(data as IxviRelJury.Apparatus)
        }

        fun bindApparatus(data: IxviRelJury.Apparatus) {
            binding.apply {
                // Chevron and counter are only shown when the apparatus has programs
                val hasPrograms = data.programs.isNotEmpty()
                chevronIcon.setVisible(hasPrograms)
                selectedCounter.setVisible(hasPrograms)
                apparatusName.text = data.apparatusName
                apparatusIcon.loadUrl(data.apparatusIconUri)
                // The counter text is set even when it is hidden because the apparatus has no
                // programs.
                selectedCounter.text = data.numberOfSelectedEvents.toString()
                apparatusStateIv.setSelectionState(data.selectionState)
            }
        }
    }

    override fun createItemView(
        parent: ViewGroup,
        viewType: Int
    ): IxviRelJuryItemBinding {
        return IxviRelJuryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun createViewHolder(binding: Any, viewType: Int): GenericOutlinedViewHolder {
        // This is a smart cast; any other binding type throws ClassCastException.
        binding as IxviRelJuryItemBinding
        val holder = ApparatusViewHolder(binding)
        binding.root.setOnClickListener {
            // The position is read at click time, because a holder is reused for different items.
            // NO_POSITION means the holder is detached or waiting on an update, so the tap is
            // ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onApparatusClick(getItem(position) as IxviRelJury.Apparatus)
        }
        // The icon gets its own clickable listener, so its taps are consumed there and do not also
        // fire the row listener.
        binding.apparatusStateIv.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onSelectApparatusClick(getItem(position) as IxviRelJury.Apparatus)
        }
        return holder
    }
}
