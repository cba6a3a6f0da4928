/*
 * Shows a list of Country rows, each filling flag, name and dialing-code text views, and reports a
 * tapped row's Country to one optional callback. The click handler is attached once, when each
 * view holder is created. It looks up the holder's current adapter position at tap time, so a
 * recycled holder reports whichever Country it now shows.
 */
package com.lanrenor.platinumleague.registration.countrypicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryCallingCodePickerItem
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.adapters.GenericAdapter2

// Two countries are the same item when their ids match
internal class CountryPickerAdapter: GenericAdapter2<Country, CountryCallingCodePickerItem>({ old, new -> old.uuid == new.uuid }) {

    // One nullable slot: setting a listener replaces the previous one, and null silences taps.
    private var onItemClickListener: ((Country) -> Unit)? = null
    override fun inflateBinding(parent: ViewGroup, viewType: Int): CountryCallingCodePickerItem {
        return CountryCallingCodePickerItem.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: CountryCallingCodePickerItem): GenericAdapter2.ViewHolder<Country> {
        val holder = CountryViewHolder(binding)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION comes back while the row is being removed or the list is mid-update; the
            // tap is dropped then instead of reading an invalid index.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.invoke(getItem(position))
        }
        return holder
    }

    inner class CountryViewHolder(private val binding: CountryCallingCodePickerItem): GenericAdapter2.ViewHolder<Country>(binding.root) {

        override fun bind(data: Country) {
            with(binding){
                countryFlagTv.text = data.flag
                countryNameTv.text = data.name
                countryCodeTv.text = data.dialingCode
            }
        }
    }

    fun setOnItemClickListener(listener: ((Country) -> Unit)?) {
        onItemClickListener = listener
    }
}
