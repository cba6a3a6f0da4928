/*
 * Shows each contestant of an individual ranking as an editable row and reports rank edits back to
 * the owner. Each inflated binding gets a ContestantViewHolder with one text watcher on its rank
 * field, and bind fills the row from a PresentableIndividualContestant. On each rank change the
 * watcher finds the row's current item by position and passes its contestantSlotId and parsed
 * number to the constructor callback.
 */
package com.lanrenor.platinumleague.ui.edit_rank.edit_individual_rank

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.input2.PresentableIndividualContestant
import app.judge.setTextIfChanged
import app.ui.binding.IndividualContestantRankItemBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOrDefault
import com.elevien.R

/**
 * The lambda given to the base adapter treats two items as the same row when their
 * contestantSlotId values match, whatever their other fields.
 */
class EditIndividualRankAdapter(
    private val onScoreChanged: (contestantId: String, score: Int?) -> Unit,
) : GenericOutlinedAdapter<PresentableIndividualContestant, IndividualContestantRankItemBinding>({ old, new ->
    old.contestantSlotId == new.contestantSlotId
}) {

    inner class ContestantViewHolder(
        private val binding: IndividualContestantRankItemBinding,
    ) : GenericOutlinedViewHolder(binding.root) {

        override fun bind(item: PresentableIndividualContestant) {
            bindContestant(item)
        }

        fun bindContestant(data: PresentableIndividualContestant) {
            binding.etContestantRank.setTextIfChanged(data.rank?.toString())
            binding.tvRankEdited.setVisible(data.isRankEdited)
            binding.txtContestantName.text = if (data.isMe) {
                data.name.appendYouLabel(itemView.context)
            } else data.name
            binding.txtContestantLabel.text = data.additionalDisplayName
            binding.txtContestantScore.text = data.finalScore
            // Only the first Scores entry is shown; an empty scores list leaves the text null.
            binding.txtContestantAllScores.text =
                data.scores.firstOrNull()?.joinScoreEntries(itemView.context)
            binding.txtContestantScore.setVisibleOrDefault(data.canViewFinalScore)
            // The joined scores line appears only when final scores may be viewed and there is at
            // most one scores entry.
            binding.txtContestantAllScores.setVisible(
                data.canViewFinalScore && data.scores.size <= 1
            )
        }
    }

    override fun createViewHolder(
        binding: IndividualContestantRankItemBinding,
        viewType: Int,
    ): GenericOutlinedViewHolder {
        val viewHolder = ContestantViewHolder(binding)
        // The watcher is added once per holder here, not in bind, so rebinding a recycled holder
        // doesn't stack listeners.
        binding.etContestantRank.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The position is read at change time, so a recycled holder reports the contestant
                // it currently shows; NO_POSITION, while the holder isn't tied to a row, would
                // make getItem fail.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // Parsed with toIntOrNull, so "3" gives 3, while empty or non-numeric text gives
                // null.
                onScoreChanged(getItem(position).contestantSlotId, s?.toString()?.toIntOrNull())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        return viewHolder
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): IndividualContestantRankItemBinding =
        IndividualContestantRankItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

    override fun getItemId(position: Int): Long {
        // Uses the same contestantSlotId that identifies rows in the comparison above.
        return getItem(position).contestantSlotId.hashCode().toLong()
    }

    // Joins difficulty then execution with the dot_delimiter string, turning null parts into empty
    // text, so a null execution still leaves a trailing delimiter.
    private fun PresentableIndividualContestant.Scores.joinScoreEntries(context: Context): String {
        return listOf(difficulty, execution).joinToString(separator = context.getString(R.string.dot_delimiter)) { it.orEmpty() }
    }

}
