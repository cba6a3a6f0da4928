package com.lanrenor.platinumleague.shared.device

import deviceid.DeviceId

interface DeviceIdProvider {
    fun provideDeviceId(): DeviceId
}
