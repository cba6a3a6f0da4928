/*
 * Binds event header rows through GenericAdapter2 and matches items by eventId. Each row sets its
 * height and top padding from the event's position. When the header is shown, it also fills the
 * title, subtitle, loading and empty views. The start time is always formatted into its label.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import app.veltevel.EventHeaderData
import app.ui.DateFormatter
import app.ui.binding.ItemEventHeaderBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setVisible

class EventHeaderAdapter : GenericAdapter2<EventHeaderData, ItemEventHeaderBinding>({ old, new -> old.eventId == new.eventId }) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemEventHeaderBinding {
        return ItemEventHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ItemEventHeaderBinding): GenericAdapter2.ViewHolder<EventHeaderData> {
        return EventHeaderViewHolder(binding)
    }

    // The prefixed eventId is hashed, so the same event always gets the same id.
    override fun getItemId(position: Int) = ("event_header_" + getItem(position).eventId).hashCode().toLong()

    inner class EventHeaderViewHolder(private val binding: ItemEventHeaderBinding) : GenericAdapter2.ViewHolder<EventHeaderData>(binding.root) {
        override fun bind(data: EventHeaderData) {
            // With show false the title, padding, loading and empty views are left untouched and
            // both containers are hidden. The start time is still set.
            if (data.show) {
                binding.root.apply {
                    // Both branches set the height and the padding, so a recycled holder never
                    // keeps values from its previous row. An eventIndex of 0 gives a 64dp row with
                    // no top padding; any later index gives a 160dp row with 64dp of top padding.
                    if (data.eventIndex > 0) {
                        minimumHeight = 160f.dpToPx
                        updatePadding(
                                top = 64f.dpToPx
                        )
                    } else {
                        minimumHeight = 64f.dpToPx
                        updatePadding(
                                top = 0
                        )
                    }
                }
                binding.eventCategoryTitle.text = data.title
                binding.eventCategorySubtitle.text = data.subtitle
                // The spinner stays visible until isLoaded is true.
                binding.loadingIndicator.setVisible(data.isLoaded.not())
                binding.emptyState.setVisible(data.isEmpty)
            }

            binding.headerTopContainer.setVisible(data.show)
            binding.headerBottomContainer.setVisible(data.show)

            // The label is given the result even when it is null.
            val eventStart = DateFormatter.formatDateTimeLocalized(
                    binding.root.context,
                    data.eventStartDate
            )
            binding.startTimeBottomLabel.text = eventStart
            // The container is hidden whenever formatDateTimeLocalized returns null.
            binding.startTimeContainer.setVisible(eventStart != null)
        }
    }
}
