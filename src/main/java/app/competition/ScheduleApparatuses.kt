/*
 * Immutable schedule model nested from apparatus to day to turnus. A ScheduleApparatus can lack
 * its linked Apparatus and its id, but it always has a name.
 */
package app.competition

import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus

data class ScheduleApparatuses(
    val apparatuses: List<ScheduleApparatus>
) {

    data class ScheduleApparatus(
        val apparatus: Apparatus?,
        val apparatusId: String?,
        val apparatusName: String,
        val days: List<ScheduleDay>
    ) {

        data class ScheduleDay(
            val date: String,
            val turnuses: List<ScheduleTurnus>
        ) {

            /**
             * Nothing here checks that scheduleApparatusId matches the parent's nullable
             * apparatusId. startDateTime stays an unparsed, nullable string.
             */
            data class ScheduleTurnus(
                val scheduleTurnusId: String,
                val scheduleApparatusId: String,
                val turnusName: String?,
                val turnusInfo: String?,
                val startDateTime: String?,
                val durationLabel: String?,
                val canReorderGymnasts: Boolean,
                val isLive: Boolean
            )
        }
    }
}
