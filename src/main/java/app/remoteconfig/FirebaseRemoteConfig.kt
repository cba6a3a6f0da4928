/*
 * Kotlin shortcuts for Firebase Remote Config. One returns the default app's singleton instance,
 * and the other builds settings by running a block on a fresh builder.
 */
package app.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

inline fun Firebase.getFirebaseRemoteConfig(): FirebaseRemoteConfig =
    FirebaseRemoteConfig.getInstance()

inline fun createRemoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
