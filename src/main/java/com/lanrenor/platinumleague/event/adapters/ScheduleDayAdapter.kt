/*
 * Lists competition days, each with a formatted date header and a nested vertical list of
 * turnuses. The ScheduleClickListener given to the adapter goes to each day holder and on into
 * that holder's ScheduleDaysAdapter, so the nested rows deliver event and session clicks to the
 * same listener. Days are matched by date when the list is diffed.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.sydazo.PresentableCompetitionScheduleDay
import app.sydazo.PresentableCompetitionScheduleTurnus
import app.ui.DateFormatter
import app.ui.binding.ScheduleDayItemBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible

class ScheduleDayAdapter(
    private val onScheduleClickListener: ScheduleClickListener
) : GenericAdapter2<PresentableCompetitionScheduleDay, ViewBinding>(
    areItemsTheSame = { oldItem, newItem -> oldItem.date == newItem.date }
) {

    override fun createViewHolder(binding: ViewBinding): ViewHolder<PresentableCompetitionScheduleDay> {
        return createHolder(binding)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // The return type is the general ViewBinding, but createHolder casts it to
        // ScheduleDayItemBinding, so this method must keep inflating that type.
        return ScheduleDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    protected fun createHolder(binding: ViewBinding) : ViewHolder<PresentableCompetitionScheduleDay> {
        return DayViewHolder(
            binding = binding as ScheduleDayItemBinding,
            onScheduleClickListener = onScheduleClickListener
        )
    }

    // It is not an inner class, so it holds no adapter reference; the listener arrives as a
    // parameter and is used only to build the nested adapter.
    class DayViewHolder(
        private val binding: ScheduleDayItemBinding,
        onScheduleClickListener: ScheduleClickListener
    ) : ViewHolder<PresentableCompetitionScheduleDay>(binding.root) {

        /**
         * One nested adapter per holder, attached once with a vertical LinearLayoutManager in init
         * and refilled on each bind.
         */
        private val eventsAdapter = ScheduleDaysAdapter(
            scheduleClickListener = onScheduleClickListener
        )

        init {
            binding.turnusesList.layoutManager = LinearLayoutManager(binding.turnusesList.getContext(), RecyclerView.VERTICAL, false)
            binding.turnusesList.adapter = eventsAdapter
        }

        override fun bind(data: PresentableCompetitionScheduleDay) {
            bindData(data)
        }

        fun bindData(data: PresentableCompetitionScheduleDay) {
            // A null date skips parsing and formatting, which leaves formattedDate null.
            val date = data.date?.let { DateFormatter.parseDateTime(it) }
            val formattedDate = date?.let { DateFormatter.formatDisplayDate(binding.root.context, it) }

            binding.dateLabel.text = formattedDate
            // The label and divider are shown together, only when there is a non-empty formatted
            // date.
            binding.dateLabel.setVisible(!formattedDate.isNullOrEmpty())
            binding.divider.setVisible(!formattedDate.isNullOrEmpty())

            // Null turnuses become an empty list, so a recycled holder clears the previous day's
            // rows instead of keeping them.
            eventsAdapter.submitList(data.turnuses ?: emptyList())

        }
    }

    // Implemented by the screen that owns the adapter. Event clicks pass the whole turnus, while
    // session clicks pass only ids, and either id may be null.
    interface ScheduleClickListener {
        fun onEventClicked(turnus: PresentableCompetitionScheduleTurnus)
        fun onSessionClicked(turnusId: String?, competitionSessionId: String?)
    }
}
