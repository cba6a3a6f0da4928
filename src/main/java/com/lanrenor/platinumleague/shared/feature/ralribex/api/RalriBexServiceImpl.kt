/*
 * Implements RecordingApi over Ktor. Device pairing is a PATCH whose pushed reply goes through
 * withDataPush, while updating and deleting a remote recording are plain HTTP calls. Remote
 * commands for an email arrive through the subscription listener. Pushed String payloads from both
 * paths are decoded as JSON and turned into RecordingEvent values on one shared flow, which
 * observeEvents returns. Payloads that are not String are ignored.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex.api

import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import ralribex.api.model.DevicePairingRequest
import ralribex.api.model.DevicePairingResponse
import ralribex.api.model.DeviceStatusRequest
import ralribex.api.model.DevicePairedResponse
import ralribex.api.model.RemoteCommandResponse
import ralribex.api.model.Tokens
import com.lanrenor.platinumleague.shared.network.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import app.shared.flow.FlowProvider

class RalriBexServiceImpl(
    private val domainClient: HttpClient,
    private val api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher),
    RecordingApi {

    /**
     * Single sink shared by both push handlers, so pairing data and remote commands reach
     * collectors on the same stream.
     */
    private val eventFlow: MutableSharedFlow<RecordingApi.RecordingEvent> = createEventSharedFlow()

    /**
     * With ignoreUnknownKeys, extra fields in a pushed payload are skipped instead of making
     * decoding throw.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun initiateDevicePairing(request: DevicePairingRequest): Flow<DevicePairingResponse> {
        // Data pushed for this pairing is handed to onSubscriptionDataReceived, which emits it as
        // RecordingDataReceived on eventFlow.
        return withDataPush<DevicePairingResponse>(::onSubscriptionDataReceived) {
            patch("${api.baseUrl}/api/v1/remote-record/i-am-camera") {
                setBody(request)
            }
        }
    }

    override suspend fun startRecording(
        recordingId: String,
        request: DeviceStatusRequest
    ) {
        // Called directly on domainClient rather than through withDataPush, so no pushed reply is
        // wired up and the response is not read.
        domainClient.patch("${api.baseUrl}/api/v1/remote-record/$recordingId/update") {
            setBody(request)
        }
    }

    override suspend fun stopRecording(recordingId: String) {
        // The response is discarded; callers learn nothing beyond whether the call returned.
        domainClient.delete("${api.baseUrl}/api/v1/remote-record/device/$recordingId")
    }

    /**
     * Commands pushed for this email are routed to onRemoteCommandReceived.
     */
    override suspend fun startListeningForRecordingEvents(
        email: String
    ) = listenForSubscriptionPayload(email, ::onRemoteCommandReceived)


    /**
     * Returns the mutable flow itself, not a read-only view, so holders can also emit into it.
     */
    override fun observeEvents(): MutableSharedFlow<RecordingApi.RecordingEvent> {
        return eventFlow
    }

    // Maps a remote command payload to a recording event; unknown commands are ignored.
    private suspend fun onRemoteCommandReceived(data: Any?) {
        when (data) {
            is String -> {
                // Malformed JSON makes decodeFromString throw, and nothing here catches it.
                val response: RemoteCommandResponse = json.decodeFromString(RemoteCommandResponse.serializer(), data)

                // Commands must match exactly. For example, "startRecording" with a null eventId
                // yields eventId "", and an unrecognised command such as "pause" maps to null.
                val event = when (response.command) {
                    "startRecording" -> RecordingApi.RecordingEvent.RecordingStartReceived(
                        eventId = response.eventId ?: "",
                        tournamentId = response.tournamentId ?: "",
                        displayName = response.displayName ?: "",
                        additionalDisplayName = response.additionalDisplayName ?: "",
                        contestantSlotId = response.contestantSlotId ?: "",
                        disableAudioOnRecording = response.disableAudioOnRecording
                    )

                    "stopRecording" -> RecordingApi.RecordingEvent.RecordingStopReceived(
                        displayName = response.displayName ?: "",
                        additionalDisplayName = response.additionalDisplayName ?: "",
                        contestantSlotId = response.contestantSlotId ?: "",
                    )

                    "logout" -> RecordingApi.RecordingEvent.LogoutReceived
                    else -> null
                }
                // Only a recognised command produces an emission.
                event?.let {
                    observeEvents().emit(it)
                }
            }
        }
    }

    private suspend fun onSubscriptionDataReceived(data: Any?) {
        when (data) {
            is String -> {
                // A payload that fails to decode here throws as well.
                val response: DevicePairedResponse =
                    json.decodeFromString(DevicePairedResponse.serializer(), data)
                // Copies the decoded fields one-to-one, rebuilding the tokens as a new Tokens from
                // the access and refresh values.
                val event = RecordingApi.RecordingEvent.RecordingDataReceived(
                    deviceId = response.deviceId,
                    apparatusId = response.apparatusId,
                    apparatusName = response.apparatusName,
                    apparatusIconURI = response.apparatusIconURI,
                    tournamentName = response.tournamentName,
                    deviceLabel = response.deviceLabel,
                    disciplineName = response.disciplineName,
                    subscriptionChannel = response.subscriptionChannel,
                    tokens = Tokens(
                        accessToken = response.tokens.accessToken,
                        refreshToken = response.tokens.refreshToken
                    )
                )
                observeEvents().emit(event)
            }
        }
    }
}
