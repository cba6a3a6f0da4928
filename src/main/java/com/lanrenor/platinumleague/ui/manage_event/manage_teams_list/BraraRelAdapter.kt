/*
 * Shows a list of teams, each bound to an ItemTeamBinding row, and passes the base adapter a
 * lambda that treats two teams as the same item when their tournamentTeamId matches.
 * createViewHolder attaches the row and warning-icon click listeners once per holder. Each
 * listener looks up the team at click time and hands it to one of the two constructor callbacks.
 * TeamViewHolder.bind sets the name and status text, picks the status colour and shows either the
 * chevron or the warning icon.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTeamBinding
import com.lanrenor.platinumleague.model.Team
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.setVisible
import com.elevien.R

class BraraRelAdapter(
    private val onTeamClick: (Team) -> Unit,
    private val onTeamWarningClick: (Team) -> Unit
) : GenericOutlinedAdapter<Team, ItemTeamBinding>(
    { old: Team, new: Team ->
        old.tournamentTeamId == new.tournamentTeamId
    },
) {

    override fun createItemView(parent: ViewGroup, viewType: Int): ItemTeamBinding {
        return ItemTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ItemTeamBinding, viewType: Int): GenericOutlinedViewHolder {
        val holder = TeamViewHolder(binding)

        binding.root.setOnClickListener {
            // The position is read when the click happens, so a recycled holder reports its
            // current row. NO_POSITION appears while the item is being removed or its layout is
            // pending, and then the click is ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onTeamClick(getItem(position))
        }

        // This listener can only fire while the warning icon is visible, which bind allows only
        // when showMemberCountWarning is true.
        binding.warningIcon.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onTeamWarningClick(getItem(position))
        }
        return holder
    }


    inner class TeamViewHolder(private val binding: ItemTeamBinding) : GenericOutlinedViewHolder(
        binding.root
    ) {

        override fun bind(data: Team) {
            binding.txtTeamName.text = data.name

            binding.txtTeamStatus.text =
                data.statusLabel

            // A team with zero members is highlighted even without the warning flag, so it gets
            // primaryColor text while still showing the chevron.
            if (data.numberOfMembers == 0 || data.showMemberCountWarning) {
                binding.txtTeamStatus.setTextColor(itemView.context.getContextColor(R.color.primaryColor))
            } else {
                binding.txtTeamStatus.setTextColor(itemView.context.getContextColor(R.color.textSecondary))
            }

            // The chevron and the warning icon always take opposite visibility, so a row shows
            // exactly one of them.
            binding.chevronIcon.setVisible(!data.showMemberCountWarning)
            binding.warningIcon.setVisible(data.showMemberCountWarning)
        }

    }

}
