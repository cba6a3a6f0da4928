/*
 * Shows one team's result in a bottom sheet, taking the TeamResult from navigation arguments.
 * onCreateView inflates the binding, then onViewCreated attaches the adapter and fills the member
 * list, team name, score and medal from that result. Both steps use the binding, so neither may
 * run before onCreateView has assigned it.
 */
package com.lanrenor.platinumleague.ui.teams.team_members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.common.util.BaseBottomSheetFragment
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.TeamMembersDialogBinding
import team.members.ui.TeamMembersAdapter
import team.members.ui.TeamMembersFragmentArgs

@ScreenName(name = "Team Members")
class TeamMembersFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TeamMembersDialogBinding

    private val adapter = TeamMembersAdapter()
    private val args by navArgs<TeamMembersFragmentArgs>()

    override val screenName: String
        get() = "Team Members"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TeamMembersDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        showTeamResult(args.teamResult)
    }

    private fun showTeamResult(result: TeamResult) {
        adapter.submitList(result.teamMembers)

        // An empty member list hides the RecyclerView instead of showing a blank area.
        binding.teamMembersRv.setVisible(result.teamMembers.isNotEmpty())

        binding.teamNameText.text = result.teamName
        // The formatted text is set even when the score is null or blank, but the next line hides
        // the view in that case.
        binding.txtTeamScore.text = getString(R.string.team_results_team_points, result.completeFinalScore)
        binding.txtTeamScore.setVisible(!result.completeFinalScore.isNullOrBlank())

        // The position arrives as a string, so a null or non-numeric value such as "N/A" gives
        // null, and no medal view is touched.
        val rankingPosition = result.rankingPosition?.toIntOrNull()

        if (rankingPosition != null) {
            binding.medalContainer.show()
            binding.medalText.text = rankingPosition.toString()

            // For example "2" picks the silver medal, while "7" shows the text 7 over the generic
            // medal drawable.
            val medalDrawable =
                when (rankingPosition) {
                    1 -> R.drawable.ic_medal_gold
                    2 -> R.drawable.ic_medal_silver
                    3 -> R.drawable.ic_medal_bronze
                    else -> R.drawable.ic_medal_rest
                }

            binding.imgMedal.setDrawableRes(medalDrawable)
        }
    }

    private fun setupRecyclerView() {
        binding.teamMembersRv.adapter = adapter
    }
}
