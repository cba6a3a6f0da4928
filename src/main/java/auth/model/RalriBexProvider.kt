package auth.model

/**
 * The remote-recording (RalriBex) pairing of this device, its tokens, and the device state the
 * pairing reports (keyguard, charging, battery).
 */
interface RalriBexProvider {
    var apparatusId: Int
    var deviceLabel: String
    var deviceId: String
    var tokens: Tokens
    var apparatusName: String
    var tournamentName: String
    var subscriptionChannel: String
    var apparatusIconUri: String
    var disciplineName: String
    val isKeyguardUnlocked: Boolean
    val hasSubscriptionChannel: Boolean
    val isCharging: Boolean
    val batteryLevel: Int

    fun clearAll()
}
