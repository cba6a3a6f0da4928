/*
 * Binds contact records into list rows that show the name, the joined phone numbers, the photo, a
 * selection checkbox and a recent marker, and reports taps to the owner through onContactClicked.
 * Rows are matched by id through the areItemsTheSame lambda passed to GenericOutlinedAdapter.
 * Every bind reads checkboxesVisible, which switches the rows between toggle mode and single-pick
 * mode.
 */
package com.lanrenor.platinumleague.contacts.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import app.ui.binding.ContactItemBinding
import app.judge.loadBase64OrUrl

class ContactsListAdapter: GenericOutlinedAdapter<ContactInfo, ContactItemBinding>(
    areItemsTheSame = { oldItem, newItem ->
        oldItem.id == newItem.id
    }
) {
    // Receives the tapped contact and the selected state being requested; the default does
    // nothing, so taps before the owner wires it are ignored.
    var onContactClicked: (ContactInfo, Boolean) -> Unit = { _, _ -> }

    var checkboxesVisible = true
        set(value) {
            field = value
            // The flag only takes effect inside bind, so a full refresh is needed; otherwise rows
            // already on screen keep the old checkbox and click behaviour.
            notifyDataSetChanged()
        }

    override fun createItemView(parent: ViewGroup, viewType: Int) =
        ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(binding: ContactItemBinding, viewType: Int) =
        ContactViewHolder(binding)

    inner class ContactViewHolder(
        private val binding: ContactItemBinding
    ) : GenericOutlinedViewHolder(binding.root) {

        override fun bind(data: ContactInfo) {
            val context = binding.root.context

            binding.nameText.text = if (data.isMe) {
                data.displayName.appendYouLabel(context)
            } else {
                data.displayName
            }
            // For example, numbers "555 1" and "555 2" show as "555 1, 555 2", and a contact with
            // no numbers shows empty text.
            binding.phoneNumberText.text = data.phoneNumbers.joinToString(", ") { it.number }
            binding.contactPhoto.loadBase64OrUrl(data.photo)
            binding.contactSelectedCb.isChecked = data.isSelected
            binding.contactSelectedCb.setVisible(checkboxesVisible)
            binding.contactIsElevien.setVisible(data.isRecent)

            // Listeners are set again on each bind because view holders are recycled. In checkbox
            // mode the row and the checkbox both request the opposite of isSelected; otherwise
            // only the row reacts, and it always requests true.
            if (checkboxesVisible) {
                binding.root.setOnClickListener {
                    // The adapter never flips isSelected itself, so the row shows the new state
                    // only after the caller updates the data and submits it again.
                    this@ContactsListAdapter.onContactClicked(data, !data.isSelected)
                }
                binding.contactSelectedCb.setOnClickListener {
                    this@ContactsListAdapter.onContactClicked(data, !data.isSelected)
                }
            } else {
                binding.root.setOnClickListener {
                    this@ContactsListAdapter.onContactClicked(data, true)
                }
            }
        }
    }
}
