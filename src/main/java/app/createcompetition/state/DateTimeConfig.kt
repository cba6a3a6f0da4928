/*
 * Holds one discipline's date and time toggles and widget visibility. When no values are passed,
 * date and time are read from the system clock in the current system time zone each time an
 * instance is created.
 */
package app.createcompetition.state

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class DateTimeConfig(
    val dateEnabled: Boolean = false,
    val dateWidgetVisible: Boolean = false,
    val timeEnabled: Boolean = false,
    val timeWidgetVisible: Boolean = false,
    val date: LocalDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date,
    val time: LocalTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
)
