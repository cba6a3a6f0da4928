// Stand-in for gitlive's firebase-auth (dev.gitlive.firebase.auth; its Android side needs Google's firebase-auth,
// not served): a plain sign-in service. Signing in with a custom token makes a current user whose uid is that
// token; signOut clears it.
package dev.gitlive.firebase.auth

import dev.gitlive.firebase.Firebase

private val defaultAuth = FirebaseAuth()

val Firebase.auth: FirebaseAuth get() = defaultAuth

class FirebaseAuth internal constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    suspend fun signInWithCustomToken(token: String): AuthResult =
        AuthResult(FirebaseUser(token).also { currentUser = it })

    suspend fun signOut() {
        currentUser = null
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)
