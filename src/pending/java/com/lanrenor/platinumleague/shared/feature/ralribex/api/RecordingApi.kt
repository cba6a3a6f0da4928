package com.lanrenor.platinumleague.shared.feature.ralribex.api

import flow.MutableFlow
import ralribex.api.model.DevicePairingRequest
import ralribex.api.model.DeviceStatusRequest
import ralribex.api.model.Tokens

interface RecordingApi {

    /**
     * Typed Any?, so callers must check the result's type and null themselves.
     */
    suspend fun pairDevice(request: DevicePairingRequest): Any?

    suspend fun startRecording(deviceId: String, deviceStatus: DeviceStatusRequest): CallResult<Unit>

    suspend fun getDeviceInfo(deviceId: String): Any?

    suspend fun getRecordingUrls(deviceId: String): Any?

    fun observeEvents(): MutableFlow<RecordingEvent>

    sealed class RecordingEvent {

        // apparatusId is a raw Int; Apparatus.findById maps ids with no match to Unknown.
        data class RecordingDataReceived(
            val deviceId: String,
            val apparatusId: Int,
            val apparatusName: String,
            val apparatusIconURI: String,
            val tournamentName: String,
            val deviceLabel: String,
            val disciplineName: String,
            val subscriptionChannel: String,
            val tokens: Tokens,
        ) : RecordingEvent()

        // These fields line up with RecordingAction.StartRecording's displayName,
        // additionalDisplayName and disableAudioOnRecording.
        data class RecordingStartReceived(
            val eventId: String,
            val tournamentId: String,
            val displayName: String,
            val additionalDisplayName: String,
            val contestantSlotId: String,
            val disableAudioOnRecording: Boolean,
        ) : RecordingEvent()

        // Unlike the start event, this carries no eventId or tournamentId, only the names and the
        // slot.
        data class RecordingStopReceived(
            val displayName: String,
            val additionalDisplayName: String,
            val contestantSlotId: String,
        ) : RecordingEvent()

        data object LogoutReceived : RecordingEvent()
    }

}
