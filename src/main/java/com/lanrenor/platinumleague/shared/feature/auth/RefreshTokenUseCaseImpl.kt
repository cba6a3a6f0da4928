/*
 * Returns a usable access token from the auth repository, calling the auth service to refresh it
 * when the stored token has expired or a refresh is forced. Calls run on the IO dispatcher, and an
 * atomic flag lets only one check or refresh run at a time. A missing refresh token or a client
 * error clears the tokens and triggers the logout source; other failures just return null.
 */
package com.lanrenor.platinumleague.shared.feature.auth

import auth.api.model.RefreshTokenRequest
import app.auth.TokenExpiryChecker
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import auth.model.AuthRepository
import app.flag.AtomicFlag
import logging.AppLogger
import app.flow2.FlowLoader
import app.flow2.FlowSource
import authservice.AuthService

class RefreshTokenUseCaseImpl(
    private val authService: AuthService,
    private val authTokensSource: AuthRepository,
    private val jwtDecoder: TokenExpiryChecker,
    private val forceLogoutSource: FlowSource,
) : FlowLoader {
    /**
     * Set while one call checks or refreshes tokens; every branch of reTokenOnce clears it before
     * returning, so waiting callers can proceed.
     */
    private val refreshGate = AtomicFlag(false)

    /**
     * Clears stored tokens and releases the gate before signalling the logout source.
     */
    private suspend fun forceLogout() {
        authTokensSource.clear()
        refreshGate.setFlag(false)
        forceLogoutSource.load()
    }

    override suspend fun load(): String? {
        return reload(forceRefresh = false)
    }

    override suspend fun reload(forceRefresh: Boolean): String? = withContext(Dispatchers.IO) {
        reTokenOnce(forceRefresh)
    }

    /**
     * Waiting callers poll once a second, so a queued call can find a token another call just
     * saved and return it without refreshing again.
     */
    private suspend fun reTokenOnce(forceRefresh: Boolean): String? {
        // Wait until no other refresh holds the gate
        while (!refreshGate.compareAndSetFlag(false, true)) {
            delay(1000)
        }
        val currentAccessToken = authTokensSource.accessToken
        val refreshToken = authTokensSource.refreshToken
        // && binds tighter than ||, so forceRefresh refreshes even with no access token; with a
        // null access token and forceRefresh false, nothing is refreshed and null is returned.
        val needsRefresh =
            currentAccessToken != null && jwtDecoder.isExpired(currentAccessToken, 0) || forceRefresh
        return when {
            !needsRefresh -> {
                refreshGate.setFlag(false)
                if (currentAccessToken != null) {
                    AppLogger.info("TOKEN: Auth Token Valid")
                    currentAccessToken
                } else {
                    // No access token means that there is no session
                    AppLogger.info("TOKEN: Auth Token No Session")
                    null
                }
            }

            refreshToken == null -> {
                AppLogger.error("TOKEN: Token refresh failed - refresh token is null")
                forceLogout()
                null
            }

            else -> try {
                try {
                    val response = authService.refreshToken(RefreshTokenRequest(refreshToken))

                    authTokensSource.saveAccessToken(response.accessToken)
                    authTokensSource.saveRefreshToken(response.refreshToken)
                    refreshGate.setFlag(false)

                    AppLogger.info("TOKEN: Auth Token Refreshed")

                    response.accessToken
                } catch (e: ClientRequestException) {
                    AppLogger.error("TOKEN: Token refresh failed - ${e.message}", e)
                    forceLogout()
                    null
                } catch (e: Exception) {
                    AppLogger.error("TOKEN: Token refresh failed - ${e.message}", e)
                    refreshGate.setFlag(false)
                    null
                }
            } finally {
                refreshGate.setFlag(false)
            }
        }
    }
}
