/*
 * On each call, fetches the session store or the score repository from the global Koin context,
 * passing the requested type followed by two null arguments.
 */
package app.di.providers

import app.session.SessionStore
import repository.ScoreRepository

import app.di.context.KoinContext

object ServiceProvider {
    fun getSessionStore(): SessionStore =
        KoinContext.instance
            .get()
            .h()
            .d()
            .e(SessionStore::class, null, null)

    fun getScoreRepository(): ScoreRepository =
        KoinContext.instance
            .get()
            .h()
            .d()
            .e(ScoreRepository::class, null, null)
}
