/*
 * Lists countries, showing a flag and name on each row, and passes the tapped Country to
 * onItemClickListener. Items with equal uuid count as the same item.
 */
package com.lanrenor.platinumleague.country_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.CountryPickerItem

class CountryPickerAdapter : GenericAdapter2<Country, CountryPickerItem>(
    areItemsTheSame = { old, country ->
        old.uuid == country.uuid
    }
) {

    // While this is null, taps are ignored.
    var onItemClickListener: ((Country) -> Unit)? = null

    // The click listener is attached once per holder. The position is looked up at tap time, so a
    // reused holder reports the item it currently shows.
    override fun createViewHolder(binding: CountryPickerItem) = CountryViewHolder(binding).apply {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            // A holder with no adapter position, for example one being removed, ignores the tap.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.invoke(getItem(position))
        }
    }

    inner class CountryViewHolder(
        private val binding: CountryPickerItem
    ) : ViewHolder<Country>(binding.root) {

        override fun bind(data: Country) {
            binding.countryFlagTv.text = data.flag
            binding.countryNameTv.text = data.name
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        CountryPickerItem.inflate(LayoutInflater.from(parent.context), parent, false)
}
