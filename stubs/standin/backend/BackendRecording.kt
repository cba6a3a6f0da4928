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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/** A phone paired (or waiting to be) as a remote camera. */
class RemoteCamera(val code: String, val pairingChannel: String) {
    @Volatile var deviceId: String? = null
    /** The apparatus track it films, and the user its tokens sign in as. */
    @Volatile var track: Track? = null
    @Volatile var user: BackendServer.User? = null
    /** Every status the camera reported (remote-record/{id}/update), oldest first. */
    val statuses = CopyOnWriteArrayList<JsonObject>()
    @Volatile var unpaired = false
    val commandChannel get() = "remote-camera-$deviceId"
}

/** What recording adds to the competition model's slots (BackendCompetition.kt): upload URLs, uploaded videos, cameras. */
class RecordingState {
    /** Slot id -> the upload URL last handed out; slot id -> the uploaded video. */
    val uploadUrls = ConcurrentHashMap<Int, String>()
    val videos = ConcurrentHashMap<Int, ByteArray>()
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

/** What a judge does with the code the camera shows: pairs it to an apparatus of a tournament. */
fun BackendServer.pairCamera(code: String, track: Track, deviceLabel: String): RemoteCamera {
    val camera = recording.cameras.first { it.code == code && it.deviceId == null }
    val tournament = competition.tournamentOf(track.event)
    camera.deviceId = "device-${ids.incrementAndGet()}"
    camera.track = track
    camera.user = addUser("camera-${camera.deviceId}", displayName = deviceLabel)
    val tokens = issueSession(camera.user!!)
    publish(camera.pairingChannel, buildJsonObject {
        put("deviceId", camera.deviceId); put("apparatusId", track.apparatusId.toIntOrNull() ?: 0); put("apparatusName", track.apparatusName)
        put("apparatusIconURI", ""); put("tournamentName", tournament.name); put("deviceLabel", deviceLabel)
        put("disciplineName", competition.of(track.event).discipline); put("subscription-channel", camera.commandChannel)
        putJsonObject("tokens") { put("accessToken", tokens.accessToken); put("refreshToken", tokens.refreshToken) }
    }.toString())
    return camera
}

/** remote-record/start|stop of a slot: the command goes to the cameras paired to its apparatus. */
fun BackendServer.remoteRecord(slot: Slot, start: Boolean): Int =
    recording.cameras.filter { !it.unpaired && it.track == slot.track }.sumOf {
        publish(it.commandChannel, obj(
            "command" to if (start) "startRecording" else "stopRecording", "displayName" to slot.contestant.displayName,
            "additionalDisplayName" to slot.contestant.additionalDisplayName.orEmpty(), "contestantSlotId" to slot.id.toString(),
            "tournamentId" to competition.tournamentOf(slot.track.event).id.toString(), "eventId" to slot.track.event.id.toString(),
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
        val slot = competition.slot(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown contestant slot")
        if (recording.cameras.none { !it.unpaired && it.track == slot.track }) return@post call.fail(HttpStatusCode.Conflict, "No camera is paired to this apparatus")
        remoteRecord(slot, command == "start")
        if (command == "start") judging.recording += slot.id else judging.recording -= slot.id
        competition.changed(slot.track.event)
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v1/contestant-slot/{id}/recording") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        recording.uploadUrlRequests.incrementAndGet()
        if (recording.uploadUrlsDown) return@post call.fail(HttpStatusCode.ServiceUnavailable, "Try again later")
        val slot = competition.slot(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown contestant slot")
        if (!competition.access(competition.tournamentOf(slot.track.event), u).canRecord && recording.cameras.none { it.track == slot.track && it.user == u })
            return@post call.fail(HttpStatusCode.Forbidden, "You can't record in this tournament")
        val uploadUrl = "$url/upload/contestant-slot/${slot.id}/${Random.nextInt(1 shl 30)}"
        recording.uploadUrls[slot.id] = uploadUrl
        call.json(obj("videoUploadURI" to uploadUrl))
    }
    put("/upload/contestant-slot/{id}/{key}") {
        recording.uploadAttempts.incrementAndGet()
        val slot = recording.uploadUrls.entries.firstOrNull { it.value == url + call.request.local.uri }?.let { competition.slot(it.key.toString()) }
            ?: return@put call.fail(HttpStatusCode.Forbidden, "Unknown upload URL")
        val bytes = call.receive<ByteArray>()
        if (recording.refuseUploads.getAndUpdate { (it - 1).coerceAtLeast(0) } > 0)
            return@put call.fail(HttpStatusCode.ServiceUnavailable, "Try again later")
        recording.videos[slot.id] = bytes
        competition.setVideo(slot, "$url/videos/contestant-slot/${slot.id}.mp4")
        call.json(JsonObject(emptyMap()))
    }
    get("/videos/contestant-slot/{file}") {
        val video = recording.videos[call.parameters["file"]?.removeSuffix(".mp4")?.toIntOrNull()]
            ?: return@get call.fail(HttpStatusCode.NotFound, "No video")
        call.respondBytes(video, ContentType("video", "mp4"))
    }
    get("/api/v1/screen/tournament_record_apparatus_list/{t}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "Unknown tournament")
        val canRecord = competition.access(t, u).canRecord
        call.json(buildJsonObject {
            put("canRecordNew", canRecord); put("canRecordOthers", canRecord)
            // Per discipline (MAG, WAG, ...), one track per apparatus of an event.
            putJsonObject("apparatusTracks") {
                t.events.map { competition.of(it) }.groupBy { it.disciplineId.uppercase() }.forEach { (discipline, events) ->
                    put(discipline, JsonArray(events.flatMap { it.tracks }.map { track -> buildJsonObject {
                        put("apparatusId", track.apparatusId); put("apparatusName", track.apparatusName)
                        put("apparatusListName", "${track.apparatusName}, ${track.event.name}"); put("apparatusIconURI", "")
                        putJsonArray("contestantSlots") { track.slots.forEach { s -> addJsonObject {
                            put("contestantSlotId", s.id.toString()); put("contestantId", s.contestant.id.toString())
                            put("userId", s.contestant.user?.id?.toString().orEmpty()); put("eventId", track.event.id.toString())
                            put("isMySlot", s.contestant.user == u); put("displayName", s.contestant.displayName)
                            put("additionalDisplayName", s.contestant.additionalDisplayName.orEmpty()); put("avatarURI", "")
                            put("hasToBeUpdated", s.videoURI == null); putJsonObject("apparatusOptions") { put("hasTwoAttempts", false) }
                            put("searchIndex", ascii(s.contestant.displayName + " " + s.contestant.additionalDisplayName.orEmpty()))
                            put("disableAudioOnRecording", false)
                        } } }
                    } }))
                }
            }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
}
