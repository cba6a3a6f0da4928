/*
 * Adapter for the header rows of a performance list. Each PerformanceListTitleData fills a title
 * view with its title, the total gymnast count, a start-judging button and an empty-state block.
 * Every tap on that button, whether it is enabled or not, goes to the one onStartJudging callback
 * given to the constructor. Items are matched by id for diffing, and the same id is used to build
 * stable item ids.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.PrisaVioTitleBinding
import app.performance2.PerformanceListTitleData

/**
 * The diff callback counts two entries as the same row only when their ids are equal.
 */
class PrisaVioTitleAdapter(
    private val onStartJudging: () -> Unit
) : GenericAdapter2<PerformanceListTitleData, PrisaVioTitleBinding>({ old, new -> old.id == new.id }) {

    override fun createViewHolder(binding: PrisaVioTitleBinding): ViewHolder<PerformanceListTitleData> {
        return createTitleHolder(binding)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): PrisaVioTitleBinding {
        return PrisaVioTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    // Listeners are attached once, when the holder is created, and not in bind, so rebinding never
    // stacks extra handlers.
    protected fun createTitleHolder(binding: PrisaVioTitleBinding): TitleViewHolder {
        return TitleViewHolder(binding).apply {
            binding.btnStartJudging.setOnClickListener {
                onStartJudging()
            }
            // The disabled button still starts judging when tapped
            binding.btnStartJudging.setOnDisableClickListener {
                onStartJudging()
            }
        }
    }

    inner class TitleViewHolder(private val binding: PrisaVioTitleBinding) :
        ViewHolder<PerformanceListTitleData>(binding.root) {

        init {
            // The empty-state text never changes per item, so it is set once per holder.
            binding.emptyState.noJudgesText.setText(R.string.no_gymnasts_added_yet)
        }

        override fun bind(item: PerformanceListTitleData) {
            binding.tvTitle.text = item.title
            binding.btnStartJudging.setVisible(item.showStartJudging)
            // Both listeners call the same callback, so this flag changes which listener fires but
            // not the outcome.
            binding.btnStartJudging.isEnabled = item.isEnabled
            binding.tvGymnastsInQueue.text =
                binding.root.context.getString(R.string.d_gymnasts_total, item.total)
            binding.emptyState.container.setVisible(item.showEmptyState)
        }


    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // An equal id always gives an equal Long, which keeps row identity stable across updates.
        // For example, id 5 hashes the string judge_performance_title_5.
        return "judge_performance_title_${item.id}".hashCode().toLong()
    }
}
