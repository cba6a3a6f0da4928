/* Part of the backend stand-in (see BackendServer.kt): the endpoints of recording, uploads and the remote camera. */
package standin.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.text.Normalizer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * A contestant slot to record: a gymnast of one of the tournament's events on one apparatus. The
 * competition model may later hold these; the recording endpoints need only these fields.
 */
class RecordSlot(
    val id: Int, val tournament: BackendServer.Tournament, val event: BackendServer.Event, val apparatusId: Int,
    val apparatusName: String, val displayName: String, val additionalDisplayName: String, val discipline: String,
) {
    /** The upload URL last handed out, the uploaded video and where the server serves it. */
    @Volatile var uploadUrl: String? = null
    @Volatile var video: ByteArray? = null
    @Volatile var videoURI: String? = null
}

/** A phone paired (or waiting to be) as a remote camera. */
class RemoteCamera(val code: String, val pairingChannel: String) {
    @Volatile var deviceId: String? = null
    @Volatile var tournament: BackendServer.Tournament? = null
    @Volatile var apparatusId = 0
    /** Every status the camera reported (remote-record/{id}/update), oldest first. */
    val statuses = CopyOnWriteArrayList<JsonObject>()
    @Volatile var unpaired = false
    val commandChannel get() = "remote-camera-$deviceId"
}

class RecordingState {
    val slots = CopyOnWriteArrayList<RecordSlot>()
    val cameras = CopyOnWriteArrayList<RemoteCamera>()
    /** How many of the next video uploads the server refuses (503), as a test says. */
    val refuseUploads = AtomicInteger(0)
    /** Every upload attempt (PUT) the server got. */
    val uploadAttempts = AtomicInteger(0)
    /** Upload URLs asked for; while [uploadUrlsDown], each is refused (503). */
    val uploadUrlRequests = AtomicInteger(0)
    @Volatile var uploadUrlsDown = false
}

private val states = Collections.synchronizedMap(WeakHashMap<BackendServer, RecordingState>())
val BackendServer.recording: RecordingState get() = states.getOrPut(this) { RecordingState() }

fun BackendServer.recordChannel(t: BackendServer.Tournament) = "tournament-${t.id}-recording"

fun BackendServer.addRecordSlot(
    tournament: BackendServer.Tournament, apparatusId: Int, apparatusName: String, displayName: String,
    additionalDisplayName: String = "", event: BackendServer.Event = tournament.events.first(), discipline: String = "WAG",
) = RecordSlot(ids.incrementAndGet(), tournament, event, apparatusId, apparatusName, displayName, additionalDisplayName, discipline).also {
    recording.slots += it
    publish(recordChannel(tournament), event("slot_added", "contestantSlotId", it.id))
}

/** What a judge does with the code the camera shows: pairs it to an apparatus of a tournament. */
fun BackendServer.pairCamera(code: String, tournament: BackendServer.Tournament, apparatusId: Int, apparatusName: String, deviceLabel: String): RemoteCamera {
    val camera = recording.cameras.first { it.code == code && it.deviceId == null }
    camera.deviceId = "device-${ids.incrementAndGet()}"
    camera.tournament = tournament
    camera.apparatusId = apparatusId
    val tokens = issueSession(addUser("camera-${camera.deviceId}", displayName = deviceLabel))
    publish(camera.pairingChannel, buildJsonObject {
        put("deviceId", camera.deviceId); put("apparatusId", apparatusId); put("apparatusName", apparatusName)
        put("apparatusIconURI", ""); put("tournamentName", tournament.name); put("deviceLabel", deviceLabel)
        put("disciplineName", tournament.discipline); put("subscription-channel", camera.commandChannel)
        putJsonObject("tokens") { put("accessToken", tokens.accessToken); put("refreshToken", tokens.refreshToken) }
    }.toString())
    return camera
}

/** remote-record/start|stop of a slot: the command goes to the cameras paired to its apparatus. */
fun BackendServer.remoteRecord(slot: RecordSlot, start: Boolean): Int =
    recording.cameras.filter { !it.unpaired && it.tournament == slot.tournament && it.apparatusId == slot.apparatusId }.sumOf {
        publish(it.commandChannel, obj(
            "command" to if (start) "startRecording" else "stopRecording", "displayName" to slot.displayName,
            "additionalDisplayName" to slot.additionalDisplayName, "contestantSlotId" to slot.id.toString(),
            "tournamentId" to slot.tournament.id.toString(), "eventId" to slot.event.id.toString(),
        ).toString())
    }

/** The search index of a name: lower case, without accents ("Zoë" -> "zoe"). */
private fun ascii(name: String) = Normalizer.normalize(name, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

internal fun BackendServer.recordingRoutes(route: Route) = with(route) {
    patch("/api/v1/remote-record/i-am-camera") {
        if (call.body().str("clientkey").isNullOrEmpty()) return@patch call.fail(HttpStatusCode.BadRequest, "clientkey is required")
        val code = (1..6).joinToString("") { Random.nextInt(10).toString() }
        val camera = RemoteCamera(code, "camera-pairing-$code").also { recording.cameras += it }
        call.json(obj("code" to code), listOf(camera.pairingChannel))
    }
    patch("/api/v1/remote-record/{id}/update") {
        val camera = recording.cameras.firstOrNull { it.deviceId == call.parameters["id"] && !it.unpaired }
            ?: return@patch call.fail(HttpStatusCode.NotFound, "Unknown device")
        camera.statuses += call.body()
        call.json(JsonObject(emptyMap()))
    }
    delete("/api/v1/remote-record/device/{id}") {
        val camera = recording.cameras.firstOrNull { it.deviceId == call.parameters["id"] && !it.unpaired }
            ?: return@delete call.fail(HttpStatusCode.NotFound, "Unknown device")
        camera.unpaired = true
        call.json(JsonObject(emptyMap()))
    }
    for (command in listOf("start", "stop")) post("/api/v1/contestant-slot/{id}/remote-record/$command") {
        call.bearerUser() ?: return@post call.unauthorized()
        val slot = recording.slots.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown contestant slot")
        if (remoteRecord(slot, command == "start") == 0) return@post call.fail(HttpStatusCode.Conflict, "No camera is paired to this apparatus")
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v1/contestant-slot/{id}/recording") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        recording.uploadUrlRequests.incrementAndGet()
        if (recording.uploadUrlsDown) return@post call.fail(HttpStatusCode.ServiceUnavailable, "Try again later")
        val slot = recording.slots.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown contestant slot")
        if (slot.tournament.roles[u.id] == null && recording.cameras.none { it.tournament == slot.tournament && "camera-${it.deviceId}" == u.phoneNumber })
            return@post call.fail(HttpStatusCode.Forbidden, "You can't record in this tournament")
        val uploadUrl = "$url/upload/contestant-slot/${slot.id}/${Random.nextInt(1 shl 30)}"
        slot.uploadUrl = uploadUrl
        call.json(obj("videoUploadURI" to uploadUrl))
    }
    put("/upload/contestant-slot/{id}/{key}") {
        recording.uploadAttempts.incrementAndGet()
        val slot = recording.slots.firstOrNull { it.uploadUrl == url + call.request.local.uri }
            ?: return@put call.fail(HttpStatusCode.Forbidden, "Unknown upload URL")
        val bytes = call.receive<ByteArray>()
        if (recording.refuseUploads.getAndUpdate { (it - 1).coerceAtLeast(0) } > 0)
            return@put call.fail(HttpStatusCode.ServiceUnavailable, "Try again later")
        slot.video = bytes
        slot.videoURI = "$url/videos/contestant-slot/${slot.id}.mp4"
        publish(recordChannel(slot.tournament), event("video_uploaded", "contestantSlotId", slot.id))
        call.json(JsonObject(emptyMap()))
    }
    get("/videos/contestant-slot/{file}") {
        val slot = recording.slots.firstOrNull { "${it.id}.mp4" == call.parameters["file"] && it.video != null }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No video")
        call.respondBytes(slot.video!!, ContentType("video", "mp4"))
    }
    get("/api/v1/screen/tournament_record_apparatus_list/{t}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "Unknown tournament")
        val canRecord = t.roles[u.id]?.first.equals("recorder", ignoreCase = true)
        call.json(buildJsonObject {
            put("canRecordNew", canRecord); put("canRecordOthers", canRecord)
            putJsonObject("apparatusTracks") {
                // Per discipline (MAG, WAG, PARKOUR), one track per apparatus of an event.
                recording.slots.filter { it.tournament == t }.groupBy { it.discipline }.forEach { (discipline, slots) ->
                    put(discipline, JsonArray(slots.groupBy { it.apparatusId to it.event }.map { (track, onEvent) -> val (apparatusId, event) = track; buildJsonObject {
                        put("apparatusId", apparatusId.toString()); put("apparatusName", onEvent.first().apparatusName)
                        put("apparatusListName", "${onEvent.first().apparatusName}, ${event.name}"); put("apparatusIconURI", "")
                        putJsonArray("contestantSlots") { onEvent.forEach { s -> addJsonObject {
                            put("contestantSlotId", s.id.toString()); put("contestantId", s.id.toString()); put("userId", "")
                            put("eventId", event.id.toString()); put("isMySlot", false); put("displayName", s.displayName)
                            put("additionalDisplayName", s.additionalDisplayName); put("avatarURI", "")
                            put("hasToBeUpdated", s.video == null); putJsonObject("apparatusOptions") { put("hasTwoAttempts", false) }
                            put("searchIndex", ascii(s.displayName + " " + s.additionalDisplayName)); put("disableAudioOnRecording", false)
                        } } }
                    } }))
                }
            }
        }, listOf(recordChannel(t)))
    }
}
