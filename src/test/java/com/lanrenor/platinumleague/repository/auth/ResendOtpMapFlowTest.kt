package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

class ResendOtpMapFlowTest {
    @Test
    fun aSuccessBecomesTrueWithItsChannelWhileLoadingAndErrorsPassInOrder() = runBlocking {
        val error = Result2.Error("expired", code = 410)
        val out = ResendOtpMapFlow(flowOf(Result2.Loading, Result2.Success(mapOf("sent" to 1), "otp-channel"), error)).toList()
        assertEquals(listOf(Result2.Loading, Result2.Success(true, "otp-channel"), error), out)
    }
}
