/*
 * Wraps three remote calls on apiInterface as cold flows of Result2 values. Each method builds a
 * suspend lambda for its request, and the flow runs it only when collected. It emits Loading first
 * and then one outcome: Success for 2xx and 3xx responses, the converted error for other codes, or
 * toErrorResult for a thrown exception after CrashLogger records it. The upstream work, including
 * Gson parsing and the catch handler, runs on Dispatchers.IO. Only the competition details read
 * maps its body into a model; the other two pass the raw body through.
 */
package com.lanrenor.platinumleague.repository.events

import app.mapper2.mapCompetitionDetails
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.EditCompetitionDetails
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.mapper2.toEditCompetitionDetailsRequest
import logging.CrashLogger
import events.EventsRepo
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class EventsRepoImpl(
    private val apiInterface: ApiInterface
) : BaseRepo(), EventsRepo {

    override fun getCompetitionDetailsForEdit(eventId: String): Flow<Result2<Any?>> {
        // Calling the method only stores the request; nothing is sent until the returned flow is
        // collected, and each new collection sends it again.
        val block: suspend () -> Response<*> = {
            apiInterface.getCompetitionDetailsForEdit(eventId)
        }
        // start message is only built, not logged
        "FetchData started: ${block.javaClass.name}"
        return flow<Result2<Any?>> {
            emit(Result2.Loading)
            val response = block()
            if (response.isSuccessful) {
                val headers = response.headers()
                // A null body or one of another type makes this cast throw, and the catch below
                // then emits an error result, so collectors see Loading followed by that error.
                emit(Result2.Success((response.body() as CompetitionDetailsForEditResponse).mapCompetitionDetails(), headers.getSubscriptionChannel()))
            }
            else {
                // isSuccessful covers only 2xx, so redirect codes land here and are still reported
                // as Success, with a body parsed by Gson into a generic value. For example, 304
                // emits Success with that parsed body, while 404 goes to toResultError.
                if (response.code() in 300..399) {
                    val body = Gson().fromJson(
                        response.errorBody()?.charStream(),
                        Any::class.java
                    )
                    val headers = response.headers()
                    emit(Result2.Success(body, headers.getSubscriptionChannel()))
                } else {
                    emit(response.toResultError())
                }
            }
        }.catch { error ->
            CrashLogger.log(error)
            // catch only sees exceptions from the builder above it, such as a failed request or
            // cast; an exception thrown by a downstream collector while it handles a value is not
            // caught here.
            emit(this@EventsRepoImpl.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .map { it }
    }

    /**
     * The details are converted to the request model inside the lambda, so that mapping runs on
     * Dispatchers.IO at collection time; the response body is emitted unmapped and may be null.
     */
    override fun editCompetitionDetails(
        eventId: String,
        details: EditCompetitionDetails
    ): Flow<Result2<Any?>> {
        val block: suspend () -> Response<*> = {
            apiInterface.editCompetitionDetails(
                eventId,
                details.toEditCompetitionDetailsRequest()
            )
        }
        // start message is only built, not logged
        "FetchData started: ${block.javaClass.name}"
        return flow<Result2<Any?>> {
            emit(Result2.Loading)
            val response = block()
            if (response.isSuccessful) {
                val headers = response.headers()
                emit(Result2.Success(response.body(), headers.getSubscriptionChannel()))
            }
            else {
                if (response.code() in 300..399) {
                    val body = Gson().fromJson(
                        response.errorBody()?.charStream(),
                        Any::class.java
                    )
                    val headers = response.headers()
                    emit(Result2.Success(body, headers.getSubscriptionChannel()))
                } else {
                    emit(response.toResultError())
                }
            }
        }.catch { error ->
            CrashLogger.log(error)
            emit(this@EventsRepoImpl.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .map { it }
    }
    /**
     * Same steps as editCompetitionDetails, with a read request keyed by tournamentId.
     */
    override fun getTournamentManage(
        tournamentId: String
    ): Flow<Result2<Any?>> {
        val block: suspend () -> Response<*> = {
            apiInterface.getTournamentManage(
                tournamentId
            )
        }
        // start message is only built, not logged
        "FetchData started: ${block.javaClass.name}"
        return flow<Result2<Any?>> {
            emit(Result2.Loading)
            val response = block()
            if (response.isSuccessful) {
                val headers = response.headers()
                emit(Result2.Success(response.body(), headers.getSubscriptionChannel()))
            }
            else {
                if (response.code() in 300..399) {
                    val body = Gson().fromJson(
                        response.errorBody()?.charStream(),
                        Any::class.java
                    )
                    val headers = response.headers()
                    emit(Result2.Success(body, headers.getSubscriptionChannel()))
                } else {
                    emit(response.toResultError())
                }
            }
        }.catch { error ->
            CrashLogger.log(error)
            emit(this@EventsRepoImpl.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .map { it }
    }
}
