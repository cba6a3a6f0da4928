/*
 * Formats and parses dates, times and durations as display text, mostly with short-lived
 * SimpleDateFormat or DateFormat instances in the device default locale. kotlinx LocalDate values
 * go through toDate, which pins them to local midnight, and then through one of three patterns
 * ("dd", "dd MMM", "dd MMM yyyy"); the range formatters pick the shortest start pattern that still
 * leaves the range readable. Server strings in the "yyyy-MM-dd'T'HH:mm:ss'Z'" shape are read as
 * UTC and shown in the device zone. Relative texts ("in…", "ago", today or tomorrow) compare
 * against System.currentTimeMillis at call time, so results change between calls.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentDateTime
import com.elevien.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateFormatter {

    /**
     * Uses midnight in the system default zone, so formatting the result in the same default zone
     * shows the same calendar day as the input.
     */
    private fun toDate(date: LocalDate): Date {
        return Date.from(date.toJavaLocalDate().atStartOfDay().atZone(ZoneId.systemDefault()).toInstant())
    }

    /**
     * Matches on year plus day-of-year against the current time moved forward one day, both in the
     * default zone, so the time of day is ignored and a year rollover is handled by Calendar.add.
     */
    private fun isTomorrow(date: Date): Boolean {
        val tomorrowCal = Calendar.getInstance()
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1)

        val dateCal = Calendar.getInstance()
        dateCal.time = date


        return dateCal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR) &&
                dateCal.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR)
    }

    private fun formatTournamentDay(time: TournamentDateTime): String {
        return formatDay(time.date)
    }

    private fun formatDay(date: LocalDate): String {
        return SimpleDateFormat("dd", Locale.getDefault())
            .format(toDate(date))
    }

    private fun formatTournamentDayMonth(time: TournamentDateTime): String {
        return formatDayMonth(time.date)
    }

    private fun formatDayMonth(date: LocalDate): String {
        return SimpleDateFormat("dd MMM", Locale.getDefault())
            .format(toDate(date))
    }

    private fun formatTournamentDayMonthYear(time: TournamentDateTime): String {
        return formatDayMonthYear(time.date)
    }

    private fun formatDayMonthYear(date: LocalDate): String {
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            .format(toDate(date))
    }

    /**
     * Shows at most the two largest units, and only when they are adjacent and both non-zero:
     * 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, giving the days and hours plurals.
     * With 1 day and 0 hours only the days text is shown and the minutes are dropped. Negative
     * input and anything under one second give an empty string.
     */
    fun formatTimeUntilStart(resources: Resources, millis: Long): String {
        if (millis < 0) return ""

        val days = TimeUnit.MILLISECONDS.toDays(millis).toInt()
        val hours = (TimeUnit.MILLISECONDS.toHours(millis) % 24).toInt()
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millis) % 60).toInt()
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) % 60).toInt()

        return when {
            days != 0 && hours != 0 -> "${resources.getQuantityString(R.plurals.days_until_start, days, days)} " +
                    resources.getQuantityString(R.plurals.hours_until_start, hours, hours)
            days != 0 -> resources.getQuantityString(R.plurals.days_until_start, days, days)
            hours != 0 && minutes != 0 -> "${resources.getQuantityString(R.plurals.hours_until_start, hours, hours)} " +
                    resources.getQuantityString(R.plurals.minutes_until_start, minutes, minutes)
            hours != 0 -> resources.getQuantityString(R.plurals.hours_until_start, hours, hours)
            minutes != 0 -> resources.getQuantityString(R.plurals.minutes_until_start, minutes, minutes)
            seconds != 0 -> resources.getQuantityString(R.plurals.seconds_until_start, seconds, seconds)
            else -> ""
        }
    }

    /** A recording length as minutes and seconds, e.g. 01:05. */
    fun formatDuration(millis: Long): String {
        // Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    fun getCurrentUtcIsoTime(): String {
        // The trailing 'Z' is a literal, so the UTC zone set here is what makes the text true UTC.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        return sdf.format(System.currentTimeMillis())
    }

    fun formatCompactDate(date: Date): String {
        // "hh" is the 12-hour clock and no AM/PM marker or separators are written, so the month
        // name, day, year, hour and minute run together.
        return SimpleDateFormat("MMMddyyyyhhmm", Locale.getDefault()).format(date)
    }

    /**
     * A null start gives null, and a null or equal end gives one full date. Otherwise the start
     * drops whatever it shares with the end: a different year keeps both as "dd MMM yyyy", a
     * different month in the same year gives "dd MMM - dd MMM yyyy", and the same month gives "dd
     * - dd MMM yyyy".
     */
    fun formatDateRange(start: LocalDate?, end: LocalDate?): String? {
        if (start == null) return null

        return if (end == null || start == end) {
            formatDayMonthYear(start)
        } else {
            if (start.year != end.year) {
                listOf(formatDayMonthYear(start), formatDayMonthYear(end)).joinToString(" - ")
            } else if (start.month != end.month) {
                listOf(formatDayMonth(start), formatDayMonthYear(end)).joinToString(" - ")

            } else {
                listOf(formatDay(start), formatDayMonthYear(end)).joinToString(" - ")
            }
        }
    }

    fun formatMinutesSeconds(millis: Long): String {
        // Integer division truncates, so 125,999 ms gives "02:05", and minutes are not wrapped at
        // 60.
        val secondsAll = millis / 1000

        val minutes = secondsAll / 60
        val seconds = secondsAll % 60

        return String.format("%02d:%02d", minutes, seconds)
    }

    fun formatTimeAgoMillis(context: Context, time: Long): String? {
        val date = Date(time)
        return formatTimeAgo(context, date)
    }

    /**
     * Returns null only for a null date.
     */
    fun formatTimeAgo(context: Context, date: Date?): String? {
        if (date != null) {
            // The difference from now is taken from the instant itself, with no zone offset.
            val diff =
                System.currentTimeMillis() - date.time
            // Above one day, anything under two days gives the fixed "a day ago" text; from two
            // days on, the whole-day count is truncated, so 2.9 days reports 2.
            if (diff > TimeUnit.DAYS.toMillis(1)) {
                return if (diff >= TimeUnit.DAYS.toMillis(2)) {
                    val days = diff / TimeUnit.DAYS.toMillis(1)
                    context.getString(R.string.d_days_ago, days)
                } else {
                    context.getString(R.string.a_day_ago)
                }
            } else {
                // Formats the difference itself as an instant in UTC, so "HH" reads the hours and
                // "mm" the minutes within the hour. For example, 3 h 20 min gives "03" and then
                // the hours text, and 45 min gives "45".
                val pattern = if (diff > TimeUnit.HOURS.toMillis(1)) "HH" else "mm"
                val formatter = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val formattedTime = formatter.format(diff)
                val tag =
                    if (diff > TimeUnit.HOURS.toMillis(1)) R.string.s_h_ago else R.string.s_min_ago
                var finalValue = "0"
                // Leading zeros are stripped, so "05" becomes "5"; "00" is kept as "0" so the
                // message never gets an empty number.
                if (formattedTime != "00") {
                    finalValue = ""
                    for (i in formattedTime.indices) {
                        if (formattedTime[i] != '0') {
                            finalValue = formattedTime.substring(i)
                            break
                        }
                    }
                }
                return context.getString(tag, finalValue)
            }
        }

        return null
    }

    fun formatDisplayDate(context: Context, date: Date): String {
        val dayOfWeekFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault())
        val dayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

        // Today's date is prefixed with the localized "today" word and omits the weekday; other
        // days show the weekday and no "today" prefix.
        return if (DateUtils.isToday(date.time)) "${context.getString(R.string.today)}, ${dayFormat.format(date)}" else dayOfWeekFormat.format(date)
    }

    fun formatDateTime(date: Date): String {
        return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
    }

    fun formatTime(date: Date): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    }

    fun parseDate(dateString: String?): Date? {
        // A null string, or one not matching the pattern, gives null through runCatching. The
        // result is midnight UTC of that day.
        return runCatching {
            dateString?.let {
                val format = "yyyy-MM-dd"
                SimpleDateFormat(format, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            }
        }.getOrNull()
    }

    fun parseDateTime(dateString: String?): Date? {
        return runCatching {
            dateString?.let {
                val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                SimpleDateFormat(format, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            }
        }.getOrNull()
    }

    /**
     * Unlike parseDate, a non-matching string makes parse throw a ParseException that is not
     * caught here; only a null string returns null.
     */
    fun formatDateTimeLocalized(context: Context, dateString: String?, lowercaseDay: Boolean = false, includePassed: Boolean = true): String? {
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.US)
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        val date = dateString?.let { dateFormatter.parse(it) } ?: return null
        // The default-locale DateFormat instances use the device zone, so the UTC instant is shown
        // in local time.
        val formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        val formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)

        // The return null inside the if expression exits the whole function for past instants when
        // includePassed is set. Otherwise today and tomorrow, checked in the device zone, replace
        // the date with localized words, and lowercaseDay lowercases only those words.
        val text = if (includePassed && (System.currentTimeMillis() > date.time)) return null else if (DateUtils.isToday(date.time)) {
            var str = context.getString(R.string.today)
            if (lowercaseDay) {
                str = str.lowercase()
            }

            context.getString(R.string.day_at_time, str, formattedTime)
        } else if (isTomorrow(date)) {
            var str = context.getString(R.string.tomorrow)
            if (lowercaseDay) {
                str = str.lowercase()
            }

            context.getString(R.string.day_at_time, str,formattedTime)
        } else {
            context.getString(R.string.day_at_time, formattedDate, formattedTime)
        }

        return text
    }

    fun formatTournamentRange(start: TournamentDateTime?, end: TournamentDateTime?): String? {
        val startDate = start?.date
        val startTime = start?.time
        val endDate = end?.date

        // Without a start date there is nothing to show, whatever the end holds.
        return if (startDate == null || start == null) {
            null
        } else if (end == null) {
            if (startTime != null) {
                // The start date and time are read as UTC and then printed in the device zone, so
                // the displayed day can differ from startDate; the " at " joiner is fixed English.
                val instant = LocalDateTime(startDate, startTime).toJavaLocalDateTime().atZone(ZoneId.of("UTC")).toInstant()
                val date = Date.from(instant)

                val formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
                val formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)

                "$formattedDate at $formattedTime"
            } else {
                formatTournamentDayMonthYear(start)
            }
        } else {
            // Unlike formatDateRange, an end equal to the start still gives a range such as "dd -
            // dd MMM yyyy".
            if (endDate != null) {
                if (startDate.year == endDate.year) {
                    if (startDate.month != endDate.month) {
                        listOf(formatTournamentDayMonth(start), formatTournamentDayMonthYear(end)).joinToString(" - ")
                    } else {
                        listOf(formatTournamentDay(start), formatTournamentDayMonthYear(end)).joinToString(" - ")
                    }
                } else {
                    listOf(formatTournamentDayMonthYear(start), formatTournamentDayMonthYear(end)).joinToString(" - ")

                }
            } else {
                listOf(formatTournamentDayMonthYear(start), formatTournamentDayMonthYear(end)).joinToString(" - ")
            }
        }
    }

}
