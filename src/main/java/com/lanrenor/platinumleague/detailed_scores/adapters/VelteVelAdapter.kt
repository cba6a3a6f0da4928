/*
 * Lists contestant slots as outlined rows and passes the tapped slot to onContestantClick. Each
 * bind sets the name, rank and status. It shows the final score and its breakdown only when the
 * slot allows it. The all-around score view is hidden for the holder's whole life.
 */
package com.lanrenor.platinumleague.detailed_scores.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendRequiredMark
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import app.ui.binding.DetailedScoreItemBinding

class VelteVelAdapter(
    private val onContestantClick: (VelteVel.ContestantSlot) -> Unit
) : GenericOutlinedAdapter<VelteVel.ContestantSlot, DetailedScoreItemBinding>(
    { old, new -> old.contestantSlotId == new.contestantSlotId }
) {

    // The slot id itself serves as the stable id, matching the comparison passed to the base
    // adapter.
    override fun getItemId(position: Int): Long = getItem(position).contestantSlotId.toLong()

    override fun createItemView(parent: ViewGroup, viewType: Int): DetailedScoreItemBinding =
        DetailedScoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        binding: DetailedScoreItemBinding,
        viewType: Int
    ): GenericOutlinedViewHolder {
        return ContestantSlotViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured at creation, so a
                // recycled holder reports its current item.
                val position = adapterPosition
                // NO_POSITION means the row no longer maps to an adapter item, e.g. during
                // removal, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onContestantClick(getItem(position))
            }
        }
    }

    inner class ContestantSlotViewHolder(private val binding: DetailedScoreItemBinding) :
        GenericOutlinedViewHolder(binding.root) {
        private val dotDelimiter: String = itemView.context.getString(R.string.dot_delimiter)

        init {
            // This adapter never shows per-apparatus scores, so the view is hidden once when the
            // holder is created.
            binding.allAroundScoresView.setGone()
        }

        override fun bind(data: VelteVel.ContestantSlot) {
            binding.contestantNameText.text =
                if (data.isMySlot) data.displayName.appendYouLabel(context = itemView.context) else data.displayName

            val rankingPosition = data.rankingPosition?.toString() ?: ""
            binding.contestantRankingText.text = if (data.fixedRankingPosition != null) {
                rankingPosition.appendRequiredMark(context = itemView.context)
            } else {
                rankingPosition
            }

            // A null scores list counts as zero, which hides the breakdown below.
            val scoresSize = data.scores?.size ?: 0
            // Both branches set the visibility of both score views, so a recycled holder never
            // keeps the previous slot's state.
            if (data.canViewFinalScore) {
                data.finalScore.let {
                    binding.finalScoreTv.apply {
                        text = it
                        show()
                    }
                    binding.difficultyScoreTv.apply {
                        text = data.finalScoreBreakdown
                        // The breakdown appears only for exactly one score, e.g. one score shows
                        // it, while zero or two keep it gone.
                        setVisible(scoresSize == 1)
                    }
                }
            } else {
                binding.difficultyScoreTv.setGone()
                binding.finalScoreTv.setGone()
            }

            binding.contestantStatus.apply {
                text = data.additionalDisplayName
                // Unlike the all-around rows, the status view is shown even when
                // additionalDisplayName is null.
                show()
            }
        }
    }
}
