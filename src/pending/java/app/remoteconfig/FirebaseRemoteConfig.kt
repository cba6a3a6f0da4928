package app.remoteconfig

import app.config.SubdivisionItem
import app.firebase.FirebaseInstance
import app.remoteconfig.FirebaseRemoteConfig

/**
 * The receiver only scopes the call; it is never read.
 */
inline fun FirebaseInstance.getFirebaseRemoteConfig(): FirebaseRemoteConfig =
    FirebaseRemoteConfig.getInstance()

/**
 * Applies init to a fresh builder, then builds the result.
 */
inline fun createRemoteConfigSettings(init: SubdivisionItem.Builder.() -> Unit): SubdivisionItem =
    SubdivisionItem.Builder().apply(init).build()
