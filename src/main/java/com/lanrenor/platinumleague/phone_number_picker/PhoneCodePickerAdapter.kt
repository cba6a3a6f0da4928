/*
 * Lists countries as rows with flag, name and dialing code, and hands the tapped country to an
 * optional callback. Countries count as the same item when their uuid matches. Each holder gets
 * its row click listener once at creation, and the listener reads the holder's adapter position at
 * tap time, so a reused row reports the country it shows now.
 */
package com.lanrenor.platinumleague.phone_number_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ItemPhoneCodePickerBinding

/**
 * The callback is nullable and mutable; while it is null, taps on rows do nothing.
 */
class PhoneCodePickerAdapter(private var onCountrySelected: ((selectedCountry: Country) -> Unit)?) :
    GenericAdapter2<Country, ItemPhoneCodePickerBinding>(
        areItemsTheSame = { old, new -> old.uuid == new.uuid }
    ) {

    inner class CountryViewHolder(
        private val binding: ItemPhoneCodePickerBinding
    ) : GenericAdapter2.ViewHolder<Country>(binding.root) {

        fun bindCountry(data: Country) {
            binding.countryFlagTv.text = data.flag
            binding.countryNameTv.text = data.name
            binding.countryCodeTv.text = data.dialingCode
        }

        override fun bind(data: Country) = bindCountry(data)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemPhoneCodePickerBinding =
        ItemPhoneCodePickerBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )

    override fun createViewHolder(
        binding: ItemPhoneCodePickerBinding
    ): GenericAdapter2.ViewHolder<Country> {
        val holder = CountryViewHolder(
            binding = binding
        )

        holder.apply {
            // The whole row is the tap target, and a tap during removal, when there is no adapter
            // position, is skipped.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onCountrySelected?.invoke(getItem(position))
                }
            }
        }

        return holder
    }

}
