/*
 * Extension functions on SlotStatusMeta that turn its timestamp, progress and pace into display
 * text and a percentage, reading the system clock on every call. Durations are formatted by
 * treating the elapsed milliseconds as a UTC Date, so each pattern field gives that part of the
 * duration. getLastSeen wraps getElapsedTime, and the upload helpers project progress forward from
 * datetime at the given pace.
 */
package com.lanrenor.platinumleague.model

import android.content.Context
import com.elevien.R
import app.slotstatus.SlotStatusMeta
import util.ValueClamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun SlotStatusMeta.getElapsedTime(
    context: Context,
    lastSeenAt: Date? = null,
): String {
    // An explicit lastSeenAt wins over the meta's datetime; if both are null, the result is empty.
    val timeToCompare = lastSeenAt?.time ?: this.datetime?.toEpochMilliseconds() ?: return ""
    val diff = System.currentTimeMillis() - timeToCompare
    val millisInDay = 86_400_000L
    val millisInHour = 3_600_000L
    return when {
        // The check is strictly over a day, so exactly 86,400,000 ms falls to the else branch. For
        // example, 50 hours divides to 2 and gives the plural string.
        diff > millisInDay ->
            if (diff >= 2 * millisInDay)
                context.getString(R.string.d_days_ago, diff / millisInDay)
            else
                context.getString(R.string.a_day_ago)

        else -> {
            // Over an hour, only the HH field is kept and minutes are dropped. For example, 90
            // minutes formats as "01", which shows as 1 hour.
            val minutes = SimpleDateFormat(
                if (diff > millisInHour) "HH" else "mm",
                Locale.getDefault()
            ).apply {
                // UTC keeps the device's offset from shifting the duration's fields.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date(diff))

            // Leading zeros are trimmed, but "00" becomes "0" because trimming it would leave an
            // empty string.
            context.getString(
                if (diff > millisInHour) R.string.s_h_ago else R.string.s_min_ago,
                if (minutes == "00") "0" else minutes.trimStart('0')
            )
        }
    }
}

fun SlotStatusMeta.getLastSeen(
    context: Context,
    lastSeenAt: Date?,
): String = if (lastSeenAt == null) {
    ""
} else {
    context.getString(R.string.last_seen_s, getElapsedTime(context, lastSeenAt))
}

/**
 * This returns "" without a datetime. HH is the hour of the day, so durations of 24 hours or more
 * wrap around.
 */
fun SlotStatusMeta.getTimeSinceUpdate(): String = this.datetime?.run {
    val millis = System.currentTimeMillis() - this.toEpochMilliseconds()

    SimpleDateFormat(
        if (millis >= 3_600_000) "HH:mm:ss" else "mm:ss",
        Locale.getDefault(),
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(millis)
} ?: ""

fun SlotStatusMeta.getRemainingUploadTime(): String {
    val progress = progress ?: return ""
    val pace = pace ?: return ""

    val now = System.currentTimeMillis()
    // Whole seconds elapsed since the last update
    val secondsSinceUpdate = (now - (datetime?.toEpochMilliseconds() ?: now)) / 1000
    // Progress is a fraction, and pace is a fraction per second. For example, progress 0.4, pace
    // 0.01 and 10 s since the update give (1−0.4−0.1)/0.01×1000 = 50,000 ms, shown as "00:50".
    val remainingMilliseconds = (1 - progress - secondsSinceUpdate * pace) / pace * 1_000

    // An overdue estimate shows as zero instead of a negative time.
    val positiveRemainingMilliseconds = ValueClamp.atLeast(remainingMilliseconds.toLong(), 0L)
    val millisInHour = 3_600_000L

    return SimpleDateFormat(
        if (positiveRemainingMilliseconds > millisInHour) "HH:mm:ss" else "mm:ss",
        Locale.getDefault(),
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(positiveRemainingMilliseconds)
}

fun SlotStatusMeta.getUploadProgressPercent(): Int {
    val progress = progress ?: return 0
    val pace = pace ?: return 0

    val now = System.currentTimeMillis()
    // This uses fractional seconds, unlike the whole seconds used for the remaining time.
    val secondsSinceUpdate = (now - (datetime?.toEpochMilliseconds() ?: now)) / 1000.0
    val currentProgress = progress + secondsSinceUpdate * pace

    // The toInt call truncates, so 0.555 gives 55, and overshoot is capped at 100.
    return (100 * ValueClamp.clamp(currentProgress, 0.0, 1.0)).toInt()
}
