package com.lanrenor.platinumleague.repository.recorders

import app.mapper2.toTournamentRecorderList
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.TournamentRecorderList
import com.lanrenor.platinumleague.model.api.request.AddRecorderToTournamentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import recorders.RecordersRepo
import result.Result2 as Result
import result.map

class RecordersRepoImpl(
    private val apiInterface: ApiInterface
) : BaseRepo(), RecordersRepo {

    /**
     * Fetches the tournament's recorder list and converts the response with toTournamentRecorderList.
     */
    override fun fetchRecorders(tournamentId: String): Flow<Result<TournamentRecorderList>> = fetchData {
        apiInterface.getTournamentRecorderList(tournamentId)
    }.map { it.map { response -> response.toTournamentRecorderList() } }

    override fun addRecorder(request: AddRecorderToTournamentRequest): Flow<Result<Any>> = fetchData {
        apiInterface.addRecorderToTournament(request)
    }

    override fun removeRecorder(recordId: String, tournamentId: String): Flow<Result<Any>> = fetchData {
        apiInterface.removeRecorderFromTournament(recordId, tournamentId)
    }
}
