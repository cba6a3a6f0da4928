package strings

import app.shared.flow.parseOrNull

/** Whether the text reads as a date (ISO yyyy-MM-dd). */
fun String?.isADate(): Boolean = parseOrNull() != null
