package events

import com.lanrenor.platinumleague.model.EditCompetitionDetails
import kotlinx.coroutines.flow.Flow
import result.Result2

interface EventsRepo {
    fun getCompetitionDetailsForEdit(eventId: String): Flow<Result2<Any?>>

    fun editCompetitionDetails(eventId: String, details: EditCompetitionDetails): Flow<Result2<Any?>>

    fun getTournamentManage(tournamentId: String): Flow<Result2<Any?>>
}
