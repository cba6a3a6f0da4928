/*
 * Exposes tournament admin operations as flows of Result: removing and listing admins go through
 * the inherited fetchData wrapper, and the list response is then mapped into a
 * TournamentAdminList, while adding an admin calls the API directly and turns the response's
 * success flag into a Boolean result.
 */
package com.lanrenor.platinumleague.repository.admins

import app.admins.repo.AdminsRepo
import result.Result2 as Result
import result.map
import app.mapper2.toTournamentAdminList
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.TournamentAdminList
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AdminsRepoImpl(
    private val apiInterface: ApiInterface
): BaseRepo(), AdminsRepo {

    override fun removeAdminFromTournament(adminId: String, tournamentId: String): Flow<Result<Any>> = fetchData {
        apiInterface.removeAdminFromTournament (adminId, tournamentId)
    }

    /**
     * The outer map transforms the flow, and the inner result map applies toTournamentAdminList to
     * the payload of each emitted Result.
     */
    override fun getTournamentAdminList(tournamentId: String): Flow<Result<TournamentAdminList>> = fetchData {
        apiInterface.getTournamentAdminList(tournamentId)
    }.map { it.map { response -> response.toTournamentAdminList() } }

    override fun addAdminToTournament(request: AddAdminToTournamentRequest): Flow<Result<Boolean>> = flow {
        val response = apiInterface.addAdminToTournament(request)
        // A failed response emits Error without details, so callers see only success or failure;
        // an exception thrown by the API call is not caught here and propagates to the flow's
        // collector.
        if(response.isSuccessful) emit(Result.Success(true))
        else emit(Result.Error())
    }

}
