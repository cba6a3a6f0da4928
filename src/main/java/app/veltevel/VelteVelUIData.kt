package app.veltevel

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.ApparatusTrack

/**
 * State for one event's detailed scores screen. isAllAroundExpanded comes from the caller, not
 * from VelteVel.
 */
data class VelteVelUIData(
    val eventId: String,
    val eventHeaderData: EventHeaderData,
    val apparatusTracks: List<ApparatusTrack>,
    val allAroundResults: List<AllAroundItem>,
    val noGymnastsAdded: Boolean,
    val canSeeTeamResults: Boolean,
    val canEditAllAroundRank: Boolean,
    val numberOfJudgeSlotsAssigned: Int,
    val isAllAroundExpanded: Boolean,
)
