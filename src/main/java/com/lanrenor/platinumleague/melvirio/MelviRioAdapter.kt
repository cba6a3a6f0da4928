/*
 * Shows a mixed list of judge entries (Judge, AssignedJudge, JudgeToAssign, JudgeToAdd) in an
 * outlined list, giving each subtype its own layout and view holder. getItemViewType maps an
 * item's class to a ViewType number, createItemView inflates the matching binding for that number,
 * createViewHolder casts the binding back and wraps it, and each holder's bind casts the item back
 * to its subtype. Items are matched by getJudgeSlotId both for list diffing and for stable item
 * ids. Taps are forwarded through the four callback properties, which do nothing until the host
 * assigns them.
 */
package com.lanrenor.platinumleague.melvirio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ItemAssignedJudgeBinding
import app.ui.binding.ItemJudgeBinding
import app.ui.binding.ItemManageAddPersonBinding
import app.ui.binding.JudgeToAssignBinding
import app.judge2.AssignedJudge
import app.judge2.Judge
import app.judge2.JudgeBase
import app.judge2.JudgeToAdd
import app.judge2.JudgeToAssign
import app.judge.getStatusLabel
import cytevel.startsWithS

/**
 * Two items count as the same entry when their slot ids are equal, whichever subtype they are.
 */
class MelviRioAdapter: GenericOutlinedAdapter<JudgeBase, ViewBinding>({ old, new ->
    old.getJudgeSlotId() == new.getJudgeSlotId()
}) {

    // Action variables

    var onAssignJudgeClicked: (String, String, String) -> Unit = {_, _, _ -> }
    // Both the assign and the add callbacks receive role, track id and event id, in that order.
    var onAddJudgeClicked: (String, String, String) -> Unit = {_, _, _ -> }
    // Receives the assigned judge's role and slot id.
    var onDeleteJudgeClicked: (String, String) -> Unit = {_, _ ->}
    // Receives the assigned judge's phone number and event id.
    var onInviteClickListener: (String, String) -> Unit = {_, _ ->}

    // Setup

    override fun getItemViewType(position: Int): Int = when(getItem(position)) {
        is Judge -> ViewType.JUDGE.itemViewType
        is AssignedJudge -> ViewType.ASSIGNED_JUDGE.itemViewType
        is JudgeToAssign -> ViewType.JUDGE_TO_ASSIGN.itemViewType
        is JudgeToAdd -> ViewType.JUDGE_TO_ADD.itemViewType
    }

    // Derived from the slot id's hash, so an item keeps its id across rebinds while its slot id
    // stays the same, matching the diff rule above.
    override fun getItemId(position: Int): Long =
        getItem(position).getJudgeSlotId().hashCode().toLong()

    // The number is turned back into the enum first, so a value that no ViewType has fails in
    // fromItemViewType before any layout is inflated.
    override fun createItemView(parent: ViewGroup, viewType: Int): ViewBinding =
        when (ViewType.fromItemViewType(viewType)) {
            ViewType.JUDGE -> ItemJudgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewType.ASSIGNED_JUDGE -> ItemAssignedJudgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewType.JUDGE_TO_ASSIGN -> JudgeToAssignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewType.JUDGE_TO_ADD -> ItemManageAddPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

    // Each cast holds because createItemView inflated the binding for the same viewType; if the
    // two mappings disagree, the cast throws ClassCastException.
    override fun createViewHolder(binding: ViewBinding, viewType: Int): GenericOutlinedViewHolder = when {
        viewType == ViewType.JUDGE.itemViewType -> JudgeViewHolder(binding as ItemJudgeBinding)
        viewType == ViewType.ASSIGNED_JUDGE.itemViewType -> AssignedJudgeViewHolder(binding as ItemAssignedJudgeBinding)
        viewType == ViewType.JUDGE_TO_ASSIGN.itemViewType -> JudgeToAssignViewHolder(binding as JudgeToAssignBinding)
        viewType == ViewType.JUDGE_TO_ADD.itemViewType -> JudgeToAddViewHolder(binding as ItemManageAddPersonBinding)
        else -> throw IllegalStateException("Judge item defined incorrectly.")
    }

    // Inner view holders

    inner class JudgeViewHolder(private val binding: ItemJudgeBinding): GenericOutlinedViewHolder(binding.root) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(data: JudgeBase) {
            // This holder is only created for the JUDGE view type, which getItemViewType gives
            // only to Judge items.
            val judge = data as Judge

            binding.avatarJudgeType.setJudge(judge.judge)

            // For the current user's own entry, the you label is appended to the display name.
            binding.tvJudgeName.text = if (judge.isMe)
                judge.judge.displayName.appendYouLabel(itemView.context) else judge.judge.displayName

            // The phone number's visibility must be set before the status view, which reads
            // tvJudgePhoneNum.isVisible below. As a result, exactly one of the two lines is shown.
            binding.tvJudgePhoneNum.text = judge.judge.phoneNumber

            // Phone number is shown only when it differs from the name, is not blank and no judge status is set
            binding.tvJudgePhoneNum.setVisible(
                judge.judge.displayName != judge.judge.phoneNumber
                        && judge.judge.phoneNumber.isNotBlank()
                        && judge.judge.judgeStatus == null)

            // All judged icon visibility
            binding.ivAllJudged.setVisible(judge.judge.doneJudging == true)

            // If phone num is shown than this must be hidden, if phone num not shown this must be shown
            binding.tvJudgeStatus.setVisible(!binding.tvJudgePhoneNum.isVisible)

            // The text is filled in even when the status view is hidden.
            binding.tvJudgeStatus.text = when {
                judge.getJudgeRole().startsWithS() -> judge.judge.status.getStatusLabel(binding.root.context) // Status label only, without the judging_status text
                else -> binding.root.context.getString(
                    R.string.judging_status,
                    judge.judge.status.getStatusLabel(binding.root.context), judge.judge.statusLabel.toString()
                )
            }
        }
    }

    inner class AssignedJudgeViewHolder(private val binding: ItemAssignedJudgeBinding): GenericOutlinedViewHolder(binding.root) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(data: JudgeBase) {
            // Reached only for ASSIGNED_JUDGE items, by the same routing as the Judge holder.
            val assignedJudge = data as AssignedJudge

            binding.tvAssignedJudgeRole.text = assignedJudge.role


            binding.tvAssignedJudge.text = if (assignedJudge.isMe())
                assignedJudge.displayName.appendYouLabel(itemView.context) else assignedJudge.displayName

            binding.tvJudgePhoneNum.text = assignedJudge.phoneNumber

            binding.avatarAssignedJudge.setAvatarDataKM(assignedJudge.avatarData)

            // The listener is reattached on every bind, so it reports the role and slot id of the
            // item currently bound to this recycled view.
            binding.btnDeleteAssignedJudge.setOnClickListener {
                onDeleteJudgeClicked.invoke((data as AssignedJudge).role, data.getJudgeSlotId())
            }

            // Phone number is shown only when it differs from the name and is not blank
            binding.tvJudgePhoneNum.setVisible(assignedJudge.displayName != assignedJudge.phoneNumber && assignedJudge.phoneNumber.isNotBlank())

            // The invite listener below is attached whether or not the button shows; a hidden
            // button receives no taps.
            binding.btnInvite.setVisible(assignedJudge.isShowInviteViaSms())

            binding.btnInvite.setOnClickListener {
                onInviteClickListener.invoke(assignedJudge.phoneNumber, assignedJudge.eventId)
            }
        }
    }

    inner class JudgeToAssignViewHolder(private val binding: JudgeToAssignBinding): GenericOutlinedViewHolder(binding.root) {
        @Suppress("UNCHECKED_CAST")
        override fun bind(data: JudgeBase) {
            val judgeToAssign = data as JudgeToAssign
            // Roles for which startsWithS is true get the supervisor prompt; all other roles get
            // the judge prompt.
            val textRes = if (judgeToAssign.role.startsWithS())
                R.string.manage_judges_assign_supervisor else R.string.manage_judges_assign_judge

            binding.root.context.getString(R.string.manage_judges_assign_judge)

            binding.roleText.text = judgeToAssign.role
            binding.text.text = binding.root.context.getString(textRes)

            binding.container.setOnClickListener {
                onAssignJudgeClicked.invoke(judgeToAssign.role, judgeToAssign.trackId, judgeToAssign.eventId)
            }
        }
    }

    inner class JudgeToAddViewHolder(private val binding: ItemManageAddPersonBinding): GenericOutlinedViewHolder(binding.root) {
        @Suppress("UNCHECKED_CAST")
        override fun bind(data: JudgeBase) {
            val judgeToAdd = data as JudgeToAdd

            // The role is inserted as the format argument of the add-judge string.
            binding.manageAddPersonText.text = binding.root.context.getString(
                R.string.manage_judges_add_judge,
                judgeToAdd.role
            )

            binding.rootView.setOnClickListener {
                onAddJudgeClicked.invoke(judgeToAdd.role, judgeToAdd.trackId, judgeToAdd.eventId)
            }
        }
    }

    // These numbers are what getItemViewType returns and what createViewHolder compares against,
    // so each value must stay distinct.
    enum class ViewType(val itemViewType: Int) {
        JUDGE(0),
        ASSIGNED_JUDGE(1),
        JUDGE_TO_ASSIGN(2),
        JUDGE_TO_ADD(3);

        companion object {
            /**
             * Searches the four values in order. A number that matches none of them raises
             * IllegalStateException through error.
             */
            fun fromItemViewType(value: Int): ViewType = values().find {
                it.itemViewType == value
            } ?: error("Judge item view type defined incorrectly.")
        }
    }
}
