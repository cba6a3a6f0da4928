/*
 * Shows a grid of judge slots with two kinds of row: an avatar for each assigned judge and a "+n"
 * cell for an index item. The view type picks the binding, and the binding picks the holder. The
 * diff matches assigned judges by slot id and any other item by equality.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.judging.slots.JudgeSlotState
import app.ui.binding.EventJudgeBinding
import app.ui.binding.ItemEventJudgeEllipsizeBinding
import com.lanrenor.utils.adapters.GenericAdapter2

class JudgesGridAdapter : GenericAdapter2<JudgeSlotState, ViewBinding>({oldItem, newItem ->
    if (oldItem is JudgeSlotState.Assigned && newItem is JudgeSlotState.Assigned)
        oldItem.judgeSlotId == newItem.judgeSlotId
    else
        oldItem == newItem
}) {
    companion object {
        private const val TYPE_JUDGE = 1
        private const val TYPE_OVERFLOW = 2
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_JUDGE -> EventJudgeBinding.inflate(inflater, parent, false)
            TYPE_OVERFLOW -> ItemEventJudgeEllipsizeBinding.inflate(inflater, parent, false)
            else -> throw Exception("Unsupported view type")
        }
    }

    // The holders are typed to the subclasses. The cast holds because getItemViewType sends only
    // Assigned items to TYPE_JUDGE and only Index items to TYPE_OVERFLOW.
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<JudgeSlotState> {
        return when (binding) {
            is EventJudgeBinding -> JudgeViewHolder(binding)
            is ItemEventJudgeEllipsizeBinding -> OverflowViewHolder(binding)
            else -> throw Exception("Unsupported view type")
        } as GenericAdapter2.ViewHolder<JudgeSlotState>
    }

    // Assigned items hash their slot id, and every other item shares one fixed id.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return if (item is JudgeSlotState.Assigned)
            item.judgeSlotId.hashCode().toLong()
        else
            -2039605331L
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while Assigned and Index cover every
        // JudgeSlotState subtype.
        return when (getItem(position)) {
            is JudgeSlotState.Assigned -> TYPE_JUDGE
            is JudgeSlotState.Index -> TYPE_OVERFLOW
        }
    }

    private inner class JudgeViewHolder(private val binding: EventJudgeBinding) : GenericAdapter2.ViewHolder<JudgeSlotState.Assigned>(binding.root) {
        override fun bind(data: JudgeSlotState.Assigned) {
            binding.avatar.setJudge(data.judge)
        }
    }

    private inner class OverflowViewHolder(private val binding: ItemEventJudgeEllipsizeBinding) : GenericAdapter2.ViewHolder<JudgeSlotState.Index>(binding.root) {
        override fun bind(data: JudgeSlotState.Index) {
            // An index of 3 shows "+3".
            binding.textView.text = "+" + data.index
        }
    }
}
