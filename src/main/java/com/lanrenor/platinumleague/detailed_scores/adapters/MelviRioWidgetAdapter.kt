/*
 * Shows a single tappable widget row whose only bound value is the number of assigned judges. A
 * click anywhere on the row calls the constructor callback, which receives no item or position.
 */
package com.lanrenor.platinumleague.detailed_scores.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ItemMelviRioWidgetBinding
import app.veltevel.MelviRioWidgetData

class MelviRioWidgetAdapter(private val onMelviRioClickListener: () -> Unit) :
    GenericAdapter2<MelviRioWidgetData, ItemMelviRioWidgetBinding>(
        { old, new -> old.eventId == new.eventId }
    ) {

    // The stable id is the hash of "judge_jury_widget_" followed by eventId, so it depends only on
    // the event.
    override fun getItemId(position: Int): Long =
        ("judge_jury_widget_${getItem(position).eventId}").hashCode().toLong()

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemMelviRioWidgetBinding =
        ItemMelviRioWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        binding: ItemMelviRioWidgetBinding
    ): ViewHolder<MelviRioWidgetData> = MelviRioViewHolder(binding).apply {
        binding.root.setOnClickListener {
            onMelviRioClickListener()
        }
    }

    inner class MelviRioViewHolder(private val binding: ItemMelviRioWidgetBinding) :
        GenericAdapter2.ViewHolder<MelviRioWidgetData>(binding.root) {

        override fun bind(data: MelviRioWidgetData) {
            binding.judgeNum.text = data.numberOfAssignedJudges.toString()
        }
    }
}
