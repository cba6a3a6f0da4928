/*
 * Receives push messages while the user is logged in, lets the UserCom SDK take any message it
 * claims, then filters the rest by targeting fields and posts a notification. Data goes from
 * onMessageReceived through matchesTargeting and canHandle, then to showUpdateNotification when
 * type is "update" or to showLinkNotification otherwise. Both of those build a PendingIntent and
 * pass it to showNotification, which loads an optional image with Glide and posts only when
 * notification permission is granted. onNewToken sets the firebase-sent flag in DevicePreferences
 * back to false.
 */
package com.lanrenor.common.firebase

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import logging.CrashLogger
import app.session.DevicePreferences
import app.session.SessionStore
import app.session.SharedPreferencesSession
import com.lanrenor.platinumleague.splashscreen.SplashscreenActivity
import com.bumptech.glide.Glide
import com.elevien.R
import com.google.firebase.messaging.RemoteMessage
import com.user.sdk.UserCom
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject

@AndroidEntryPoint
class MyFirebaseMessagingService : HiltMessagingService() {

    companion object {

    }

    /**
     * Injected by Hilt before any callback runs; read for the login state and for the user id used
     * in targeting.
     */
    @Inject
    lateinit var mSessionPref: SharedPreferencesSession

    @Inject
    lateinit var mDevicePref: DevicePreferences

    /**
     * Posts nothing when the user is logged out, when the UserCom SDK reports it handled the
     * message, or when targeting or canHandle rejects it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CrashLogger.log("Notification data: ${remoteMessage.data}")
        /** dont handle remote message from firebase if the user is logged out **/
        if (!mSessionPref.isLoggedIn()) {
            return
        }

        // User.com's pushes (in-app messages among them) are its SDK's to show.
        if (UserCom.getInstance().onNotification(this, remoteMessage)) {
            return
        }

        val data = remoteMessage.data

        if (data.matchesTargeting() && mSessionPref.isLoggedIn()) {

            // A missing type defaults to "general", which takes the link path below.
            val type = data["type"] ?: "general"
            val action = data["action"]

            if (!canHandle(type, action ?: "", mSessionPref)) {
                return
            }

            if (type == "update") {
                showUpdateNotification(data)
            } else {
                showLinkNotification(data)
            }
        }
    }

    /**
     * Accepts the message only when all three checks pass. A missing rule means ">", a missing
     * version means 0 and a missing userId means 0. Example: rule ">" with version 1200 passes
     * since 1216 > 1200, and rule "<" with version 1300 passes since 1216 < 1300. A non-numeric
     * version or userId makes toInt or toLong throw NumberFormatException, which is not caught
     * here.
     */
    private fun Map<String, String>.matchesTargeting(): Boolean {
        val rule = if (containsKey("rule")) this["rule"] else ">"
        val appId = this["appId"]
        val version = this["version"]?.toInt() ?: 0
        val userId = this["userId"]?.toLong() ?: 0L

        val rightRule = (rule == "=" && 1216 == version) ||
                (rule == "<" && 1216 < version) ||
                (rule == ">" && 1216 > version)
        val rightApp = appId == null || appId.equals("com.elevien", true)
        // userId 0 targets everyone. Otherwise it must equal the hashCode of the stored user id
        // widened to Long, so a userId outside Int range never matches.
        val rightUser = userId == 0L || userId == mSessionPref.getUserId().hashCode().toLong()
        return rightRule && rightApp && rightUser
    }

    private fun showLinkNotification(data: Map<String, String>) {
        val title = data["title"]
        val message = data["message"]
        val attachmentUrl = data["attachmentUrl"]
        val link = data["link"]
        // The hashCode of the data id, or of "0" when it is absent, serves as both the
        // PendingIntent request code and the notification id, so a repeated id replaces the
        // earlier notification.
        val id = (data["id"] ?: "0").hashCode()

        // Parsing inside runCatching turns a missing or failing link into null, and null falls
        // through to the splash screen intent below.
        val deepLinkIntent =
            kotlin.runCatching { link?.let { it.toUri() } }.getOrNull()?.let { uri ->
                PendingIntent.getActivity(
                    this,
                    id,
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

        val deepLink = deepLinkIntent ?: PendingIntent.getActivity(
            this,
            id,
            Intent(
                this,
                SplashscreenActivity::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE
        )

        showNotification(
            title = title,
            message = message,
            channel = NotificationChannelsHelper.Channel.general,
            id = id,
            intent = deepLink,
            attachmentUrl = attachmentUrl,
            actions = null,
            data = data
        )
    }

    private fun showUpdateNotification(data: Map<String, String>) {
        val title = data["title"]
        val message = data["message"]
        val attachmentUrl = data["attachmentUrl"]

        // Request code 0 and notification id -1 are fixed, so each update push replaces the
        // previous update notification.
        val playStoreIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=com.elevien".toUri()
            ),
            PendingIntent.FLAG_IMMUTABLE
        )

        val intent = playStoreIntent

        showNotification(
            title = title,
            message = message,
            channel = NotificationChannelsHelper.Channel.general,
            id = -1,
            intent = intent,
            attachmentUrl = attachmentUrl,
            actions = null,
            data = data
        )
    }

    private fun showNotification(
        title: String?,
        message: String?,
        channel: NotificationChannelsHelper.Channel,
        id: Int,
        intent: PendingIntent,
        attachmentUrl: String?,
        actions: List<NotificationCompat.Action>?,
        data: Map<String, String>
    ) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel's enum name is passed as the channel id, so it has to match the id the
        // channel was registered under.
        val notificationBuilder = NotificationCompat.Builder(
            this,
            channel.name
        )
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 2000, 2000)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSound(soundUri)
            .setContentIntent(intent)

        actions?.forEach { action ->
            notificationBuilder.addAction(action)
        }

        if (attachmentUrl != null) {
            // Converts 80 dp to pixels for the current density, e.g. 240 px at density 3.0.
            val largeIconSize: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80f,
                resources.displayMetrics
            ).toInt()
            try {
                // get() blocks until Glide finishes, which onMessageReceived can do because it
                // runs off the main thread. A failed load is caught below, and the notification is
                // then posted without a large icon.
                val bitmap: Bitmap = Glide.with(this)
                    .asBitmap()
                    .load(attachmentUrl)
                    .submit(
                        largeIconSize,
                        largeIconSize
                    )
                    .get()
                notificationBuilder.setLargeIcon(bitmap)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }

        val notificationManager = NotificationManagerCompat.from(this)
        val permissionsGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // When POST_NOTIFICATIONS is not granted, the built notification is dropped without any
        // message.
        if (permissionsGranted) {
            notificationManager.notify(id, notificationBuilder.build())
        }
    }

    private fun canHandle(
        type: String,
        action: String,
        sessionPref: SessionStore
    ): Boolean {
        return true
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CrashLogger.log("Refreshed token: $token")
        mDevicePref.setFirebaseSent(false)
    }
}
