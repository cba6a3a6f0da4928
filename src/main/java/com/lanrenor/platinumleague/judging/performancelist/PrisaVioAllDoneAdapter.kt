/*
 * Shows the "all scored" row of the performance list, whose continue button calls onNextApparatus.
 * Binding only toggles whether the button is visible, based on the item's showContinue flag.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import app.ui.binding.PerformanceListAllScoredBinding
import app.performance2.AllDoneItem

/**
 * Every pair of items counts as the same item, so a new AllDoneItem is diffed as an update of the
 * current row rather than a new row.
 */
class PrisaVioAllDoneAdapter(private val onNextApparatus: () -> Unit) :
    GenericAdapter2<AllDoneItem, PerformanceListAllScoredBinding>(
        areItemsTheSame = { old, new -> true }
    ) {

    override fun createViewHolder(binding: PerformanceListAllScoredBinding): ViewHolder<AllDoneItem> {
        return createHolder(binding)
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): PerformanceListAllScoredBinding {
        return PerformanceListAllScoredBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    protected fun createHolder(binding: PerformanceListAllScoredBinding): AllDoneViewHolder {
        val viewHolder = AllDoneViewHolder(binding)
        // The listener is set once per holder; it takes no item data, so it needs no position
        // lookup.
        binding.btnContinueNext.setOnClickListener {
            onNextApparatus.invoke()
        }
        return viewHolder
    }

    override fun getItemId(position: Int): Long {
        // Every position returns the same constant id, which matches the comparison that treats
        // any two items as the same one.
        return 1797799776L
    }

    inner class AllDoneViewHolder(private val binding: PerformanceListAllScoredBinding) :
        ViewHolder<AllDoneItem>(binding.root) {
        override fun bind(data: AllDoneItem) {
            binding.btnContinueNext.setVisible(data.showContinue)
        }
    }
}
