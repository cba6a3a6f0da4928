/*
 * Converts between date strings, LocalDate and epoch milliseconds, using the system's default time
 * zone unless another is passed.
 */
package app.shared.flow

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime

/**
 * Null or unparseable input yields null instead of an exception.
 */
fun String?.parseOrNull(format: DateTimeFormat<LocalDate> = LocalDate.Formats.ISO): LocalDate? =
    this?.let {
        runCatching { LocalDate.parse(this,format) }.getOrNull()
    }
fun LocalDate.toEpochMillis(
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): Long = atStartOfDayIn(timeZone).toEpochMilliseconds()


/**
 * Drops the time of day and keeps the date in that zone.
 */
fun localDateFromEpochMillis(
    epochMillis: Long,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): LocalDate = Instant.fromEpochMilliseconds(epochMillis)
    .let { it.toLocalDateTime(timeZone).date }
