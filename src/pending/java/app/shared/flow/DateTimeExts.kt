package app.shared.flow

import app.time.ClockTime
import app.time.DateFormatter
import app.time.LocalDate
import app.time.TimeZoneId
import app.time.ZoneConverter

/**
 * Gives null for a null receiver or when parsing fails, so bad input never throws.
 */
fun String?.parseOrNull(format: DateFormatter = LocalDate.Formats.defaultFormat()): LocalDate? =
    this?.let {
        runCatching { LocalDate.parse(this,format) }.getOrNull()
    }
/**
 * Uses the start of that day in the given zone, not midnight UTC.
 */
fun LocalDate.toEpochMillis(
    timeZone: TimeZoneId = TimeZoneId.systemDefault()
): Long = ZoneConverter.startOfDayIn(this, timeZone).toEpochMilliseconds()


fun localDateFromEpochMillis(
    epochMillis: Long,
    timeZone: TimeZoneId = TimeZoneId.systemDefault()
): LocalDate = ClockTime.fromEpochMillis(epochMillis)
    .let { ZoneConverter.toZoned(it, timeZone).toLocalDate() }
