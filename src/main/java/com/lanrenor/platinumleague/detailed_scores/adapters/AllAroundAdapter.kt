/*
 * Lists all-around results as one outlined row per contestant, with the per-apparatus score view
 * expanded or collapsed for all rows at once. Tapping any row reports the opposite of the shared
 * isShowAll flag through onToggleListener. Assigning the flag rebinds every row, and each bind
 * reads it again.
 */
package com.lanrenor.platinumleague.detailed_scores.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendRequiredMark
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import app.ui.binding.DetailedScoreItemBinding

/**
 * The comparison given to the base adapter treats two items as the same contestant when their
 * contestantId values match.
 */
class AllAroundAdapter : GenericOutlinedAdapter<VelteVel.AllAroundItem, DetailedScoreItemBinding>(
    { old, new -> old.contestantId == new.contestantId }
) {

    // The stable id is the hash of a string built from eventId and displayName, e.g. event 7 and
    // name "Ana" hash "all_around_7_Ana".
    override fun getItemId(position: Int): Long =
        ("all_around_${getItem(position).eventId}_${getItem(position).displayName}").hashCode().toLong()

    var onToggleListener: ((Boolean) -> Unit)? = null
    // Shared by every row; the setter rebinds the whole range so visible rows pick up the new
    // value.
    var isShowAll: Boolean = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun createItemView(parent: ViewGroup, viewType: Int): DetailedScoreItemBinding =
        DetailedScoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        binding: DetailedScoreItemBinding,
        viewType: Int
    ): GenericOutlinedViewHolder {
        return AllAroundViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // The adapter never flips isShowAll itself, so rows change only after the
                // listener's owner assigns the new value.
                onToggleListener?.invoke(!isShowAll)
            }
        }
    }

    inner class AllAroundViewHolder(private val binding: DetailedScoreItemBinding) :
        GenericOutlinedViewHolder(binding.root) {
        init {
            // Hidden once per holder because bind never shows it.
            binding.difficultyScoreTv.setGone()
        }

        override fun bind(data: VelteVel.AllAroundItem) {
            binding.finalScoreTv.apply {
                text = data.completeFinalScore
                show()
            }
            // A null rank becomes an empty string, but the required mark is still appended when
            // fixedRankingPosition is set.
            val rankingPosition = data.rankingPosition?.toString() ?: ""
            binding.contestantRankingText.text = if (data.fixedRankingPosition != null) {
                rankingPosition.appendRequiredMark(context = itemView.context)
            } else {
                rankingPosition
            }
            val displayName = if (data.isMe) {
                data.displayName.appendYouLabel(context = itemView.context)
            } else {
                data.displayName
            }
            binding.contestantNameText.text = displayName

            binding.contestantStatus.apply {
                text = data.additionalDisplayName
                setVisible(data.additionalDisplayName != null)
            }
            binding.allAroundScoresView.apply {
                setScores(data.apparatusScores)
                // Shown only when there are scores to draw and the list is expanded.
                setVisible(data.apparatusScores.isNotEmpty() && isShowAll)
            }
        }
    }
}
