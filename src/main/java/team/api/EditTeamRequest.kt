/*
 * Serializable request body that carries only a name string.
 */
package team.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.team.api.model.EditTeamRequest")
data class EditTeamRequest(
    val name: String
)
