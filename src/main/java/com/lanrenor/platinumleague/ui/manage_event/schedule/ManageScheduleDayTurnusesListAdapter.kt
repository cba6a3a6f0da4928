/*
 * Renders the turnuses of one schedule day as cards, each showing name, info, start time, duration
 * and a live marker. The click listener is attached once per view holder when it is created, and
 * it looks up the current item by position at click time. bind hides each label whose text is
 * empty and derives the icon and divider visibility from those results.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ManageScheduleTurnusItemBinding
import app.ui.DateFormatter
import app.competition.ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus

/**
 * Two turnuses with the same startDateTime, both null included, count as the same item when lists
 * are diffed.
 */
class ManageScheduleDayTurnusesListAdapter(
    private val onTurnusClick: (turnus: ScheduleTurnus) -> Unit,
) : GenericAdapter2<ScheduleTurnus, ViewBinding>(areItemsTheSame = { old, new ->
    old.startDateTime == new.startDateTime
}) {
    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ManageScheduleTurnusItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<ScheduleTurnus> {
        // The cast holds because inflateBinding always returns this binding type.
        return ManageScheduleTurnusesViewHolder(binding as ManageScheduleTurnusItemBinding).apply {
            binding.root.setOnClickListener {
                // Read at click time, because the holder is rebound to other items; NO_POSITION
                // while the item is being removed or laid out drops the click.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onTurnusClick(getItem(position))
            }
        }
    }

    class ManageScheduleTurnusesViewHolder(
        private val v: ManageScheduleTurnusItemBinding,
    ) : GenericAdapter2.ViewHolder<ScheduleTurnus>(v.root) {

        override fun bind(data: ScheduleTurnus) {
            // The start time ends up null, and its label hidden, if startDateTime is null or
            // either formatter step yields null.
            val startTime = data.startDateTime
                ?.let(DateFormatter::parseDateTime)
                ?.let(DateFormatter::formatTime)
            (v.root.background as? GradientDrawable)?.setColor(
                ContextCompat.getColor(
                        v.root.context,
                        R.color.white
                ))
                v.liveLabel.setVisible(data.isLive)

            v.turnusNameLbl.text = data.turnusName
            v.turnusNameLbl.setVisible(!data.turnusName.isNullOrEmpty())

            v.turnusInfoLbl.text = data.turnusInfo
            v.turnusInfoLbl.setVisible(!data.turnusInfo.isNullOrEmpty())

            v.turnusStartTimeLbl.text = startTime
            v.turnusStartTimeLbl.setVisible(!startTime.isNullOrEmpty())

            // The text is formatted even when durationLabel is null or empty; the next line then
            // hides it.
            v.turnusDurationLbl.text = v.turnusDurationLbl.context.getString(com.elevien.R.string.manage_schedule_turnus_duration, data.durationLabel)
            v.turnusDurationLbl.setVisible(!data.durationLabel.isNullOrEmpty())
            // The icon shows when at least one of start time and duration is present.
            v.turnusDurationIcon.setVisible(
                !startTime.isNullOrEmpty() || !data.durationLabel.isNullOrEmpty()
            )
            // Depends on the visibility set just above, so it must stay after both; for example, a
            // start time with no duration hides the divider.
            v.turnusDurationDividerLbl.setVisible(
                v.turnusStartTimeLbl.isVisible && v.turnusDurationLbl.isVisible
            )
        }
    }
}
