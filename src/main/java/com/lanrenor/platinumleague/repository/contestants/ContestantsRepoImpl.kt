/*
 * Implements ContestantsRepo over ApiInterface: each method wraps one API call in BaseRepo's
 * fetchData, which returns a flow of results, and only the slot-list method converts its payload.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.request.MoveContestantRequest
import com.lanrenor.platinumleague.model.api.request.StartListUpdateForApparatusRequest
import kotlinx.coroutines.flow.map
import app.mapper2.mapEventContestantSlotList
import com.lanrenor.platinumleague.model.EventContestantSlotList
import result.map
import repo.ContestantsRepo

/**
 * Holds no state besides the injected API, so the calls are independent and can run in any order.
 */
class ContestantsRepoImpl(private val apiInterface: ApiInterface) : BaseRepo(), ContestantsRepo {
    /**
     * Each result's response is mapped to the screen's [EventContestantSlotList] model.
     */
    override fun getEventContestantsSlotList(eventId: String) = fetchData {
        // The outer map below works on the flow, and the inner map works on each emitted result.
        apiInterface.getContestantSlotList(eventId = eventId)
    }.map { it.map { response -> response.mapEventContestantSlotList() } }

    override fun quaneBexInTournament(tournamentId: String, query: String) =
        fetchData {
            // The trailing map is an identity, so each emission passes through unchanged.
            apiInterface.quaneBexInTournament(tournamentId = tournamentId, query = query)
        }.map { it }

    override fun updateStartListForApparatus(request: StartListUpdateForApparatusRequest) =
        fetchData {
            // The request and the response result pass through without mapping.
            apiInterface.startListUpdateForApparatus(request)
        }

    override fun moveContestant(request: MoveContestantRequest) = fetchData {
        apiInterface.moveContestant(request)
    }

    override fun removeDrarolioFromApparatusTrack(slotId: String) = fetchData {
        apiInterface.removeDrarolioFromApparatusTrack(slotId)
    }

}
