/*
 * Merges several result flows into one Boolean result: once every flow has emitted, each new set
 * of latest values gives Loading if any is loading, an error if any is not a success, else
 * Success(true).
 */
package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import result.Result2 as Result
import result.Result2.Error
import result.Result2.Loading
import result.Result2.Success

// Loading wins over everything; otherwise any result that is not a success turns into one error with the joined messages
internal fun combineTeamMemberResults (
    flows: Array<Flow<Result<*>>>
): Flow<Result<Boolean>> = combine (
    *flows
) { results: Array<Result<*>> ->

    var finalResponse: Result<Boolean> = Success(true)

    fun checkIsLoading () {
        for (result in results) {
            if (result is Loading) {
                finalResponse = Loading
                break
            }
        }
    }

    // Runs only when nothing is loading; e.g. [Success, Error("a"), Error("b")] becomes Error("a,
    // b"), joinToString using a comma and space.
    fun checkIsError () {
        if (results.all { it is Success }) return

        val errors = arrayListOf<String>()
        for (result in results) {
            val message = if (result is Error) result.message else null
            if (message != null) errors.add(message)
        }

        finalResponse = Error(message = errors.joinToString())
    }

    checkIsLoading()
    // Returning early keeps the error check from replacing Loading.
    if (finalResponse is Loading) return@combine finalResponse
    checkIsError()

    return@combine finalResponse
}
