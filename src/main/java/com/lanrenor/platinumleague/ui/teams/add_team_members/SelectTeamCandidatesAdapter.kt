/*
 * Binds team candidates into outlined rows showing a photo, a name, a second text line and a
 * checkbox. Checkbox changes are reported to the callback as the contestant id and the new checked
 * state. Rows are matched by contestantId when lists are diffed. Tapping an enabled row clicks its
 * checkbox, so both gestures report through the same listener.
 */
package com.lanrenor.platinumleague.ui.teams.add_team_members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.team.TeamCandidateUI
import app.ui.binding.TeamCandidateSelectorItemBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.loadUrl
import com.elevien.R

class SelectTeamCandidatesAdapter(
    private val onCandidateChecked: (String, Boolean) -> Unit
) : GenericOutlinedAdapter<TeamCandidateUI, TeamCandidateSelectorItemBinding>(
    areItemsTheSame = { old, new -> old.candidate.contestantId == new.candidate.contestantId }
) {
    override fun createItemView(parent: ViewGroup, viewType: Int): TeamCandidateSelectorItemBinding {
        return TeamCandidateSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    inner class CandidateViewHolder(private val binding: TeamCandidateSelectorItemBinding) :
        GenericOutlinedViewHolder(binding.root) {

        override fun bind(data: TeamCandidateUI) {
            binding.candidatePhoto.loadUrl(
                url = data.candidate.avatarUrl,
                placeholder = R.drawable.ic_avatar_placeholder,
            ).also {
                // The display name passes through appendYouLabel only when isMe is set.
                binding.name.text =
                    if (data.candidate.isMe)
                        data.candidate.displayName.appendYouLabel(itemView.context)
                    else
                        data.candidate.displayName

                binding.country.text = data.candidate.additionalDisplayName

                // Checked and enabled state are reset on every bind because holders are reused. A
                // disabled checkbox is drawn at half opacity.
                binding.checkBox.isChecked = data.isSelected
                binding.checkBox.isEnabled = data.isEnabled
                binding.checkBox.alpha = if (data.isEnabled) 1f else 0.5f
            }
        }
    }

    override fun createViewHolder(
        binding: TeamCandidateSelectorItemBinding,
        vt: Int
    ): GenericOutlinedViewHolder {
        // Listeners are attached once when the holder is created, rather than on each bind.
        val holder = CandidateViewHolder(binding)
        with(binding) {
            root.setOnClickListener {
                // On a disabled row, tapping the row does nothing.
                if (checkBox.isEnabled)
                    checkBox.performClick()
            }
            checkBox.setOnClickListener {
                // The position is read at click time because the holder may have moved since
                // binding. During removal or a pending layout it is NO_POSITION, and the click is
                // dropped.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // isChecked is read after the click has toggled it, so the callback receives the
                // new state.
                onCandidateChecked(
                    getItem(position).candidate.contestantId,
                    checkBox.isChecked
                )
            }
        }
        return holder
    }
}
