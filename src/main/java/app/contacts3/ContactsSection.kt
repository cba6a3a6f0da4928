package app.contacts3

import com.lanrenor.platinumleague.shared.feature.contacts.ContactsSectionType

/**
 * Entries are typed as Any, so readers must check or cast each contact.
 */
data class ContactsSection(
    val type: ContactsSectionType = ContactsSectionType.LETTER,
    val alphabetLetter: String = "",
    val contacts: List<Any>
)
