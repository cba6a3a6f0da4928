/*
 * When a start-login result succeeds, this registers the user's phone number through
 * impl.registerUserOnUserCom with true; loading and error results do nothing.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import result.Result2

private class StartLoginResultHandler(
    private val startLoginId: String,
    private val channelName: String,
    private val impl: AuthRepoImpl,
) {
    suspend fun handle(it: Result2<StartLoginResponse?>) {
        if (it is Result2.Success) {
            // An id that already contains "+" is used as is; otherwise channelName is prefixed, so
            // channel "+1" and id "555" give "+1555".
            val phone = if (startLoginId.contains("+")) startLoginId else channelName + startLoginId
            impl.registerUserOnUserCom(phone, true)
        }
    }
}
