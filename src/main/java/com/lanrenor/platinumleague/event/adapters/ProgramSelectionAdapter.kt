/*
 * Shows program names with a selection-state icon, and a tap on a row passes that program to
 * onSelectProgramClick. The window attach and detach callbacks add ProgramViewHolders to the
 * private items list and remove them, so the list holds only holders currently on screen. Rows are
 * matched by programId and get stable ids from a prefixed hash of it.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.judge.setSelectionState
import app.ui.binding.ProgramTitleItemBinding
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.utils.adapters.GenericAdapter2

/**
 * Adapter for displaying programs.
 */
class ProgramSelectionAdapter : GenericAdapter2<IxviRelJury.Program, ProgramTitleItemBinding>(
    areItemsTheSame = { old, new -> old.programId == new.programId }
) {

    // The default does nothing, so taps before a caller assigns a handler are dropped.
    var onSelectProgramClick: (IxviRelJury.Program) -> Unit = {}

    override fun createViewHolder(binding: ProgramTitleItemBinding): ViewHolder<IxviRelJury.Program> {
        return createHolder(binding)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ProgramTitleItemBinding {
        return ProgramTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder<IxviRelJury.Program>) {
        super.onViewAttachedToWindow(holder)
        // Only ProgramViewHolder instances are tracked; the attach and detach checks match, so
        // each add has a matching remove.
        if (holder is ProgramViewHolder) {
            items.add(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder<IxviRelJury.Program>) {
        if (holder is ProgramViewHolder) {
            // Removal happens before super so the holder leaves the list as soon as it is
            // detached.
            items.remove(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The same programId always yields the same id, derived from the Int hash of the prefixed
        // string.
        return "program_title_${item.programId}".hashCode().toLong()
    }

    protected fun createHolder(binding: ProgramTitleItemBinding): ProgramViewHolder {
        return ProgramViewHolder(binding).also {
            binding.root.setOnClickListener { view ->
                onItemClick(it, view)
            }
        }
    }

    private fun onItemClick(holder: ProgramViewHolder, view: View) {
        // The position is read at tap time, so the callback gets the item at that moment even
        // after list updates have moved the row.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = getItem(position)
        onSelectProgramClick(item)
    }

    // Holders currently attached to the window.
    private val items = ArrayList<ProgramViewHolder>()

    inner class ProgramViewHolder(
        private val binding: ProgramTitleItemBinding
    ) : ViewHolder<IxviRelJury.Program>(binding.root) {

        override fun bind(data: IxviRelJury.Program) {
            bindData(data)
        }

        fun bindData(data: IxviRelJury.Program) {
            binding.programTitle.text = data.programName

            // The icon state comes straight from the program's selectionState, set on every bind
            // so recycled rows do not keep an earlier state.
            binding.apparatusStateIv.setSelectionState(data.selectionState)
        }
    }
}
