/*
 * Decides whether a token has expired by parsing it as a JWT and allowing leeway seconds of
 * tolerance.
 */
package app.version

import app.auth.TokenExpiryChecker
import com.auth0.android.jwt.JWT

class JwtExpiryChecker : TokenExpiryChecker {
    override fun isExpired(token: String, leeway: Int): Boolean {
        return JWT(token).isExpired(leeway.toLong())
    }
}
