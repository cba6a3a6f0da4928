/*
 * Shows a list of apparatus tracks and keeps one picked track in selectedApparatus. A row is
 * enabled only when its track has contestant slots. Its icon, check view, tint and stroke follow
 * from that flag and from whether its apparatus ID matches the selection. Tapping a row stores
 * that row's track, rebinds every row, then passes the track to the constructor's listener.
 * setSelectedTrack and updateSelected set the selection from code and rebind without calling the
 * listener.
 */
package com.lanrenor.platinumleague.record_performance.recorder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ApparatusPickerItemBinding
import apparatus.ApparatusRecordList
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOr
import com.elevien.R

internal class ApparatusPickerAdapter(
        private val selectedApparatusListener : (ApparatusRecordList.ApparatusTrack) -> Unit
) : GenericAdapter2<ApparatusRecordList.ApparatusTrack, ApparatusPickerItemBinding>(ApparatusDiffCallback) {

    /**
     * Null means no track is picked. Matching is by apparatusId, so a copy with the same ID from a
     * newer list still shows as picked.
     */
    private var selectedApparatus: ApparatusRecordList.ApparatusTrack? = null

    inner class ApparatusViewHolder(private val binding: ApparatusPickerItemBinding) : GenericAdapter2.ViewHolder<ApparatusRecordList.ApparatusTrack>(binding.root) {

        override fun bind(data: ApparatusRecordList.ApparatusTrack) {
            // A track with no contestant slots is drawn disabled, with a grey name.
            val isAvailable = data.contestantSlots.isNotEmpty()
            binding.root.isEnabled = isAvailable
            // With nothing picked the right side is null, so no row with a non-null ID matches.
            val isSelectedByUser = data.apparatusId == selectedApparatus?.apparatusId
            binding.apparatusName.text = data.apparatusName
            binding.apparatusIcon.loadUrl(data.apparatusIconURI)
            binding.apparatusIcon.setVisibleOr(!isSelectedByUser && binding.root.isEnabled)
            binding.apparatusSelected.setColorFilter(ContextCompat.getColor(binding.apparatusSelected.context, if (binding.root.isEnabled) R.color.primaryColor else R.color.bgSecondary))
            // This equals isSelectedByUser || !isEnabled. For example, an unpicked track with an
            // empty slot list still shows the check view, tinted bgSecondary rather than
            // primaryColor.
            binding.apparatusSelected.setVisible(if (!isSelectedByUser && binding.root.isEnabled) false else true)
            binding.apparatusName.setTextColor(itemView.context.getContextColor(if (isAvailable) R.color.textPrimary else R.color.disabled))
            binding.root.setStrokeColor(itemView.context.getContextColor(if (isSelectedByUser) R.color.primaryColor else R.color.dividerMedium))
        }
    }

    /** Marks [selected] as picked, as if clicked, without calling the listener. */
    fun setSelectedTrack(selected: ApparatusRecordList.ApparatusTrack?) {
        selectedApparatus = selected
        // Rebinds all rows, because the row that lost the selection must redraw too. The ID-based
        // diff sees no change in the items.
        notifyDataSetChanged()
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ApparatusPickerItemBinding =
            ApparatusPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


    /**
     * The click handler is attached once per holder and reads the position at click time. A
     * recycled holder therefore reports the row it shows now.
     */
    override fun createViewHolder(binding: ApparatusPickerItemBinding): GenericAdapter2.ViewHolder<ApparatusRecordList.ApparatusTrack> = ApparatusViewHolder(binding).apply {
        itemView.onClick {
            // Clicks are ignored while bindingAdapterPosition is -1, so items is never indexed with -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@onClick
            selectedApparatus = currentList[bindingAdapterPosition]
            notifyDataSetChanged()
            // Runs after the rebind. ?.let is needed because a var property cannot be smart-cast
            // to non-null.
            selectedApparatus?.let { selectedApparatusListener.invoke(it) }
        }
    }

    /**
     * Same effect as setSelectedTrack: it replaces the selection, null clears it, and all rows
     * rebind without calling the listener.
     */
    fun updateSelected(apparatus: ApparatusRecordList.ApparatusTrack?) {
        selectedApparatus = apparatus
        notifyDataSetChanged()
    }
}
