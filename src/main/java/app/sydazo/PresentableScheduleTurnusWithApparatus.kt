/*
 * Pairs a nested ScheduleTurnus with a ScheduleApparatus so both travel as one value.
 */
package app.sydazo

import app.competition.ScheduleApparatuses

data class PresentableScheduleTurnusWithApparatus(
    val turnus: ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus,
    val apparatus: ScheduleApparatuses.ScheduleApparatus
)
