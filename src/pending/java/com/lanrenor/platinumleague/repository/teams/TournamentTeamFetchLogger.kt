/*
 * A function type with a FlowCollector receiver and a nullable Throwable, the shape that
 * Flow.onCompletion takes, which logs the fetch lambda's class name.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import timber.log.Timber

class TournamentTeamFetchLogger(private val function: suspend () -> Response<*>) :
    suspend FlowCollector<Result2<*>>.(Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result2<*>>, error: Throwable?) {
        // The message is the same whether the error is null or not.
        Timber.d("FetchData completed: ${function::class.java.name}")
    }
}
