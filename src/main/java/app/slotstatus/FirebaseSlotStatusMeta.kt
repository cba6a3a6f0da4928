/*
 * Serializable metadata whose four keys must each be present when decoded, though any may hold
 * null.
 */
package app.slotstatus

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class FirebaseSlotStatusMeta(
    @Required val datetime: String? = null,
    @Required val progress: Double? = null,
    @Required val pace: Double? = null,
    @Required val info: String? = null,
)
