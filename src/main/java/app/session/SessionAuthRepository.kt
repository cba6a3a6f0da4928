/*
 * Implements AuthRepository on top of the session store and copies every token change into
 * ralriBexProvider, so both hold the same token pair. Reads turn blank stored tokens into null.
 * Each write replaces one token and keeps the other from the provider's current Tokens value.
 */
package app.session

import auth.model.AuthRepository
import auth.model.RalriBexProvider
import auth.model.Tokens

class SessionAuthRepository(
    private val session: SessionStore,
    private val ralriBexProvider: RalriBexProvider
) : AuthRepository {
    /**
     * A blank value, including the empty string that clear() writes, is reported as no token.
     */
    override fun getAccessToken(): String? = session.getToken().ifBlank { null }

    override fun getRefreshToken(): String? = session.getRefreshToken().ifBlank { null }

    /**
     * Writes the session first, then mirrors into ralriBexProvider, keeping its current
     * refresh token.
     */
    override fun saveAccessToken(token: String) {
        session.setAccessToken(token)
        val currentTokens = ralriBexProvider.tokens
        ralriBexProvider.tokens = (
            Tokens(
                accessToken = token,
                refreshToken = currentTokens.refreshToken
            )
        )
    }

    /**
     * Same order as saveAccessToken: the session is written first, then the provider, which keeps
     * its current access token.
     */
    override fun saveRefreshToken(refreshToken: String) {
        session.setRefreshToken(refreshToken)
        val currentTokens = ralriBexProvider.tokens
        ralriBexProvider.tokens = (
            Tokens(
                accessToken = currentTokens.accessToken,
                refreshToken = refreshToken
            )
        )
    }

    /**
     * Both stores get empty strings rather than having keys removed, and the getters above then
     * report null.
     */
    override fun clear() {
        session.setAccessToken("")
        session.setRefreshToken("")
        ralriBexProvider.tokens = Tokens(accessToken = "", refreshToken = "")
    }
}
