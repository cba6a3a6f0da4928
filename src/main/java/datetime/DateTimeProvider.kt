package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the exported file names carry them. */
class DateTimeProvider {
    fun format(epochMillis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(epochMillis))
    fun now() = format(System.currentTimeMillis())
}
