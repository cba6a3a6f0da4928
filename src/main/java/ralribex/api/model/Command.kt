/*
 * Serializable data class that groups a command string with a contestant slot ID and a display
 * name.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Command(
        val command: String,
        val contestantSlotId: String,
        val displayName: String
)
