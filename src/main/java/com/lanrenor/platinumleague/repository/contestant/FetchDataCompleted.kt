/*
 * Completion callback whose parameters match the action of kotlinx onCompletion: the collector and
 * the terminating cause, which is null when the flow ended normally. It keeps the request function
 * only to name its class in a message.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

class FetchDataCompleted(
    val function: suspend () -> Response<AddingContestantToEventOptionsResponse>
) : suspend (FlowCollector<Result2<AddingContestantToEventOptionsResponse>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result2<AddingContestantToEventOptionsResponse>>, cause: Throwable?) {
        // The log message is built but not written anywhere
        val message = "FetchData completed: ${function::class.java.name}"
    }
}
