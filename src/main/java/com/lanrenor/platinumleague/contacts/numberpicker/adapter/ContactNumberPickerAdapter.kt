/*
 * Shows a contact's phone numbers as a list of rows, each with a label and a number, and passes
 * the tapped ContactInfo.PhoneNumber to onNumberClicked. Rows with equal number strings count as
 * the same item.
 */
package com.lanrenor.platinumleague.contacts.numberpicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R
import app.ui.binding.ContactNumberItemBinding

class ContactNumberPickerAdapter : GenericAdapter2<ContactInfo.PhoneNumber, ContactNumberItemBinding>(
    areItemsTheSame = { old, new ->
        old.number == new.number
    }
) {

    // The default does nothing, so taps before a handler is assigned are ignored.
    var onNumberClicked: (number: ContactInfo.PhoneNumber) -> Unit = {}

    override fun createViewHolder(binding: ContactNumberItemBinding) = PhoneNumberViewHolder(binding)

    inner class PhoneNumberViewHolder(
        private val binding: ContactNumberItemBinding
    ) : ViewHolder<ContactInfo.PhoneNumber>(binding.root) {

        override fun bind(data: ContactInfo.PhoneNumber) {
            // An empty label falls back to the mobile phone type string.
            val label = data.label.ifEmpty { binding.root.context.getString(R.string.phone_number_type_mobile) }
            binding.phoneNumberLabel.text = label
            binding.phoneNumber.text = data.number

            // The listener is set again on every bind, so a reused row reports the number it shows
            // now.
            binding.root.setOnClickListener {
                onNumberClicked(data)
            }
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        ContactNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
