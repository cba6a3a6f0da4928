/*
 * Lists event apparatus as rows that show only the apparatus name, with items matched by
 * apparatusTrackId.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.utils.adapters.GenericAdapter2
import app.sydazo.PresentableEventApparatus
import app.ui.binding.ItemCompetitionApparatusBinding

class CompetitionApparatusAdapter : GenericAdapter2<PresentableEventApparatus, ItemCompetitionApparatusBinding>(
    { oldItem, newItem -> oldItem.apparatusTrackId == newItem.apparatusTrackId }
) {

    inner class CompetitionApparatusViewHolder(private val binding: ItemCompetitionApparatusBinding) :
        GenericAdapter2.ViewHolder<PresentableEventApparatus>(binding.root) {

        override fun bind(data: PresentableEventApparatus) {
            bindApparatus(data)
        }

        private fun bindApparatus(data: PresentableEventApparatus) {
            binding.apparatusName.text = data.apparatusName
        }
    }

    // The id depends only on apparatusTrackId, so it does not change when other fields do. The
    // prefix keeps these keys apart from the header adapter's "event_header_" keys. For track id 7
    // the string is "apparatus_title_7", and its Int hashCode is widened to Long, so the result
    // always lies in Int range.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Stable ID derived from the apparatus track ID
        return "apparatus_title_${item.apparatusTrackId}".hashCode().toLong()
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemCompetitionApparatusBinding {
        return ItemCompetitionApparatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ItemCompetitionApparatusBinding): GenericAdapter2.ViewHolder<PresentableEventApparatus> {
        return CompetitionApparatusViewHolder(binding)
    }
}
