/*
 * Serializable response holding a single code string, read from the JSON key code.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

@Serializable
data class DevicePairingResponse(val code: String)
