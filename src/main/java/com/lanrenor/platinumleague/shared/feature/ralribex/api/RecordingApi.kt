/*
 * Declares the recording back end's contract: pairing a device, starting and stopping a recording
 * by its id, listening for events for an email, and exposing a shared stream of incoming events.
 * Pushed events arrive as RecordingEvent subtypes: device and apparatus data with tokens, start
 * and stop requests naming a contestant slot, and a logout.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ralribex.api.model.DevicePairingRequest
import ralribex.api.model.DevicePairingResponse
import ralribex.api.model.DeviceStatusRequest
import ralribex.api.model.Tokens

interface RecordingApi {

    suspend fun initiateDevicePairing(request: DevicePairingRequest): Flow<DevicePairingResponse>

    suspend fun startRecording(recordingId: String, request: DeviceStatusRequest)

    suspend fun stopRecording(recordingId: String)

    /**
     * Typed Any?: one true once listening starts.
     */
    suspend fun startListeningForRecordingEvents(email: String): Flow<Any?>

    /**
     * The return type is MutableSharedFlow, so holders can emit into the same stream as well as
     * collect from it.
     */
    fun observeEvents(): MutableSharedFlow<RecordingEvent>

    sealed class RecordingEvent {

        // apparatusId is a plain Int, and Apparatus.findById maps any id with no matching entry to
        // Unknown.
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

        data class RecordingStartReceived(
            val eventId: String,
            val tournamentId: String,
            val displayName: String,
            val additionalDisplayName: String,
            val contestantSlotId: String,
            val disableAudioOnRecording: Boolean,
        ) : RecordingEvent()

        data class RecordingStopReceived(
            val displayName: String,
            val additionalDisplayName: String,
            val contestantSlotId: String,
        ) : RecordingEvent()

        data object LogoutReceived : RecordingEvent()
    }

}
