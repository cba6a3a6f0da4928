/*
 * Shows each TeamMemberResult as one cell in a recycler grid. GenericOutlinedAdapter inflates the
 * binding through createItemView and wraps it in TeamMemberResultViewHolder through
 * createViewHolder. bind then styles the score and switches between the active and inactive
 * apparatus icons, depending on whether the score counts toward the team score.
 */
package team.members.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamMemberResult
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.TeamResultMemberApparatusBinding

class TeamMemberResultsAdapter :
    GenericOutlinedAdapter<TeamMemberResult, TeamResultMemberApparatusBinding>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): TeamResultMemberApparatusBinding =
        TeamResultMemberApparatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        binding: TeamResultMemberApparatusBinding,
        viewType: Int
    ): GenericOutlinedViewHolder =
        TeamMemberResultViewHolder(binding)

    inner class TeamMemberResultViewHolder(
        private val binding: TeamResultMemberApparatusBinding
    ) : GenericOutlinedViewHolder(binding.root) {

        // Holders are recycled, so each branch sets both colour and typeface; a reused cell
        // therefore does not keep the bold primary styling from an earlier counted score.
        override fun bind(data: TeamMemberResult) {
            with(binding.apparatusScore) {
                if (data.isScoreIncludedInTeamScore) {
                    setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.textDisabled))
                    // This creates a fresh NORMAL typeface from the current one, which may still
                    // be bold from a previous bind.
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                }
            }
            // Both icon views load the same URL, and the visibility calls below decide which one
            // appears.
            binding.apparatusActiveIconIv.loadUrl(data.apparatusIconUrl)
            binding.apparatusInactiveIconIv.loadUrl(data.apparatusIconUrl)
            binding.apparatusScore.text = data.finalScoreFormatted
            // An empty icon URL hides the whole icon container, whatever the included flag says.
            binding.apparatusIconIvContainer.setVisible(data.apparatusIconUrl.isNotEmpty())
            binding.apparatusActiveIconIv.setVisible(data.isScoreIncludedInTeamScore)
            binding.apparatusInactiveIconIv.setVisible(!data.isScoreIncludedInTeamScore)
            binding.apparatusScore.setVisible(data.finalScoreFormatted.isNotEmpty())
        }
    }
}
