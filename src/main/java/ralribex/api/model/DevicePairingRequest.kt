/*
 * Serializable request holding one client key, written under the lowercase JSON key clientkey.
 */
package ralribex.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DevicePairingRequest(@SerialName("clientkey") val clientKey: String)
