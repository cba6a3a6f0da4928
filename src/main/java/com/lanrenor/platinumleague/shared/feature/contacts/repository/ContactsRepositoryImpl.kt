/*
 * Fetches the recent contacts for one role and tournament through the contacts service, then
 * converts a successful list with mapList.
 */
package com.lanrenor.platinumleague.shared.feature.contacts.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.feature.contacts.repository.model.RecentType
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import app.mapper.mapList
import contactsrepository.ContactsRepository
import contacts.ContactsService

class ContactsRepositoryImpl(
    private val contactsService: ContactsService
) : ContactsRepository {

    /**
     * A null tournamentId is sent as an empty string, and the role as its lowercase name, so Judge
     * is sent as judge.
     */
    override suspend fun getRecentContacts(type: RecentType, tournamentId: String?) =
        fetchWithSubscription { contactsService.fetchRecentContacts(tournamentId.orEmpty(), type.name.lowercase()) }.mapSuccess { list ->
            list.mapList()
        }
}
