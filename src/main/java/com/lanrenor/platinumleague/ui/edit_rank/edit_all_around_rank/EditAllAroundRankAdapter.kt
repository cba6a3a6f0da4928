/*
 * Shows each all-around contestant as a row with an editable rank field and reports every typed
 * rank through onScoreChanged. Rows are diffed by contestantId. createRankViewHolder attaches one
 * text listener per holder; the listener looks up the holder's current item by position, so it
 * stays correct when the holder is recycled for another contestant. bind writes the item's rank,
 * edited flag, name, label, score and apparatus scores into the row.
 */
package com.lanrenor.platinumleague.ui.edit_rank.edit_all_around_rank

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.presentable.allaround.PresentableAllAroundContestant
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import app.ui.binding.AllAroundContestantRankBinding
import app.scores.toApparatusScore
import app.judge.setTextIfChanged

/**
 * onScoreChanged receives the contestant's id and the parsed rank, or null when the text is not a
 * whole number.
 */
class EditAllAroundRankAdapter(
    private val onScoreChanged: (contestantId: String, rank: Int?) -> Unit,
) :
    GenericOutlinedAdapter<PresentableAllAroundContestant, AllAroundContestantRankBinding>({ old, new ->
        old.contestantId == new.contestantId
    }) {

    override fun createViewHolder(
        itemView: AllAroundContestantRankBinding,
        viewType: Int,
    ): GenericOutlinedViewHolder =
        createRankViewHolder(binding = itemView, viewType = viewType)

    override fun createItemView(parent: ViewGroup, viewType: Int): AllAroundContestantRankBinding {
        val inflater = LayoutInflater.from(parent.context)
        return AllAroundContestantRankBinding.inflate(inflater, parent, false)
    }

    protected fun createRankViewHolder(binding: AllAroundContestantRankBinding, viewType: Int):
            GenericOutlinedViewHolder {
        val adapterHolder = EditRankViewHolder(binding)

        // The watcher is added once per holder rather than in bind, so rebinding never stacks
        // extra listeners on the same field.
        binding.etContestantRank.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The position is NO_POSITION while the holder is detached or its item is being
                // removed; then no change is reported.
                val position = adapterHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // Text "3" is reported as 3, while text such as "3a" or a cleared field is
                // reported as null.
                onScoreChanged(
                    getItem(position).contestantId,
                    s?.toString()?.toIntOrNull(),
                )
            }
        })

        return adapterHolder
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the String hash of contestantId, so the same contestant keeps the same
        // id across list updates.
        return getItem(position).contestantId.hashCode().toLong()
    }


    inner class EditRankViewHolder(
        private val binding: AllAroundContestantRankBinding,
    ) : GenericOutlinedViewHolder(binding.root) {

        override fun bind(item: PresentableAllAroundContestant) {

            with(binding.etContestantRank)
            {
                // A null rank is passed as null text.
                setTextIfChanged(item.rank?.toString())
            }

            binding.tvRankEdited.setVisible(item.isRankEdited)
            binding.txtContestantName.text =
                if (item.isMe)
                    // The current user's own entry gets the "you" label added to the name.
                    item.name.appendYouLabel(itemView.context)
                else item.name
            binding.txtContestantLabel.text = item.additionalDisplayName
            binding.txtContestantScore.text = item.score

            val apparatusScores = item.apparatuses.map { it.toApparatusScore() }
            binding.allAroundScoresView.setScores(apparatusScores)
            // The scores view is hidden when the contestant has no apparatuses.
            binding.allAroundScoresView.setVisible(item.apparatuses.isNotEmpty())
        }
    }
}
