/*
 * Serializable device status report; the command is optional and defaults to null.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatusRequest(
    val command: Command? = null,
    val status: Status
)
