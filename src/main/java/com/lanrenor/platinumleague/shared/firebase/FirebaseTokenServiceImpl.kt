/*
 * Fetches a Firebase custom token from the backend with a GET request and deserializes the
 * response body into FirebaseToken.
 */
package com.lanrenor.platinumleague.shared.firebase

import app.firebase.FirebaseToken
import firebase.FirebaseTokenService
import com.lanrenor.platinumleague.shared.network.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

class FirebaseTokenServiceImpl(
    private val domainClient: HttpClient,
    private val api: ApiConfig,
) : FirebaseTokenService {
    override suspend fun getFirebaseToken(): FirebaseToken {
        val response =
            domainClient.request("${api.baseUrl}/api/v1/firebase-token") {
                method = HttpMethod.Get
            }.body<FirebaseToken>()

        return response
    }
}
