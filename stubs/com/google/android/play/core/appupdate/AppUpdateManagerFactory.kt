// Stand-in for the entry point of Play's in-app update library (com.google.android.play:app-update is served, but
// its manager asks Google Play, which isn't here). create() hands out the library's own FakeAppUpdateManager, one per
// application: it answers "no update" until a test's own call (setUpdateAvailable) makes one available.
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

object AppUpdateManagerFactory {
    private var manager: Pair<Context, FakeAppUpdateManager>? = null

    @JvmStatic
    @Synchronized
    fun create(context: Context): AppUpdateManager {
        val app = context.applicationContext
        manager?.takeIf { it.first === app }?.let { return it.second }
        return FakeAppUpdateManager(app).also { manager = app to it }
    }
}
