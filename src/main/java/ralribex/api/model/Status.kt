/*
 * Serializable device status; the battery charge is carried as a string, not a number.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val batteryChargePercentage: String,
    val deviceCharging: Boolean,
    val isDeviceUnlocked: Boolean
)
