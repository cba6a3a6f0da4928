package com.lanrenor.platinumleague.shared.feature.ralribex.repository

import com.lanrenor.platinumleague.shared.feature.ralribex.api.RecordingApi
import com.lanrenor.platinumleague.shared.network.ApiConfig2
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.safeApiCall
import domain.RemoteRecordingRepository
import ralribex.api.model.DevicePairingRequest
import ralribex.api.model.DeviceStatusRequest

class RalriBexRepositoryImpl(
    private val ralriBexService: RecordingApi,
    private val authApi: ApiConfig2,
) : RemoteRecordingRepository {

    // Taken once from the service when the repository is created
    private val deviceStatusFlow = ralriBexService.observeEvents()

    /**
     * The pairing request sends the client id from ApiConfig2; the flow stays subscribed for the
     * pairing data pushed to the device.
     */
    override suspend fun initiateDevicePairing() =
        fetchWithSubscription {
            ralriBexService.initiateDevicePairing(
                request = DevicePairingRequest(
                    clientKey = authApi.clientId
                )
            )
        }

    /**
     * Uses safeApiCall, unlike the subscription-following calls for pairing and listening.
     */
    override suspend fun updateDeviceStatus(deviceId: String, status: DeviceStatusRequest) =
        safeApiCall {
            ralriBexService.startRecording(
                recordingId = deviceId,
                request = status
            )
        }

    override suspend fun unpairDevice(deviceId: String) =
        safeApiCall {
            ralriBexService.stopRecording(
                recordingId = deviceId
            )
        }

    override suspend fun startListeningForRecordingEvents(deviceId: String) =
        fetchWithSubscription {
            ralriBexService.startListeningForRecordingEvents(deviceId)
        }

    /**
     * Returns the flow captured at construction, so every call gets the same instance. With the
     * single repository binding, the whole app shares it.
     */
    override fun getDeviceStatusFlow() = deviceStatusFlow
}
