/*
 * Exposes contestant operations as Flows of Result, each built by fetchData around one
 * ApiInterface call, then reshaped per operation: mapped with a mapping object, wrapped in
 * EditContestantDetailsFlow, or passed through unchanged.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.request.AddContestantToEventRequest
import com.lanrenor.platinumleague.model.api.request.UpdateContestantRequest
import app.contestant.repo.ContestantRepo
import repository.CountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.map
import result.Result2 as Result

/**
 * countriesRepo is public, so the EditContestantDetailsFlow that receives this repository can
 * reach it.
 */
class ContestantRepoImpl(
    private val apiInterface: ApiInterface,
    val countriesRepo: CountryRepository
) : BaseRepo(), ContestantRepo {
    /**
     * Each emitted Result is mapped to the adding-contestant options.
     */
    override fun fetchAddContestantOptions(eventId: String): Flow<Result<*>> = fetchData {
        apiInterface.getAddingContestantToEvent(eventId)
    }.map { result -> result.map(AddingContestantOptionsMapping) }

    // Contestant details are resolved against the countries repository
    override fun fetchContestantEditDetails(eventId: String, contestantId: String): Flow<Result<*>> = EditContestantDetailsFlow(fetchData {
        apiInterface.getEditContestantDetails(eventId, contestantId)
    }, this)

    /**
     * Each emitted Result is passed through ContestantIdExtractor, so subscribers receive what it
     * extracts rather than the raw response.
     */
    override fun addContestantToEvent(request: AddContestantToEventRequest): Flow<Result<*>> = fetchData {
        apiInterface.addContestantToEvent(request)
    }.map { result -> result.map(ContestantIdExtractor) }

    /**
     * There is no mapping step here, so callers see the Result from fetchData as it is.
     */
    override fun updateContestant(request: UpdateContestantRequest, contestantId: String): Flow<Result<*>> =
        fetchData {
            apiInterface.updateContestant(contestantId = contestantId, body = request)
        }
}
