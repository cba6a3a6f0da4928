/*
 * Lists the contestant slots of one apparatus and keeps one picked slot in selectedDrarolio. Each
 * row shows an avatar, a name that carries a you label on the user's own slot, and an extra line.
 * On the picked row the avatar gives way to a selection icon and the name is tinted. Tapping a row
 * stores that slot, rebinds all rows, then passes the slot to the listener. setSelectedSlot and
 * updateSelected set the selection from code without calling the listener.
 */
package com.lanrenor.platinumleague.record_performance.recorder.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrarolioToRecordItemBinding
import apparatus.ApparatusRecordList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOr
import com.elevien.R
import strings.isADate

internal class GymnastsOnApparatusAdapter(
        private val selectedDrarolioListener : (ApparatusRecordList.ApparatusTrack.ContestantSlot) -> Unit
) : GenericAdapter2<ApparatusRecordList.ApparatusTrack.ContestantSlot, DrarolioToRecordItemBinding>(DrarolioDiffCallback) {
    /**
     * Null means no slot is picked.
     */
    private var selectedDrarolio: ApparatusRecordList.ApparatusTrack.ContestantSlot? = null

    inner class DrarolioOnApparatusViewHolder(private val binding: DrarolioToRecordItemBinding) : GenericAdapter2.ViewHolder<ApparatusRecordList.ApparatusTrack.ContestantSlot>(binding.root) {

        override fun bind(data: ApparatusRecordList.ApparatusTrack.ContestantSlot) {
            // Matches by contestantId, not contestantSlotId, so every slot of the picked
            // contestant is drawn as selected. With nothing picked, the right side is null.
            val isDrarolioSelectedByUser = data.contestantId == selectedDrarolio?.contestantId
            binding.userAvatarIV.loadUrl(data.avatarURI, true, placeholder = R.drawable.ic_avatar_placeholder)
            // Only the user's own slot gets the you label appended to its display name.
            binding.userNameTv.text = if (data.isMySlot) data.displayName.appendYouLabel(itemView.context) else data.displayName
            binding.userNameTv.setTextColor(itemView.context.getContextColor(if (isDrarolioSelectedByUser) R.color.primaryColor else R.color.textPrimary))
            binding.drarolioSelectedIv.setVisible(isDrarolioSelectedByUser)
            // The avatar's visibility follows !isDrarolioSelectedByUser, so drarolioSelectedIv
            // takes its place on the picked row.
            binding.userAvatarIV.setVisibleOr(!isDrarolioSelectedByUser, 4)
            binding.additionalDisplayTV.text = data.additionalDisplayName
            // The text is always set, but the line shows only when additionalDisplayName passes
            // isADate.
            binding.additionalDisplayTV.setVisible(data.additionalDisplayName.isADate())
        }
    }

    /** Marks [selected] as picked, as if clicked, without calling the listener. */
    fun setSelectedSlot(selected: ApparatusRecordList.ApparatusTrack.ContestantSlot?) {
        selectedDrarolio = selected
        // Rebinds every row so the previously picked one drops its highlight. The ID-based diff
        // would not rebind it.
        notifyDataSetChanged()
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): DrarolioToRecordItemBinding =
            DrarolioToRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * The click handler is attached once per holder and reads the position when tapped, so
     * recycled holders report their current row.
     */
    override fun createViewHolder(binding: DrarolioToRecordItemBinding): GenericAdapter2.ViewHolder<ApparatusRecordList.ApparatusTrack.ContestantSlot> =
            DrarolioOnApparatusViewHolder(binding).apply {
                itemView.onClick {
                    // Clicks are ignored while bindingAdapterPosition is -1, so items is never indexed with -1.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@onClick
                    selectedDrarolio = currentList[bindingAdapterPosition]
                    notifyDataSetChanged()
                    // Runs after the rebind. ?.let is needed because a var property cannot be
                    // smart-cast.
                    selectedDrarolio?.let { selectedDrarolioListener.invoke(it) }
                }
            }

    /**
     * Same effect as setSelectedSlot: it replaces or clears the selection and rebinds without
     * calling the listener.
     */
    fun updateSelected(drarolio: ApparatusRecordList.ApparatusTrack.ContestantSlot?) {
        selectedDrarolio = drarolio
        notifyDataSetChanged()
    }
}
