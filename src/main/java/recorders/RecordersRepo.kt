package recorders

import com.lanrenor.platinumleague.model.TournamentRecorderList
import com.lanrenor.platinumleague.model.api.request.AddRecorderToTournamentRequest
import kotlinx.coroutines.flow.Flow
import result.Result2

interface RecordersRepo {
    fun fetchRecorders(tournamentId: String): Flow<Result2<TournamentRecorderList>>

    fun addRecorder(request: AddRecorderToTournamentRequest): Flow<Result2<Any>>

    fun removeRecorder(recordId: String, tournamentId: String): Flow<Result2<Any>>
}
