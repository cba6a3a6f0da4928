/*
 * Binds one header per event. Each header has a title block, an optional notice that applications
 * are still open, a registrations row with apply or review and an optional closing time, and a
 * start time. Most views get their visibility and click listeners on every bind. The title block's
 * contents and the root's minimum height and padding are set only when show is true, so a recycled
 * holder keeps them from its previous event otherwise. Clicks leave through the three constructor
 * callbacks.
 */
package com.lanrenor.platinumleague.event.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setClickableLink
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import app.sydazo.PresentableEventHeader
import app.ui.binding.ItemEventHeaderBinding
import app.ui.DateFormatter

class CompetitionHeaderAdapter(
    val onRegistrationsClick: (String?) -> Unit,
    val onManageClick: () -> Unit,
    val onInfoMessageClose: () -> Unit
) : GenericAdapter2<PresentableEventHeader, ItemEventHeaderBinding>(
        { oldItem, newItem -> oldItem.eventId == newItem.eventId }
) {

    inner class EventHeaderViewHolder(private val binding: ItemEventHeaderBinding) :
        GenericAdapter2.ViewHolder<PresentableEventHeader>(binding.root) {

        override fun bind(data: PresentableEventHeader) {
            bindData(data)
        }

        private fun bindData(data: PresentableEventHeader) {

            // When show is false these views keep text from a previous bind. They stay out of
            // sight only because both containers are hidden below.
            if (data.show) {
                val root = binding.root
                // Headers after the first (eventIndex above 0) get a 160dp minimum height and 64dp
                // top padding. The first gets 64dp and no top padding. Left, right and bottom
                // padding are kept as they are.
                if (data.eventIndex > 0) {
                    root.minimumHeight = 160f.dpToPx
                    root.setPadding(
                        root.paddingLeft,
                        64f.dpToPx,
                        root.paddingRight,
                        root.paddingBottom
                    )
                } else {
                    root.minimumHeight = 64f.dpToPx
                    root.setPadding(root.paddingLeft, 0, root.paddingRight, root.paddingBottom)
                }
                binding.eventCategoryTitle.text = data.title
                binding.eventCategorySubtitle.text = data.subtitle
                // The spinner shows until isLoaded is true. The empty state needs both
                // canShowEmpty and isEmpty, so isEmpty alone never shows it.
                binding.loadingIndicator.setVisible(!data.isLoaded)
                binding.emptyState.setVisible(data.canShowEmpty && data.isEmpty)
            }

            binding.applicationOpenContainer.setVisible(data.showApplicationOpenMessage)
            if (data.showApplicationOpenMessage) {
                // The trailing lambda, which calls onManageClick, is handed to setClickableLink
                // with the admin message. The LinkMovementMethod set below is what lets a TextView
                // deliver taps to clickable spans.
                binding.applicationsOpenLabel.text = binding.applicationsOpenLabel.setClickableLink(
                    binding.applicationsOpenLabel.context,
                    binding.applicationsOpenLabel.context.getString(
                        R.string.applications_still_open_admin
                    )
                ) {
                    onManageClick()
                }
                binding.applicationsOpenLabel.movementMethod = LinkMovementMethod.getInstance()

                binding.applicationOpenCloseBtn.setOnClickListener {
                    onInfoMessageClose()
                }
            }

            binding.registrationsHeader.setVisible(data.showApplicationsButton)
            // Exactly one of apply or review is visible, chosen by userHasApplications.
            binding.registrationsApplyBtn.setVisible(!data.userHasApplications)
            binding.registrationsReviewBtn.setVisible(data.userHasApplications)

            // Both parts are needed. They are joined as date, the letter T, then time into one
            // string for DateFormatter, and the label is hidden if either part is null.
            if (data.applicationsCloseAtDate != null && data.applicationsCloseAtTime != null) {
                binding.registrationsOpenUntilLbl.text =
                    binding.root.context.getString(
                        R.string.until_date_time,
                        DateFormatter.formatDateTimeLocalized(
                            binding.root.context,
                            "${data.applicationsCloseAtDate}T${data.applicationsCloseAtTime}",
                            true,
                            false
                        )
                    )
                binding.registrationsOpenUntilLbl.show()
            } else {
                binding.registrationsOpenUntilLbl.setGone()
            }

            // Both buttons send the same applicationButtonUrl, which may be null. The listeners
            // are reset on every bind, so a recycled row sends the current event's URL.
            binding.registrationsApplyBtn.setOnClickListener {
                onRegistrationsClick(data.applicationButtonUrl)
            }

            binding.registrationsReviewBtn.setOnClickListener {
                onRegistrationsClick(data.applicationButtonUrl)
            }

            binding.headerTopContainer.setVisible(data.show)
            binding.headerBottomContainer.setVisible(data.show)

            val startTimeLabel = DateFormatter.formatDateTimeLocalized(binding.root.context, data.startDate, false)
            binding.startTimeBottomLabel.text = startTimeLabel
            // When the formatter returns null, the whole start-time container is hidden instead of
            // showing an empty label.
            binding.startTimeContainer.setVisible(startTimeLabel != null)
        }
    }

    // Same scheme as the apparatus adapter with an "event_header_" prefix, so the id depends only
    // on eventId.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Stable ID derived from the event ID
        return "event_header_${item.eventId}".hashCode().toLong()
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemEventHeaderBinding {
        return ItemEventHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ItemEventHeaderBinding): GenericAdapter2.ViewHolder<PresentableEventHeader> {
        return EventHeaderViewHolder(binding)
    }
}
