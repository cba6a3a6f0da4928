package app.createcompetition.state

/**
 * Defaults for date and time are evaluated on each construction that omits them.
 */
data class DateTimeConfig(
    val dateEnabled: Boolean = false,
    val dateWidgetVisible: Boolean = false,
    val timeEnabled: Boolean = false,
    val timeWidgetVisible: Boolean = false,
    val date: wz.f_2 = wz.m_2.c(wz.a_2.a.a(), wz.l_2.Companion.a()).c(),
    val time: wz.j_2 = wz.m_2.c(wz.a_2.a.a(), wz.l_2.Companion.a()).f()
)
