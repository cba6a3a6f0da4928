/*
 * Serializable record of a paired device: its apparatus, tournament, discipline and device label,
 * plus a Tokens value.
 */
package ralribex.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only subscriptionChannel is renamed, so the JSON key is the hyphenated subscription-channel.
 */
@Serializable
data class DevicePairedResponse(
        val deviceId: String,
        val apparatusId: Int,
        val apparatusName: String,
        val apparatusIconURI: String,
        val tournamentName: String,
        val deviceLabel: String,
        val disciplineName: String,
        @SerialName("subscription-channel") val subscriptionChannel: String,
        val tokens: Tokens
)
