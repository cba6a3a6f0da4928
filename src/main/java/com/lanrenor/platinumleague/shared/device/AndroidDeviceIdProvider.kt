/*
 * Supplies a DeviceId built from the ANDROID_ID secure setting, reading it on the first request
 * and returning the same instance afterwards.
 */
package com.lanrenor.platinumleague.shared.device

import android.app.Application
import android.provider.Settings
import deviceid.DeviceId

class AndroidDeviceIdProvider(
    private val application: Application
) : DeviceIdProvider {

    /**
     * If the setting returns null, the !! throws on access; lazy keeps no value after a throw, so
     * the next call reads the setting again.
     */
    private val deviceId: Lazy<DeviceId> = lazy {
        DeviceId(
            Settings.Secure.getString(
                application.contentResolver,
                Settings.Secure.ANDROID_ID
            )!!
        )
    }

    override fun provideDeviceId(): DeviceId {
        return deviceId.value
    }
}
