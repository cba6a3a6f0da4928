/*
 * Shows each TeamMember as a card with photo, country line and name, above a nested three-column
 * grid of per-apparatus results. Each view holder owns its own TeamMemberResultsAdapter, attached
 * once in init, so bind only resubmits that member's results to it.
 */
package team.members.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamMember
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import app.ui.binding.TeamMemberItem
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.elevien.R

class TeamMembersAdapter :
    GenericOutlinedAdapter<TeamMember, TeamMemberItem>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): TeamMemberItem =
        TeamMemberItem.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        binding: TeamMemberItem,
        viewType: Int
    ): GenericOutlinedViewHolder =
        TeamMemberViewHolder(binding)

    inner class TeamMemberViewHolder(
        private val binding: TeamMemberItem
    ) : GenericOutlinedViewHolder(binding.root) {

        // One nested adapter per holder means rebinding a recycled holder replaces its list
        // instead of creating a new adapter.
        private val apparatusAdapter = TeamMemberResultsAdapter()

        init {
            binding.apparatusesRv.apply {
                layoutManager = GridLayoutManager(context, 3)
            }
            binding.apparatusesRv.adapter = apparatusAdapter
        }

        override fun bind(data: TeamMember) {
            binding.teamMemberPhoto.loadUrl(data.avatarUrl, true, placeholder = R.drawable.ic_avatar_placeholder)
            binding.countryTv.text = data.additionalDisplayName
            // For the current user, takeIf yields null, so the elvis appends the localised you
            // label; other members show the plain display name.
            binding.nameTv.text = data.displayName.takeIf { !data.isMe } ?: data.displayName.appendYouLabel(itemView.context)
            apparatusAdapter.submitList(data.results)
            // An empty results list hides the nested grid.
            binding.apparatusesRv.setVisible(data.results.isNotEmpty())
        }
    }
}
