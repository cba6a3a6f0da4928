package contactsrepository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.contacts.repository.model.RecentType
import contact.model.RecentContact
import kotlinx.coroutines.flow.Flow

interface ContactsRepository {
    suspend fun getRecentContacts(type: RecentType, tournamentId: String?): Flow<Result<List<RecentContact>>>
}
