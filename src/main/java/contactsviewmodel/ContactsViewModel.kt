package contactsviewmodel

import app.contacts3.ContactsSection
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo

abstract class ContactsViewModel : BaseViewModel() {
    abstract val sections: CFlow<List<ContactsSection>>
    abstract val selectedContacts: MutableList<SelectedContactInfo>
    abstract val selectedNumbersFlow: CFlow<Int>
    abstract val isAdminRole: Boolean

    abstract fun setContactSelected(selectedContactInfo: SelectedContactInfo, isSelected: Boolean)
    abstract fun setContactChecked(contactInfo: ContactInfo, nickname: String, isChecked: Boolean)
    abstract fun onContactsRead(contacts: List<ContactInfo>)
    abstract fun setContactsQuery(query: String)
    abstract fun hasMultiplePhones(contactInfo: ContactInfo): Boolean
}
