/*
 * Renders each apparatus of a schedule as a row with an optional label and icon above a nested
 * list of its programs, which a ScheduleProgramsAdapter fills. The inner layout manager for a
 * holder is picked in createViewHolder from how many apparatuses this adapter holds at that
 * moment: a vertical list when there are several, a two-column grid otherwise. Program clicks go
 * to the ScheduleClickListener given to the constructor, which the programs adapter of every
 * holder shares.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.sydazo.PresentableCompetitionScheduleApparatus
import app.ui.binding.ScheduleApparatusItemBinding

import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible

internal class ScheduleApparatusAdapter(
    private val scheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
) : GenericAdapter2<PresentableCompetitionScheduleApparatus, ViewBinding>() {

    internal class ApparatusViewHolder(
        private val binding: ScheduleApparatusItemBinding,
        programsLayoutManager: RecyclerView.LayoutManager,
        onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : GenericAdapter2.ViewHolder<PresentableCompetitionScheduleApparatus>(binding.root) {

        private val programsAdapter = ScheduleProgramsAdapter(onScheduleClickListener)

        /**
         * Read once from the inflated layout, before bind can set it to zero, so a rebound row
         * with a visible label gets its original margin back.
         */
        private val programsTopMargin =
            (binding.programsRv.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        init {
            if (programsLayoutManager is GridLayoutManager) {
                programsLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A lone program fills both columns; with two or more each takes one
                        // column, so three programs lay out as two on the first row and one below.
                        return if (programsAdapter.itemCount <= 1) 2 else 1
                    }
                }
            }

            with(binding.programsRv) {
                layoutManager = programsLayoutManager
                adapter = programsAdapter
            }
        }

        override fun bind(data: PresentableCompetitionScheduleApparatus) {
            binding.apparatusLabel.text = data.name
            binding.apparatusLabel.setVisible(!data.name.isNullOrEmpty())

            binding.apparatusIconIv.loadUrl(data.iconURI)
            binding.apparatusIconIv.setVisible(!data.iconURI.isNullOrEmpty())

            // With the label hidden, the program list's top margin is set to zero so it starts at
            // the top of the row; otherwise the inflated margin applies.
            binding.programsRv.layoutParams =
                (binding.programsRv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = if (binding.apparatusLabel.isVisible.not()) 0 else programsTopMargin
                }

            // A null program list is bound as empty, which clears programs left from the row this
            // holder showed before.
            programsAdapter.setItems(data.programs ?: emptyList())
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return ScheduleApparatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<PresentableCompetitionScheduleApparatus> {
        // itemCount is read when the holder is made, not at bind, so a holder keeps the layout
        // manager it gets here for its whole life even if the item count later changes.
        val layoutManager = if (itemCount > 1) {
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        } else {
            GridLayoutManager(binding.root.context, 2)
        }
        return ApparatusViewHolder(
            binding as ScheduleApparatusItemBinding,
            layoutManager,
            scheduleClickListener
        )
    }
}
