/*
 * Adapts TeamResult items into outlined list rows, matching items across list updates by teamId.
 * Each row shows the score, the team name prefixed by its ranking position, and a "you" label on
 * the user's own team. Taps on the row and on its warning icon go to two separate callbacks
 * supplied by the caller.
 */
package com.lanrenor.platinumleague.ui.teams.team_results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import app.ui.binding.TeamResultItem

class TeamResultsAdapter(
    private val onTeamClick: (TeamResult) -> Unit,
    private val onTeamWarningClick: (TeamResult) -> Unit,
) : GenericOutlinedAdapter<TeamResult, TeamResultItem>({ old, new -> old.teamId == new.teamId }) {

    override fun createItemView(parent: ViewGroup, viewType: Int): TeamResultItem {
        return TeamResultItem.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: TeamResultItem, viewType: Int): GenericOutlinedViewHolder {
        return TeamResultViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or laid out, so
                // such taps are dropped rather than used as an index for getItem.
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onTeamClick(getItem(it)) }
            }
            binding.warningIcon.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onTeamWarningClick(getItem(it)) }
            }
        }
    }

    inner class TeamResultViewHolder(private val binding: TeamResultItem) : GenericOutlinedViewHolder(binding.root) {
        override fun bind(data: TeamResult) = binding.run {
            finalScoreTv.text = data.completeFinalScore
            finalScoreTv.show()
            val context = itemView.context
            // A numeric position such as "3" is formatted together with the name; a missing or
            // non-numeric one falls back to the bare name. The !! means the name must be non-null
            // in that fallback case.
            val positionAndTeamName = (data.rankingPosition?.toIntOrNull()?.let {
                context.getString(R.string.position_and_name_d_s, it, data.teamName)
            } ?: data.teamName)!!
            teamNameTv.text = positionAndTeamName.run {
                if (data.isMyTeam) appendYouLabel(context) else this
            }

            // The arrow and the warning icon are mutually exclusive: a row whose member count
            // needs a warning shows only the tappable warning.
            arrowIcon.setVisible(!data.showMemberCountWarning)
            warningIcon.setVisible(data.showMemberCountWarning)
        }
    }
}
