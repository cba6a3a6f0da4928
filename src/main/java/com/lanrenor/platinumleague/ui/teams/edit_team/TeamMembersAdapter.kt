/*
 * Shows a team's members in a RecyclerView through GenericOutlinedAdapter with two row kinds:
 * assigned members with a remove button, and an add row for Unassigned items. getItemViewType
 * picks the view type, createItemView inflates the matching binding, and createViewHolder wraps it
 * in a holder and wires clicks to the Listener. Clicks resolve the item by holder position at
 * click time, so a listener set once per holder stays correct after rebinding.
 */
package com.lanrenor.platinumleague.ui.teams.edit_team

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanrenor.platinumleague.shared.feature.team.editteam.EditTeamAction as PresentableTeamMember
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ItemManageAddPersonBinding
import app.ui.binding.ManagePersonItemBinding

/**
 * Two AssignedMember items are the same row when their contestantId values are equal, and any two
 * Unassigned items are the same row. A member whose displayName changed but whose contestantId did
 * not keeps its row: contents differ, so it is rebound rather than replaced.
 */
class TeamMembersAdapter(private val listener: Listener): GenericOutlinedAdapter<PresentableTeamMember, ViewBinding>(
    areItemsTheSame = { old: PresentableTeamMember, new: PresentableTeamMember ->
        old is PresentableTeamMember.AssignedMember
                && new is PresentableTeamMember.AssignedMember
                && old.member.contestantId == new.member.contestantId

            || (old is PresentableTeamMember.Unassigned && new is PresentableTeamMember.Unassigned)
    },
    areContentsTheSame = { old: PresentableTeamMember, new: PresentableTeamMember ->
        old is PresentableTeamMember.AssignedMember
                && new is PresentableTeamMember.AssignedMember
                && old.member == new.member

            || (old is PresentableTeamMember.Unassigned && new is PresentableTeamMember.Unassigned)
    }
) {
    interface Listener {
        fun onRemoveMember(contestantId: String)
        fun onAddMember()
    }

    private fun onRemoveClick(holder: AssignedMemberViewHolder, view: View) {
        // The position is NO_POSITION while the holder is being removed or awaits layout. Such
        // clicks are dropped, and a member with a null contestantId produces no callback.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val data = getItem(position) as PresentableTeamMember.AssignedMember
        data.member.contestantId?.let {
            listener.onRemoveMember(it)
        }

    }

    private fun onAddClick(view: View) {
        listener.onAddMember()
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two constants fails with IllegalStateException.
        return when (viewType) {
            VIEW_TYPE_ASSIGNED -> ManagePersonItemBinding.inflate(inflater, parent, false)
            VIEW_TYPE_ADD -> ItemManageAddPersonBinding.inflate(inflater, parent, false)
            else -> error("Unsupported view type")
        }
    }

    // Click listeners are attached here once per holder, not in bind, so rebinding does not stack
    // listeners.
    override fun createViewHolder(binding: ViewBinding, viewType: Int): GenericOutlinedViewHolder {
        return when (viewType) {
            VIEW_TYPE_ASSIGNED -> AssignedMemberViewHolder(
                binding as ManagePersonItemBinding
            ).also { holder ->
                binding.btnManagePersonRemove.setOnClickListener {
                    onRemoveClick(holder, it)
                }
            }

            VIEW_TYPE_ADD -> AddMemberViewHolder(
                binding as ItemManageAddPersonBinding
            ).also { holder ->
                binding.root.setOnClickListener {
                    onAddClick(it)
                }
            }

            else -> error("Unsupported view type")
        }
    }

    // The when has no else branch, so it compiles only because AssignedMember and Unassigned are
    // the only subtypes.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PresentableTeamMember.AssignedMember -> VIEW_TYPE_ASSIGNED
            is PresentableTeamMember.Unassigned -> VIEW_TYPE_ADD
        }
    }

    companion object {
        private const val VIEW_TYPE_ASSIGNED = 1
        private const val VIEW_TYPE_ADD = 2
    }

    inner class AssignedMemberViewHolder(private val binding: ManagePersonItemBinding) :
        GenericOutlinedViewHolder(binding.root) {

        /**
         * The remove button shows only when canBeRemoved is true. The label shows
         * additionalDisplayName, but its visibility follows countryName being non-blank. The
         * invite button is always hidden in this list.
         */
        override fun bind(data: PresentableTeamMember) {
            val person = (data as PresentableTeamMember.AssignedMember).member

            binding.btnManagePersonRemove.setVisible(person.canBeRemoved)
            binding.managePersonAvatar.loadUrl(
                person.avatarUrl,
                circle = true,
                placeholder = R.drawable.ic_avatar_placeholder
            )

            binding.name.text = person.displayName
            binding.managePersonLabel.text = person.additionalDisplayName
            binding.managePersonLabel.setVisible(!person.countryName.isNullOrBlank())
            binding.btnInvite.setGone()
        }
    }

    inner class AddMemberViewHolder(private val binding: ItemManageAddPersonBinding) :
        GenericOutlinedViewHolder(binding.root) {

        override fun bind(data: PresentableTeamMember) {
            // The add row's text is set from the string resource on every bind and ignores the
            // item data.
            binding.manageAddPersonText.text = itemView.context.getString(R.string.add_team_member)
        }
    }
}
