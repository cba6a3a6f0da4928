/*
 * Implements RalriBexProvider by pairing a LocalRecordingStore, which holds the persisted settings
 * and tokens, with live device state read through the Context. Reads and writes of stored
 * properties go straight to the backing store without any caching, so callers always see whatever
 * that store currently holds. clearAll resets several stored values to empty markers, and derived
 * flags such as hasSubscriptionChannel depend on those markers.
 */
package app.ralribex

import android.app.KeyguardManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import auth.model.RalriBexProvider
import auth.model.Tokens

/**
 * Persisted fields are passed straight through to ralriBexStore. Keyguard and battery state
 * are read live from system services on every access and are never stored.
 */
class DeviceAwareRecordingStore(
    private val context: Context,
    private val ralriBexStore: LocalRecordingStore,
) : RalriBexProvider {

    override var apparatusId: Int
        get() = ralriBexStore.apparatusId
        set(value) {
            ralriBexStore.apparatusId = value
        }

    override var deviceLabel: String
        get() = ralriBexStore.deviceLabel
        set(value) {
            ralriBexStore.deviceLabel = value
        }

    override var deviceId: String
        get() = ralriBexStore.deviceId
        set(value) {
            ralriBexStore.deviceId = value
        }

    override var tokens: Tokens
        get() = ralriBexStore.tokens
        set(value) {
            ralriBexStore.tokens = value
        }

    override var apparatusName: String
        get() = ralriBexStore.apparatusName
        set(value) {
            ralriBexStore.apparatusName = value
        }

    override var tournamentName: String
        get() = ralriBexStore.tournamentName
        set(value) {
            ralriBexStore.tournamentName = value
        }

    override var subscriptionChannel: String
        get() = ralriBexStore.subscriptionChannel
        set(value) {
            ralriBexStore.subscriptionChannel = value
        }

    override var apparatusIconUri: String
        get() = ralriBexStore.apparatusIconUri
        set(value) {
            ralriBexStore.apparatusIconUri = value
        }

    override var disciplineName: String
        get() = ralriBexStore.disciplineName
        set(value) {
            ralriBexStore.disciplineName = value
        }

    override val isKeyguardUnlocked: Boolean
        get() {
            // The service is fetched on each read, so the result tracks the current lock screen
            // state rather than a value captured at construction.
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return !keyguardManager.isKeyguardLocked
        }

    /**
     * An empty string is the marker clearAll writes, so this reports false right after a reset.
     */
    override val hasSubscriptionChannel: Boolean
        get() = ralriBexStore.subscriptionChannel.isNotEmpty()

    /**
     * Writes empty strings, -1 for the apparatus id and empty tokens; deviceLabel and
     * disciplineName are not touched and keep their values.
     */
    override fun clearAll() {
        ralriBexStore.subscriptionChannel = ""
        ralriBexStore.deviceId = ""
        ralriBexStore.apparatusId = -1
        ralriBexStore.apparatusName = ""
        ralriBexStore.apparatusIconUri = ""
        ralriBexStore.tournamentName = ""
        ralriBexStore.tokens = Tokens("", "")
    }

    override val isCharging: Boolean
        get() {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // BatteryManager.isCharging is only available from API 23
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bm.isCharging
            } else {
                // Below API 23 the charging state is not read at all, so older devices always
                // report not charging.
                false
            }
        }

    override val batteryLevel: Int
        get() {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // Capacity is the remaining battery charge as a percentage, queried fresh on each
            // access.
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }
}
