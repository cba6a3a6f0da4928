/*
 * Serializable command reply in which only the command string is required.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

/**
 * A missing disableAudioOnRecording decodes as false, and missing text fields decode as null.
 */
@Serializable
data class RemoteCommandResponse(
    val command: String,
    val displayName: String? = null,
    val additionalDisplayName: String? = null,
    val contestantSlotId: String? = null,
    val tournamentId: String? = null,
    val eventId: String? = null,
    val disableAudioOnRecording: Boolean = false
)
