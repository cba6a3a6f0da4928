/*
 * Models a schedule response as nested serializable data, where each apparatus holds its days and
 * each day holds its turnuses, all decoded together by kotlinx.serialization.
 */
package competition.schedule.model

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleApparatusesResponse(
    val apparatuses: List<ScheduleApparatus>
) {
    @Serializable
    data class ScheduleApparatus(
        val apparatusId: String,
        val apparatusName: String,
        val days: List<ScheduleDay>
    ) {
        @Serializable
        data class ScheduleDay(
            val date: String,
            val turnuses: List<ScheduleTurnus>
        ) {
            /**
             * The nullable fields have no default values, so under the default Json settings their
             * keys must still appear in the input, even when they hold null.
             */
            @Serializable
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
