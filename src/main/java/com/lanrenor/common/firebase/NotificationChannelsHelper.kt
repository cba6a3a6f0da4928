package com.lanrenor.common.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The app's notification channels; a channel's id and name are its constant's name. */
object NotificationChannelsHelper {
    enum class Channel { general }

    /** Called once by the Application so that notifications posted to a channel are shown. */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java)
        Channel.values().forEach {
            manager.createNotificationChannel(NotificationChannel(it.name, it.name, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
