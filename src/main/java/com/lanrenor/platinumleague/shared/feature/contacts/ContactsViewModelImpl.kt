/*
 * Builds the contact picker's list of sections and tracks which contacts the user has picked.
 * Countries load first, and recent contacts for the current action are then turned into one
 * suggestions section, while device contacts arrive through onContactsRead and are grouped by
 * letter. A combine over suggestions, device contacts and the selected ids sets each contact's
 * selection flag, emits the merged list to sections and caches it in allSections, which
 * setContactsQuery filters. Selection is kept twice: selectedNumbers holds ids that drive the
 * flags and the count, and selectedContacts holds the full records.
 */
package com.lanrenor.platinumleague.shared.feature.contacts

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.repository.model.RecentType
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import app.contacts3.ContactsSection
import contactsviewmodel.ContactsViewModel
import contactsrepository.ContactsRepository
import repository.CountryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import app.environment.randomUuid

internal class ContactsViewModelImpl(
    private val listAction: ContactsListAction,
    private val judgeRole: String?,
    private val tournamentId: String?,
    private val contactsRepository: ContactsRepository,
    private val countryRepository: CountryRepository,
) : ContactsViewModel() {

    /**
     * Holds the letter sections built from device contacts; suggestionsState holds the
     * recent-contacts section, which combine places first.
     */
    private val contactsState = MutableStateFlow<List<ContactsSection>>(emptyList())
    private val suggestionsState = MutableStateFlow<List<ContactsSection>>(emptyList())
    /**
     * Last merged list with selection flags applied; setContactsQuery searches this instead of the
     * two source states.
     */
    private var allSections: List<ContactsSection> = emptyList()
    private val sectionsEmitter: MutableSharedFlow<List<ContactsSection>> = createEventSharedFlow()
    override val sections: CFlow<List<ContactsSection>> = sectionsEmitter.asCFlow()

    override val selectedContacts: MutableList<SelectedContactInfo> = mutableListOf()
    /**
     * Holds contact ids, not phone numbers; its size feeds selectedNumbersFlow and its contents
     * decide every contact's isSelected flag.
     */
    private val selectedNumbers = MutableStateFlow<List<String>>(emptyList())
    override val selectedNumbersFlow: CFlow<Int> =
        selectedNumbers.map { it.size }.asCFlow()

    /**
     * AddAdmin and AddRecorder count as admin whatever the judge role is.
     */
    override val isAdminRole: Boolean
        get() {
            val role = judgeRole.orEmpty()

            val isAdminAction = listAction in listOf(
                ContactsListAction.AddAdmin,
                ContactsListAction.AddRecorder,
            )
            // AddJudge counts as an admin role only when the judge role contains "S"; a null role
            // never matches.
            return isAdminAction ||
                    (listAction == ContactsListAction.AddJudge &&
                            role.contains("S"))
        }

    private var countries: List<Country> = listOf()

    /**
     * Maps a key built from a recent contact's fields to a generated id, so a recent contact that
     * is emitted again keeps the same id and its id-based selection.
     */
    private val recentContactIds = mutableMapOf<String, String>()

    init {
        launch {
            // Loading is replaced by Loaded when the combined flow emits or when onContactsRead
            // runs.
            updateState(LoadState.Loading)

            countryRepository.getAllCountries().collectData {
                countries = it
                // Started from inside the country collection, so countries is already set when
                // recent contacts look up their country codes.
                getRecentContacts()
            }
        }

        launch {
            // Marks every contact whose id is among the selected ids as selected
            combine(
                suggestionsState,
                contactsState,
                selectedNumbers,
            ) { suggestions, contacts, selectedNumbers ->
                (suggestions + contacts).map { section ->
                    section.copy(
                        contacts = section.contacts.map {
                            // Matching is by id only, so with selectedNumbers ["a"] every contact
                            // with id "a" is flagged in any section.
                            it.copy(isSelected = selectedNumbers.contains(it.id))
                        },
                    )
                }
            }.collectLatest {
                updateState(LoadState.Loaded)
                // Runs on each change of any of the three states, so a new emission replaces any
                // filtered list that setContactsQuery emitted.
                sectionsEmitter.emit(it)
                allSections = it
            }
        }
    }

    private fun getRecentContacts() {
        launch {
            // The when has no else, so adding a ContactsListAction value needs a branch here;
            // recorders share the Admin recent list and editing shares the Contestant list.
            val type = when (listAction) {
                ContactsListAction.AddJudge -> RecentType.Judge
                ContactsListAction.AddAdmin -> RecentType.Admin
                ContactsListAction.AddRecorder -> RecentType.Admin
                ContactsListAction.AddContestant -> RecentType.Contestant
                ContactsListAction.EditContestant -> RecentType.Contestant
            }

            // A null tournament id is sent as an empty string.
            contactsRepository.getRecentContacts(type, tournamentId.orEmpty())
                .collectData { recentContactsData ->
                    val sections = recentContactsData.map { recentContact ->
                        val phones = if (recentContact.phoneNumber != null) {
                            // A contact without a number gets no phone entries, so
                            // setContactChecked later stores an empty phone number for it.
                            listOf(ContactInfo.PhoneNumber("Phone", recentContact.phoneNumber))
                        } else {
                            listOf()
                        }

                        ContactInfo(
                            id = recentContactIds.getOrPut(
                                "${recentContact.isMe}|${recentContact.countryCode}|${recentContact.phoneNumber}|" +
                                    "${recentContact.displayName}|${recentContact.firstName}|${recentContact.lastName}",
                            ) { randomUuid() },
                            isMe = recentContact.isMe,
                            isRecent = true,
                            displayName = recentContact.displayName,
                            firstName = recentContact.firstName,
                            lastName = recentContact.lastName,
                            phoneNumbers = phones,
                            photo = recentContact.avatarURI ?: "",
                            country = countries.find { it.code == recentContact.countryCode },
                            isSelected = false,
                        )
                    }
                    // An empty result leaves any earlier suggestions section in place.
                    if (sections.isNotEmpty()) {
                        suggestionsState.value =
                            listOf(
                                ContactsSection(
                                    type = ContactsSectionType.SUGGESTIONS,
                                    contacts = sections,
                                ),
                            )
                    }
                }
        }
    }

    /**
     * Adds or removes the id in selectedNumbers and the record in selectedContacts; the record
     * checks use SelectedContactInfo equality, not the id.
     */
    override fun setContactSelected(selectedContactInfo: SelectedContactInfo, isSelected: Boolean) {
        if (isSelected) {
            selectedNumbers.update {
                it.toMutableList().apply {
                    if (!this.contains(selectedContactInfo.id)) {
                        add(selectedContactInfo.id)
                    }
                }
            }

            if (!selectedContacts.contains(selectedContactInfo))
                selectedContacts.add(selectedContactInfo)
        } else {
            selectedNumbers.update {
                it.toMutableList().apply {
                    if (this.contains(selectedContactInfo.id)) {
                        remove(selectedContactInfo.id)
                    }
                }
            }
            if (selectedContacts.contains(selectedContactInfo))
                selectedContacts.remove(selectedContactInfo)
        }
    }

    /**
     * Unlike setContactSelected, unchecking removes the stored record found by id, so it works
     * even if its other fields differ.
     */
    override fun setContactChecked(contactInfo: ContactInfo, nickname: String, isChecked: Boolean) {
        if (!isChecked) {
            selectedNumbers.update { selectedContactsList ->
                selectedContactsList.toMutableList().apply {
                    if (contains(contactInfo.id))
                        remove(contactInfo.id)
                }
            }

            val selectedContact = selectedContacts.find { it.id == contactInfo.id }

            selectedContact?.let(selectedContacts::remove)
        } else {
            selectedNumbers.update {
                it.toMutableList().apply {
                    if (!contains(contactInfo.id))
                        add(contactInfo.id)
                }
            }

            // A recent contact keeps its photo value; any other contact stores the nickname
            // argument in the photo field.
            val selectedNickname = if (contactInfo.isRecent) {
                contactInfo.photo
            } else {
                nickname
            }

            val selectedContactInfo = SelectedContactInfo(
                id = contactInfo.id,
                firstName = contactInfo.firstName,
                lastName = contactInfo.lastName,
                country = contactInfo.country,
                phoneNumber = contactInfo.phoneNumbers.firstOrNull()?.number ?: "",
                photo = selectedNickname,
                isRecent = contactInfo.isRecent,
                null,
            )

            // Equality is checked on the whole record, so a second check with a different nickname
            // adds another record with the same id.
            if (!selectedContacts.contains(selectedContactInfo))
                selectedContacts.add(selectedContactInfo)
        }
    }

    override fun onContactsRead(contacts: List<ContactInfo>) {
        launch {
            updateState(LoadState.Loaded)
            // Groups the contacts into sections by the upper-cased first letter of the display name
            flowOf(contacts)
                .map {
                    // A contact with an empty display name gets a null key, which becomes the
                    // letter "", so names "bob", "Alice" and "" give sections "", "A", "B".
                    it.groupBy { it.displayName.firstOrNull()?.toString()?.uppercase() }
                        .map {
                            ContactsSection(
                                alphabetLetter = it.key ?: "",
                                contacts = it.value,
                            )
                        }
                        .sortedBy { it.alphabetLetter }
                }
                .take(1)
                .flowOn(Dispatchers.Default)
                .collect { contactsState.value = it }
        }
    }

    override fun setContactsQuery(query: String) {
        launch {
            // Matching is a case-insensitive substring test on displayName, and a blank query
            // shows allSections unchanged.
            val filteredSections = if (query.isNotBlank()) {
                allSections.map { section ->
                    section.copy(contacts = section.contacts.filter {
                        it.displayName.lowercase().contains(query.lowercase())
                    })
                }
            } else {
                allSections
            }
            // Sections left with no contacts are dropped, and allSections itself is not changed,
            // so clearing the query brings back the full list.
            sectionsEmitter.emit(filteredSections.filter { it.contacts.isNotEmpty() })
        }
    }

    /**
     * True only when the contact has two or more phone numbers.
     */
    override fun hasMultiplePhones(contactInfo: ContactInfo): Boolean =
        contactInfo.phoneNumbers.size > 1
}
