/*
 * Builds a StartLoginRequest from the five stored strings and sends it through
 * repo.authInterface.startLogin whenever invoked. As a suspend function object, it fits where a
 * suspend () -> Response is expected.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.auth.request.StartLoginRequest
import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import retrofit2.Response

class StartLoginCall(
    private val repo: AuthRepoImpl,
    private val statusType: String,
    private val signInBy: String,
    private val emailPhone: String,
    private val appId: String,
    private val message: String
) : suspend () -> Response<StartLoginResponse> {
    override suspend fun invoke(): Response<StartLoginResponse> {
        // A new request is built on every invoke, so repeated calls resend the same five values.
        return repo.authInterface.startLogin(
            StartLoginRequest(
                statusType,
                signInBy,
                emailPhone,
                appId,
                message
            )
        )
    }
}
