package com.lanrenor.platinumleague.shared.feature.ralribex.repository

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.feature.ralribex.api.RecordingApi
import com.lanrenor.platinumleague.shared.network.ApiConfig2
import com.lanrenor.platinumleague.shared.network.apiCall
import com.lanrenor.platinumleague.shared.network.safeApiCall
import domain.RemoteRecordingRepository
import mapper.DeviceStatusMapper
import ralribex.api.model.DevicePairingRequest
import ralribex.api.model.DeviceStatusRequest

class RalriBexRepositoryImpl(
    private val ralriBexService: RecordingApi,
    private val authApi: ApiConfig2,
) : RemoteRecordingRepository {

    // Taken once from the service when the repository is created
    private val deviceStatusFlow = ralriBexService.observeEvents()

    /**
     * The pairing request sends the client key from ApiConfig2 as clientId, and the response is
     * converted by DeviceStatusMapper through map.
     */
    override suspend fun initiateDevicePairing() =
        apiCall {
            ralriBexService.sendCommand(
                request = DevicePairingRequest(
                    clientId = authApi.clientKey
                )
            )
        }.map {
            DeviceStatusMapper.map(it)
        }

    /**
     * Uses safeApiCall, unlike the apiCall wrapper used for pairing and listening, so callers get
     * that wrapper's result.
     */
    override suspend fun updateDeviceStatus(deviceId: String, status: DeviceStatusRequest) =
        safeApiCall {
            ralriBexService.startRecording(
                deviceId = deviceId,
                status = status
            )
        }

    override suspend fun unpairDevice(deviceId: String) =
        safeApiCall {
            ralriBexService.stopRecording(
                deviceId = deviceId
            )
        }

    override suspend fun startListeningForRecordingEvents(deviceId: String) =
        apiCall {
            ralriBexService.fetchRecordingData(deviceId)
        }

    /**
     * Returns the flow captured at construction, so every call gets the same instance. With the
     * single repository binding, the whole app shares it.
     */
    override fun getDeviceStatusFlow() = deviceStatusFlow
}
