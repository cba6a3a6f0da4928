package app.judge

import android.content.Context
import app.presence.UserStatus
import app.ui.DateFormatter
import com.elevien.R
import java.lang.System.currentTimeMillis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * Formats the time elapsed since the last user online timestamp.
 *
 * @param userStatus the user status containing last online timestamp
 * @param context Android context for string resources
 * @return the formatted elapsed time, or null when the timestamp can't be parsed
 */
fun formatLastOnline(userStatus: UserStatus, context: Context): String? {
    // Returns null when lastOnline can't be parsed.
    return DateFormatter.parseDateTime(userStatus.lastOnline)
        ?.time?.let { time ->
            val elapsed = currentTimeMillis() - time
            if (elapsed > 1.days.inWholeMilliseconds) {
                return when {
                    // Between one and two days shows "a day ago". From two days up, whole days are
                    // counted, so 3.5 days shows 3.
                    elapsed >= 2.days.inWholeMilliseconds -> {
                        context.getString(R.string.d_days_ago, elapsed / 1.days.inWholeMilliseconds)
                    }
                    else -> context.getString(R.string.a_day_ago)
                }
            }
            // In UTC the elapsed millis read as a duration: hours above one hour, otherwise
            // minutes.
            val format = SimpleDateFormat(
                if (elapsed > 60.minutes.inWholeMilliseconds) "HH" else "mm", Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }

            val dateString = format.format(Date(elapsed))
            // Strips leading zeros, so "05" becomes "5" and "00" becomes "0".
            val formattedTime = dateString.dropWhile { it == '0' }.ifEmpty { "0" }
            val id = if (elapsed > 60.minutes.inWholeMilliseconds) {
                R.string.s_h_ago
            } else R.string.s_min_ago

            return context.getString(id, formattedTime)
        }
}
