/*
 * Serializable data carrier that pairs a discipline, rotation index and schedule apparatus and
 * turnus ids with a list of contestant slot ids.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized name to this string, so renaming or moving the class leaves its
 * wire name unchanged.
 */
@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.competition.api.model.ManageScheduleContestantOrderingRequest")
data class ManageScheduleContestantOrderingRequest(
    val discipline: Int,
    val rotationIndex: Int,
    val scheduleApparatusId: String,
    val scheduleTurnusId: String,
    val contestantSlotIds: List<String>
)
