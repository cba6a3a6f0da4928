package domain

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.ralribex.api.RecordingApi
import kotlinx.coroutines.flow.MutableSharedFlow
import ralribex.api.model.DevicePairingResponse
import ralribex.api.model.DeviceStatusRequest
import result.ApiCall

/** The remote-camera device: pairing, its status, and the recording commands pushed to it. */
interface RemoteRecordingRepository {
    suspend fun initiateDevicePairing(): ApiCall<DevicePairingResponse>

    suspend fun updateDeviceStatus(deviceId: String, status: DeviceStatusRequest): Result<Unit>

    suspend fun unpairDevice(deviceId: String): Result<Unit>

    suspend fun startListeningForRecordingEvents(deviceId: String): ApiCall<Any?>

    fun getDeviceStatusFlow(): MutableSharedFlow<RecordingApi.RecordingEvent>
}
