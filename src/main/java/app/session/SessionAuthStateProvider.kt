/*
 * Exposes the session store's login flag and user id as an AuthStateProvider.
 */
package app.session

import auth.model.AuthStateProvider

class SessionAuthStateProvider(
    private val session: SessionStore
) : AuthStateProvider {
    override fun isLoggedIn(): Boolean = session.isLoggedIn()

    override fun getUserId(): String = session.getUserId()
}
