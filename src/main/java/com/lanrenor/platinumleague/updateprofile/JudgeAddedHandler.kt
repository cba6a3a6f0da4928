/*
 * Forwards a successful result's data to the producer's channel as Result2.Success, suspending
 * while the channel cannot accept it.
 */
package com.lanrenor.platinumleague.updateprofile

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.channels.ProducerScope
import result.Result2

class JudgeAddedHandler(private val producer: ProducerScope<Result2<Any?>>) {
    suspend operator fun invoke(result: Result.Success<*>) =
        producer.send(Result2.Success(result.data))
}
