/*
 * Renders each PresentableCompetitionItem, whether a category, a club or a contestant, as a row of
 * its own layout inside a schedule program's nested list. getItemViewType maps the item's subtype
 * to a view-type number, inflateBinding turns that number into a binding, and createViewHolder
 * picks the holder from the binding's class, so the three branches must stay in step. Each
 * holder's bind sets text and colours. It connects a tap to the shared ScheduleClickListener only
 * when the item carries the ids needed, and clears any earlier listener otherwise so that a
 * recycled row never fires for a previous item.
 */
package com.lanrenor.platinumleague.event.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R
import app.sydazo.PresentableCompetitionItem
import app.ui.binding.ContestantItemBinding
import app.ui.binding.ItemScheduleProgramCategoryBinding
import app.ui.binding.ScheduleProgramClubBinding

class ScheduleProgramContentsAdapter(
    private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
): GenericAdapter2<PresentableCompetitionItem, ViewBinding>() {
    companion object {
        const val VIEW_TYPE_CATEGORY = 1
        const val VIEW_TYPE_CLUB = 2
        const val VIEW_TYPE_CONTESTANT = 3
    }

    /**
     * The when has no else branch, so adding a new subtype of PresentableCompetitionItem stops
     * this from compiling until that subtype gets a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PresentableCompetitionItem.Category -> VIEW_TYPE_CATEGORY
            is PresentableCompetitionItem.Club -> VIEW_TYPE_CLUB
            is PresentableCompetitionItem.Contestant -> VIEW_TYPE_CONTESTANT
        }
    }

    /**
     * viewType only ever comes from getItemViewType, so the else branch throws only if a new type
     * number is added there but not here.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> ItemScheduleProgramCategoryBinding.inflate(inflater, parent, false)
            VIEW_TYPE_CLUB -> ScheduleProgramClubBinding.inflate(inflater, parent, false)
            VIEW_TYPE_CONTESTANT -> ContestantItemBinding.inflate(inflater, parent, false)
            else -> throw Exception("Unsupported view type")
        }
    }

    /**
     * Dispatch is on the binding's runtime class rather than on the view type, so each binding
     * class must be unique to one holder.
     */
    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<PresentableCompetitionItem> {
        return when (binding) {
            is ItemScheduleProgramCategoryBinding -> CategoryViewHolder(binding, onScheduleClickListener)
            is ScheduleProgramClubBinding -> ClubViewHolder(binding, onScheduleClickListener)
            is ContestantItemBinding -> ContestantViewHolder(binding, onScheduleClickListener)
            else -> throw Exception("Unsupported view type")
        }
    }

    /**
     * Shared base for the three holders, which adds nothing beyond the GenericAdapter2 holder.
     */
    abstract class ScheduleItemViewHolder(
        itemView: View
    ) : GenericAdapter2.ViewHolder<PresentableCompetitionItem>(itemView)

    class ContestantViewHolder(
        private val binding: ContestantItemBinding,
        private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : ScheduleItemViewHolder(binding.root) {
        /**
         * If the item is not a Contestant, the safe cast yields null and the row keeps whatever it
         * showed before.
         */
        override fun bind(data: PresentableCompetitionItem) {
            (data as? PresentableCompetitionItem.Contestant)?.let {
                with(binding) {
                    nameText.text = it.name
                    root.setBackgroundColor(
                        ContextCompat.getColor(root.context,
                            if (it.highlighted) R.color.bgContestant else R.color.bgBase
                        )
                    )
                    // Both ids are needed for a click; for example, with an eventId but a null
                    // contestantSlotId the listener is removed and the name is not tappable.
                    if (it.eventId == null || it.contestantSlotId == null) {
                        nameText.setOnClickListener(null)
                    } else {
                        nameText.setOnClickListener { _ ->
                            onScheduleClickListener.onSessionClicked(it.eventId, it.contestantSlotId)
                        }
                    }
                }
            }
        }
    }

    class CategoryViewHolder(
        private val binding: ItemScheduleProgramCategoryBinding,
        private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : ScheduleItemViewHolder(binding.root) {
        override fun bind(data: PresentableCompetitionItem) {
            (data as? PresentableCompetitionItem.Category)?.let {
                // Colours are parsed from strings, and Color.parseColor throws
                // IllegalArgumentException on text it cannot read; the tint is applied only when
                // the background is a GradientDrawable.
                with(binding) {
                    (root.background as? GradientDrawable)?.setColor(Color.parseColor(it.colorBG))
                    (highlightLine.background as? GradientDrawable)?.setColor(Color.parseColor(it.colorFG))
                    categoryLabel.text = it.name
                    // Category taps pass a null slot id, so the listener receives only the event.
                    if (it.eventId == null)
                        categoryLabel.setOnClickListener(null)
                    else
                        categoryLabel.setOnClickListener { _ ->
                            onScheduleClickListener.onSessionClicked(it.eventId, null)
                        }
                }
            }
        }
    }

    class ClubViewHolder(
        private val binding: ScheduleProgramClubBinding,
        private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : ScheduleItemViewHolder(binding.root) {
        override fun bind(data: PresentableCompetitionItem) {
            (data as? PresentableCompetitionItem.Club)?.let {
                // Same pattern as the category row, but with only a background colour and no
                // highlight line.
                with(binding) {
                    (root.background as? GradientDrawable)?.setColor(Color.parseColor((it.colorBG)))
                    clubLabel.text = it.name
                    if (it.eventId == null)
                        clubLabel.setOnClickListener(null)
                    else
                        clubLabel.setOnClickListener { _ ->
                            onScheduleClickListener.onSessionClicked(it.eventId, null)
                        }
                }
            }
        }
    }
}
