/*
 * Binds contact-list section headers: the adapter builds a SectionViewHolder over an inflated
 * alphabet-letter binding, and each holder writes a header label into the binding's root view. The
 * label depends on the section type: suggestions sections get a string resource, letter sections
 * get their letter.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.contacts3.ContactsSection
import app.ui.binding.ItemContactsAlphabetLetterBinding
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsSectionType
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R

internal class ContactsAdapter : GenericAdapter2<ContactsSection, ItemContactsAlphabetLetterBinding>() {

    override fun createViewHolder(binding: ItemContactsAlphabetLetterBinding): ViewHolder<ContactsSection> {
        return SectionViewHolder(binding)
    }

    /**
     * attachToRoot is false, so parent only supplies layout params, and the root is attached to
     * parent later by whoever displays the holder.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemContactsAlphabetLetterBinding {
        return ItemContactsAlphabetLetterBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
    }

    internal inner class SectionViewHolder(private val binding: ItemContactsAlphabetLetterBinding) :
        ViewHolder<ContactsSection>(binding.root) {

        override fun bind(item: ContactsSection) {
            bindItem(item)
        }

        fun bindItem(data: ContactsSection) {
            // Section types other than SUGGESTIONS and LETTER leave the text untouched, so a
            // reused holder keeps its previous label.
            when(data.type) {
                ContactsSectionType.SUGGESTIONS -> {
                    binding.root.text = binding.root.context.getString(R.string.suggestions)
                }
                ContactsSectionType.LETTER -> {
                    binding.root.text = data.alphabetLetter
                }
                else -> {}
            }
        }
    }

}
