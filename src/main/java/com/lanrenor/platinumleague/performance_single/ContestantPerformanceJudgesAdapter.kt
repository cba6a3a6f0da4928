/*
 * Shows a list of judges for one contestant's performance, each row with an avatar, a name, a
 * status label, score lines and an edit action, and reports which judge slot the user wants to
 * edit through the constructor callback. Rows are built by inflating the binding, wrapping it in
 * the inner view holder and attaching click listeners once per holder. Each later bind only pushes
 * one judge's data into the views. The click listeners look up the current item by adapter
 * position when the click happens, so reused holders always report the judge they show now.
 */
package com.lanrenor.platinumleague.performance_single

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.colorDelimitersOf
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.strikeThrough
import com.elevien.R
import app.ui.binding.ContestantPerformanceJudgeBinding
import app.mapping3.toJudgeAvatarState
import app.contestant.performance.PresentablePerformanceSingleJudges.PresentableJudge
import app.contestant.performance.PresentablePerformanceSingleJudges.PresentableJudgeScore.Scores

/**
 * Rows count as the same item when their judgeSlotId matches, so a judge's row keeps its identity
 * while its name or scores change.
 */
class ContestantPerformanceJudgesAdapter(private val onEditScore: (judgeSlotId: String) -> Unit) :
    GenericAdapter2<PresentableJudge, ContestantPerformanceJudgeBinding>(
        areItemsTheSame = { old, new -> old.judgeSlotId == new.judgeSlotId }
    ) {

    inner class ContestantPerformanceJudgeViewHolder(
        private val binding: ContestantPerformanceJudgeBinding
    ) : GenericAdapter2.ViewHolder<PresentableJudge>(binding.root) {

        // DNF and DNS markers are shown without a label prefix
        private fun String.withLabel(label: String): String =
            when {
                // An empty value yields an empty string rather than a bare label.
                isEmpty() -> ""
                // Both sides are lowercased, so "DNF", "dnf" and "Dns" all match and come back
                // unchanged.
                lowercase() == "dnf".lowercase() || lowercase() == "dns".lowercase() -> this
                else -> "$label $this"
            }

        private fun setScores(scores: List<Scores>) {
            // Each Scores becomes one line with its parts in D, T, P, E order, and null parts are
            // dropped; for example difficulty "5.2", execution "8.1" and no time or penalty give
            // "D 5.2", the dot delimiter, then "E 8.1".
            val scoreString = scores.joinToString(separator = "\n") { score ->
                listOfNotNull(
                    score.difficulty?.withLabel("D"),
                    score.time?.withLabel("T"),
                    score.penalty?.withLabel("P"),
                    score.execution
                        ?.withLabel("E")
                ).joinToString(separator = itemView.context.getString(R.string.dot_delimiter))
            }

            binding.txtScores.text = scoreString.colorDelimitersOf(context = itemView.context)
        }

        fun bindJudge(data :PresentableJudge) {
            binding.judgeView.setJudge(data.toJudgeAvatarState())
            binding.txtEditScore.strikeThrough()

            binding.judgeNameText.text = when {
                data.isMySlot -> data.displayName.appendYouLabel(context = itemView.context)
                else -> data.displayName
            }

            binding.txtJudgedLabel.text = data.judgeStatusLabel
            binding.txtJudgedLabel.setVisible(data.showJudgeStatusLabel)
            binding.txtJudgedLabel.setTextAppearance(
                itemView.context,
                if (data.isJudgeStatusLabelBold) R.style.Caption_Bold else R.style.Caption_Secondary
            )
            // This comes after setTextAppearance so the fixed 12dp size wins over any size the
            // chosen style sets, and bold and secondary labels stay the same height.
            binding.txtJudgedLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            binding.txtEditScore.setVisible(data.scoreState.canEdit)
            binding.txtEdited.setVisible(data.scoreState.showEdited)

            // The score text is filled in even when showScores hides it, so the view never keeps
            // text from an earlier judge on a recycled row.
            setScores(data.scoreState.scores)
            binding.txtScores.setVisible(data.scoreState.showScores)
        }

        override fun bind(data: PresentableJudge) = bindJudge(data)
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ContestantPerformanceJudgeBinding =
        ContestantPerformanceJudgeBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )

    override fun createViewHolder(
        binding: ContestantPerformanceJudgeBinding
    ): GenericAdapter2.ViewHolder<PresentableJudge> {
        val holder = ContestantPerformanceJudgeViewHolder(
            binding = binding
        )

        holder.apply {
            // Unlike the row click, this does not check canEdit, because the button is only
            // visible when canEdit is true.
            binding.txtEditScore.setOnClickListener {
                val position = bindingAdapterPosition
                // A holder that is being removed or is not bound has no adapter position, so the
                // click is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onEditScore(getItem(position).judgeSlotId)
            }

            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // A tap anywhere on the row opens editing only for judges whose score can be
                // edited.
                if (position != RecyclerView.NO_POSITION && getItem(position).scoreState.canEdit) {
                    onEditScore(getItem(position).judgeSlotId)
                }
            }
        }

        return holder
    }

}
