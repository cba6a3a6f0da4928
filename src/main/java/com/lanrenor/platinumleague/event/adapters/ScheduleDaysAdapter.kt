/*
 * Lists the turnuses of a schedule day, each with start time, name, live badge and a chevron
 * toggle, and nests a ScheduleApparatusAdapter that shows the apparatuses of that turnus in a
 * two-column grid. Tapping the toggle only reports the turnus to the ScheduleClickListener. The
 * chevron direction and whether the apparatus list shows are read from isExpanded on each bind, so
 * expanding takes effect only once the item is changed and bound again.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import app.sydazo.PresentableCompetitionScheduleTurnus
import app.ui.DateFormatter
import app.ui.binding.ScheduleTurnusItemBinding

import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setVisible
import com.elevien.R

internal class ScheduleDaysAdapter(
    private val scheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
) : GenericAdapter2<PresentableCompetitionScheduleTurnus, ViewBinding>() {

    internal class ScheduleDayViewHolder(
        private val binding: ScheduleTurnusItemBinding,
        private val scheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : GenericAdapter2.ViewHolder<PresentableCompetitionScheduleTurnus>(binding.root) {

        private val apparatusAdapter = ScheduleApparatusAdapter(scheduleClickListener)

        init {
            val layoutManager = GridLayoutManager(binding.apparatusesRv.context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // One apparatus spans both columns; two or more sit side by side, one column
                    // each.
                    return if (apparatusAdapter.itemCount <= 1) 2 else 1
                }
            }
            binding.apparatusesRv.layoutManager = layoutManager
            binding.apparatusesRv.adapter = apparatusAdapter
        }

        override fun bind(data: PresentableCompetitionScheduleTurnus) {
            // A null startsAt, or a parse that yields null, leaves startTime null, and the time
            // label is then hidden below.
            val startTime = data.startsAt?.let { DateFormatter.parseDateTime(it) }?.let {
                DateFormatter.formatTime(it)
            }
            binding.timeLabel.text = startTime
            binding.timeLabel.setVisible(!startTime.isNullOrEmpty())

            binding.nameLabel.text = data.name
            binding.nameLabel.setVisible(!data.name.isNullOrEmpty())

            binding.liveLabel.setVisible(data.isLive ?: false)

            // Set on each bind so the lambda captures the turnus shown now, not one from an
            // earlier use of this recycled holder.
            binding.toggleIcon.setOnClickListener { view ->
                onScheduleClicked(data, view)
            }
            binding.toggleIcon.setDrawableRes(if (data.isExpanded) {
                R.drawable.ic_chevron_up
            } else {
                R.drawable.ic_chevron_down
            })
            binding.toggleIcon.setVisible(data.isCollapsible)

            binding.apparatusesRv.setVisible(data.isExpanded)

            // Items are set even while collapsed, so the nested list already holds the apparatuses
            // when the row is expanded; a null list becomes an empty one.
            apparatusAdapter.setItems(data.apparatuses ?: emptyList())
        }

        private fun onScheduleClicked(data: PresentableCompetitionScheduleTurnus, view: View) {
            scheduleClickListener.onEventClicked(data)
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return ScheduleTurnusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<PresentableCompetitionScheduleTurnus> {
        return ScheduleDayViewHolder(
            binding as ScheduleTurnusItemBinding,
            scheduleClickListener
        )
    }
}
