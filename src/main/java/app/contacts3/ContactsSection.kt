/*
 * Holds one section of a contact list: its section type, which defaults to LETTER, the letter that
 * heads it, and the contacts it contains.
 */
package app.contacts3

import com.lanrenor.platinumleague.shared.feature.contacts.ContactsSectionType
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo

data class ContactsSection(
    val type: ContactsSectionType = ContactsSectionType.LETTER,
    val alphabetLetter: String = "",
    val contacts: List<ContactInfo>
)
