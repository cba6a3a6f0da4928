/*
 * Renders one row per schedule day, each with a date header and a nested vertical list of that
 * day's turnuses. Days are matched by date when diffing, and the turnus click callback is handed
 * down to each nested adapter unchanged.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import app.ui.binding.ManageScheduleDayItem
import app.ui.DateFormatter
import app.competition.ScheduleApparatuses.ScheduleApparatus.ScheduleDay
import app.competition.ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus

class ManageScheduleDaysListAdapter(
    private val onTurnusClick: (turnus: ScheduleTurnus) -> Unit,
) : GenericAdapter2<ScheduleDay, ViewBinding>(
    areItemsTheSame = { old, new ->
        old.date == new.date
    }
) {
    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ManageScheduleDayItem.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    // Every view holder gets the same click callback for its nested turnus list.
    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<ScheduleDay> {
        return ManageScheduleDaysViewHolder(
            binding as ManageScheduleDayItem,
            onTurnusClick
        )
    }

    class ManageScheduleDaysViewHolder(
        private val v: ManageScheduleDayItem,
        onTurnusClick: (turnus: ScheduleTurnus) -> Unit,
    ) : GenericAdapter2.ViewHolder<ScheduleDay>(v.root) {

        /**
         * Each holder owns one nested adapter for its whole life; rebinding to another day reuses
         * it.
         */
        private val w = ManageScheduleDayTurnusesListAdapter(
            onTurnusClick = onTurnusClick,
        )

        init {
            with(v.daysRv) {
                // The layout manager and adapter are attached once here rather than on every bind.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = w
            }
        }

        override fun bind(data: ScheduleDay) {
            // A date that fails to parse gives a null label, and both the header and its divider
            // are hidden.
            val dateLabel = DateFormatter.parseDate(data.date)
                ?.let { DateFormatter.formatDisplayDate(v.root.context, it) }

            v.dateLabel.text = dateLabel
            v.dateLabel.setVisible(!dateLabel.isNullOrEmpty())
            v.divider.setVisible(!dateLabel.isNullOrEmpty())

            // Because the nested adapter is reused, the new day's turnuses are diffed against
            // whatever day this holder showed last.
            w.submitList(data.turnuses)
        }
    }
}
