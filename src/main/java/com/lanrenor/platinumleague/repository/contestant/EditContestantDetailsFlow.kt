/*
 * Adapts a flow of edit-details responses into a flow of edit-details models by routing every
 * upstream value through EditContestantDetailsCollector.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.EditContestantDetails
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class EditContestantDetailsFlow(
    private val upstream: Flow<Result2<EditContestantDetailsResponse>>,
    private val repo: ContestantRepoImpl,
) : Flow<Result2<EditContestantDetails>> {

    override suspend fun collect(collector: FlowCollector<Result2<EditContestantDetails>>) {
        // Nothing runs until collect is called, and each collection builds a fresh collector over
        // a new upstream collection.
        upstream.collect(EditContestantDetailsCollector(collector, repo))
    }
}
