/*
 * Serializable payload pairing one source apparatus track id with a list of destination apparatus
 * track ids.
 */
package melvirio.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, identifies this type when serialized.
 */
@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.melvirio.api.model.request.IxviRelJuryRequest")
data class IxviRelJuryRequest (
    val sourceApparatusTrackId: String,
    val destinationApparatusTrackIds: List<String>
)
