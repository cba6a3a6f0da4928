/*
 * Exposes team operations as flows. Each single-call method wraps its API call in fetchData, which
 * emits Loading and then a success or error result on the IO dispatcher. Three of the methods cast
 * the result to its response type and map it to a model. Adding several members combines one flow
 * per contestant into a single status.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest
import com.lanrenor.platinumleague.model.api.request.CreateTeamRequest
import com.lanrenor.platinumleague.model.api.request.SaveTeamFormatRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.CrashLogger
import app.teams.di.TeamsService
import result.Result2 as Result
import result.map
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse
import com.lanrenor.platinumleague.model.api.response.TeamCandidateListResponse
import app.mapper2.toTeamCandidateList
import retrofit2.Response

class TeamsRepoImpl(private val apiInterface: ApiInterface): BaseRepo(), TeamsService {

    override fun createTournamentTeam(eventId: String, teamName: String): Flow<Result<*>> {
        return fetchData {
            apiInterface.createTournamentTeam(CreateTeamRequest(eventId, teamName))
        }
    }

    override fun getTeamManageList(eventId: String): Flow<Result<*>> {
        return fetchData {
            apiInterface.getTournamentTeamManageList(eventId)
        }.map { result -> (result as Result<TeamManageListResponse>).map(TeamManageListTransform) }
    }

    override fun addTeamMembers(teamId: String, contestantIds: List<String>): Flow<Result<*>> {
        // combine emits only after every member flow has emitted, then again on each update. For
        // example, two contestants whose latest results are [Success, Loading] report Loading;
        // once both are Success, the first one is reported.
        return combine(*contestantIds.map { contestantId ->
            addTeamMember(teamId, AddContestantToTeamRequest(contestantId))
        }.toTypedArray()) { results ->
            // Reports the first request that has not succeeded yet
            results.firstOrNull { it !is Result.Success } ?: results.first()
        }
    }

    override fun getTeamDetails(teamId: String): Flow<Result<*>> {
        return fetchData {
            apiInterface.getTeamDetails(teamId)
        }.map { result -> (result as Result<TeamDetailsResponse>).map(TeamDetailsMapping) }
    }

    override fun saveTeamFormat(eventId: String, top: Int?, topP: Int?): Flow<Result<*>> {
        return fetchData {
            // A missing top or topP is sent as 0.
            apiInterface.saveTeamFormat(eventId, SaveTeamFormatRequest(top?:0, topP?:0))
        }.map { result -> result }
    }

    override fun addTeamMember(
        teamId: String,
        data: AddContestantToTeamRequest
    ): Flow<Result<*>> {
        return fetchData {
            apiInterface.addTeamContestant(teamId, data)
        }.map { result -> result }
    }

    override fun getTeamCandidateList(tournamentTeamId: String): Flow<Result<*>> {
        return fetchData {
            apiInterface.getTournamentTeamCandidateList(tournamentTeamId)
        }.map { result -> (result as Result<TeamCandidateListResponse>).map { it.toTeamCandidateList() } }
    }

}

/**
 * Builds the shared request flow: the inner flow fetches and turns a thrown request into a logged
 * error result, and the collector relays each item to the outer flow.
 */
private fun BaseRepo.fetchData(request: suspend () -> Response<*>): Flow<Result<Any?>> {
    val name = request.javaClass.name
    // The start message is built without being logged
    "FetchData started: $name"
    // The outer catch only logs a failure that escapes the inner handling; the flow then ends
    // without emitting an error.
    return flow {
        // Holds the data of the latest success seen during this collection.
        val savedValue = Ref.ObjectRef<Any?>()
        flow<Result<Any?>> { fetchFromRemote(request) }
            .catch { emitFetchError(this@fetchData, it) }
            .collect(AddTeamMemberCollector(this, savedValue))
    }.catch { CrashLogger.logError(it) }
        .flowOn(Dispatchers.IO)
}
