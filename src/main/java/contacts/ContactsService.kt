package contacts

import contacts.model.RecentContactResponse
import kotlinx.coroutines.flow.Flow

interface ContactsService {
    suspend fun fetchRecentContacts(tournamentId: String, contactType: String): Flow<List<RecentContactResponse>>
}
