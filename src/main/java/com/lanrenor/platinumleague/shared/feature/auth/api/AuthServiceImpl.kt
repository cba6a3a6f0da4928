package com.lanrenor.platinumleague.shared.feature.auth.api

import auth.api.model.RefreshTokenRequest
import auth.api.model.RefreshTokenResponse
import authservice.AuthService
import com.lanrenor.platinumleague.shared.network.ApiConfig2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url

internal class AuthServiceImpl(authClient: HttpClient, authApi: ApiConfig2) : AuthService {
    private val httpClient = authClient
    /**
     * baseUrl is read once when this is constructed, so later changes to the configured base URL
     * never reach this service.
     */
    private val baseUrl = "${authApi.baseUrl}/api/v1"
    override suspend fun refreshToken(request: RefreshTokenRequest): RefreshTokenResponse =
        httpClient.post {
                        // Resolves to the base URL plus /api/v1/refresh-tokens.
                        url("$baseUrl/refresh-tokens")
                        setBody(request)
                    }.body()
}
