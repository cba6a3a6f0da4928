/*
 * Lists schedule apparatuses as rows showing an icon and a name, and hands the tapped row's
 * ScheduleApparatus to the constructor callback. createItemView inflates the row binding, and
 * createViewHolder wraps it in an ApparatusPickerViewHolder. The click listener is attached once
 * per holder at creation, so rebinding a recycled row does not add listeners. The item is looked
 * up only when the click happens.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView
import com.lanrenor.utils.setDrawableRes
import com.elevien.R
import app.ui.binding.ManageScheduleApparatusItem
import app.competition.ScheduleApparatuses

class   ManageScheduleApparatusPickerListAdapter(
    private val onApparatusClick: (ScheduleApparatuses.ScheduleApparatus ) -> Unit) :
    GenericOutlinedAdapter<ScheduleApparatuses.ScheduleApparatus, ManageScheduleApparatusItem>(
        // Items are the same when they refer to the same apparatus
        areItemsTheSame = { old, new -> old.apparatusId == new.apparatusId }
    ) {

    override fun createViewHolder(
        view: ManageScheduleApparatusItem,
        viewType: Int
    ): GenericOutlinedViewHolder {
        val viewHolder = ApparatusPickerViewHolder(view)
        view.root.setOnClickListener {
            // Read at click time rather than captured at creation, because the same holder is
            // rebound to different rows. NO_POSITION, for example while the item is being removed,
            // makes the tap do nothing.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onApparatusClick(getItem(position))
            }
        }
        return viewHolder
    }


    override fun createItemView(parent: ViewGroup, viewType: Int): ManageScheduleApparatusItem {
        return ManageScheduleApparatusItem.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    inner  class ApparatusPickerViewHolder(private val binding: ManageScheduleApparatusItem): GenericOutlinedViewHolder(binding.root) {


         /**
          * Uses the same apparatus-to-icon mapping as the schedule fragment. An apparatus outside
          * the listed cases maps to null and leaves the row's icon view unchanged from its
          * previous binding.
          */
         override  fun bind(item: ScheduleApparatuses.ScheduleApparatus) {
             when (item.apparatus) {
                 Apparatus.ParallelBars -> R.drawable.ic_parallel_bars_1
                 Apparatus.UnevenBars -> R.drawable.ic_uneven_bars_2
                 Apparatus.HorizontalBar -> R.drawable.ic_horizontal_bar_3
                 Apparatus.BalanceBeam -> R.drawable.ic_balance_beam_4
                 Apparatus.VaultWAG, Apparatus.VaultMAG -> R.drawable.ic_vault_5_6
                 Apparatus.FloorWAG, Apparatus.FloorMAG -> R.drawable.ic_floor_7_8
                 Apparatus.PommelHorse -> R.drawable.ic_pommel_horse_9
                 Apparatus.Rings -> R.drawable.ic_rings_10
                 else -> null
             }?.let {
                 binding.apparatusIconIv.setDrawableRes(it)
             }

             binding.apparatusNameTv.text = item.apparatusName
         }

    }

    }
