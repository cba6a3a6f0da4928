/*
 * Bridges the app session to Firebase Auth: login signs in with a custom token taken from a local
 * store or fetched from the backend, and logout clears that store and signs out. Firebase.auth is
 * resolved lazily on first use.
 */
package com.lanrenor.platinumleague.shared.firebase

import app.firebase.FirebaseAuthService
import app.firebase.FirebaseToken
import firebase.FirebaseTokenService
import app.firebase.FirebaseTokenStore
import logging.AppLogger
import auth.model.AuthStateProvider
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth

class KMFirebaseAuthImpl(
    private val firebaseTokenService: FirebaseTokenService,
    private val firebaseTokenStore: FirebaseTokenStore,
    private val sessionProvider: AuthStateProvider,
) : FirebaseAuthService {
    private val auth by lazy { Firebase.auth }

    // Returns the stored token, or fetches a new one and stores it.
    private suspend fun getFirebaseToken(): FirebaseToken {
        val token = firebaseTokenStore.get()
        return token ?: firebaseTokenService.getFirebaseToken().also {
            firebaseTokenStore.save(it)
        }
    }

    override fun isLoggedIn(): Boolean = auth.currentUser != null

    override suspend fun login(force: Boolean) {
        val hasSession = sessionProvider.isLoggedIn()
        // force lets a caller sign in even when the app reports no session; otherwise a missing
        // session also tears down any Firebase user.
        if (!hasSession && !force) {
            AppLogger.info("FIREBASE: Session not present, LOGOUT")
            logout()
            return
        }

        auth.currentUser?.let {
            AppLogger.info("FIREBASE: Existing user > ${it.uid}")
            return
        }

        try {
            val token = getFirebaseToken()
            val result = auth.signInWithCustomToken(token.value)

            AppLogger.info("FIREBASE: Login result > ${result.user?.uid}")
        } catch (t: Throwable) {
            AppLogger.error("FirebaseAuth login fail", t)
            firebaseTokenStore.clear()
        }
    }

    override suspend fun logout() {
        AppLogger.info("FIREBASE: LOGOUT")
        firebaseTokenStore.clear()
        // The token store is cleared before signOut, so a sign-out failure still leaves no cached
        // token.
        try {
            auth.signOut()
        } catch (t: Throwable) {
            AppLogger.error("FirebaseAuth logout fail", t)
        }
    }
}
