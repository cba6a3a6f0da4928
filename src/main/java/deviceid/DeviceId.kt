package deviceid

data class DeviceId(val deviceId: String)
