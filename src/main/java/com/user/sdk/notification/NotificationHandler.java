package com.user.sdk.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.user.sdk.presentation.InAppActivity;

import java.util.Map;

/**
 * Shows a User.com message: an in-app one (type "in_app") in InAppActivity, any other as a
 * notification that opens the app with the marker and id extras UserCom.handleRouteFromNotification reads.
 */
public final class NotificationHandler {
    private static final String CHANNEL_ID = "user_com";
    private static final NotificationHandler INSTANCE = new NotificationHandler();

    public static NotificationHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "User.com", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void handleNotification(Context context, Map<String, String> data) {
        String id = data.get("id");
        if ("in_app".equals(data.get("type"))) {
            context.startActivity(InAppActivity.createIntent(context, id, data.get("title"), data.get("message"),
                    data.get("actionBtn"), data.get("actionUrl")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.putExtra("user_com_notification", "user_com_notification").putExtra("id", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id != null ? id.hashCode() : 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(id != null ? id.hashCode() : 0,
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(data.get("title"))
                        .setContentText(data.get("message"))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build());
    }
}
