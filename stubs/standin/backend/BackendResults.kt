/*
 * Part of the backend stand-in (see BackendServer.kt): one performance and the results, on the competition model of
 * BackendCompetition.kt.
 *  - contestant_slot_performance_single: the slot's video, final score and each judge's score, with what the user may
 *    do (upload, delete, download, manage, edit the scores while [ResultsStore.editWindowOpen]);
 *  - the slot's video: an upload URL (POST uploading), the upload itself (PUT /upload/{token}, the bytes kept and then
 *    served at /video/{slot id}.mp4), and its removal with or without the scores (DELETE recording);
 *  - event_results_list (each apparatus's ranking and the all-around ranking), the organiser's manual ranking
 *    positions (update-ranking-position), event_team_results of the [ResultsStore.teams].
 * Every change publishes on the event's channel, so open screens refetch.
 */
package standin.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Team(val id: Int, @Volatile var name: String, val event: BackendServer.Event, members: List<Contestant>) {
    val members = CopyOnWriteArrayList(members)
}

/** Who posted a slot's video, when, and how ("recorded" or "uploaded"). */
class Recording(val by: String, val at: Instant, val method: String)

class ResultsStore(private val server: BackendServer) {
    /** Slot id -> the bytes of its uploaded video. */
    val videos = ConcurrentHashMap<Int, ByteArray>()
    val recordings = ConcurrentHashMap<Int, Recording>()
    /** Upload token -> (slot id, uploader's name). */
    val uploads = ConcurrentHashMap<String, Pair<Int, String>>()
    /** Slot id -> its place set by hand in its apparatus ranking. */
    val fixedRanks = ConcurrentHashMap<Int, Int>()
    /** "eventId/contestantId" -> the place set by hand in the all-around ranking. */
    val fixedAllAround = ConcurrentHashMap<String, Int>()
    val teams = CopyOnWriteArrayList<Team>()
    /** While open, organisers may edit the final and the judges' scores. */
    @Volatile var editWindowOpen = true
    /** A judge's edit of their own score, with the judging side's window (BackendJudging.kt sets it); unset, it is refused. */
    internal var judgeOverwrite: (suspend (io.ktor.server.application.ApplicationCall, BackendServer.User, Slot, JsonObject) -> Unit)? = null

    /** Keeps [bytes] as [slot]'s video and serves it at /video/{slot id}.mp4. */
    fun putVideo(slot: Slot, bytes: ByteArray, by: String = "Recorder", method: String = "recorded") {
        videos[slot.id] = bytes
        recordings[slot.id] = Recording(by, Instant.now(), method)
        server.competition.setVideo(slot, "${server.url}/video/${slot.id}.mp4")
    }

    fun addTeam(e: BackendServer.Event, name: String, members: List<Contestant>): Team =
        Team(server.ids.incrementAndGet(), name, e, members).also { teams += it; server.competition.changed(e) }

    /** [track]'s scored slots, best first, with the places set by hand moved in. */
    fun ranking(track: Track): List<Slot> = placed(
        track.slots.filter { it.finalScore != null }.sortedByDescending { it.finalScore!!.finalScore.toDoubleOrNull() ?: 0.0 }
    ) { fixedRanks[it.id] }

    /** The all-around: each contestant's total over [e]'s apparatuses, best first, with the places set by hand. */
    fun allAround(e: BackendServer.Event): List<Pair<Contestant, List<Slot>>> {
        val byContestant = server.competition.of(e).tracks.flatMap { it.slots }.filter { it.finalScore != null }.groupBy { it.contestant }
        return placed(byContestant.entries.sortedByDescending { total(it.value) }.map { it.key to it.value }) { fixedAllAround["${e.id}/${it.first.id}"] }
    }

    fun total(slots: List<Slot>) = slots.sumOf { it.finalScore!!.finalScore.toDoubleOrNull() ?: 0.0 }

    private fun <T> placed(natural: List<T>, fixed: (T) -> Int?): List<T> {
        val result = natural.filter { fixed(it) == null }.toMutableList()
        natural.filter { fixed(it) != null }.sortedBy(fixed).forEach { result.add((fixed(it)!! - 1).coerceIn(0, result.size), it) }
        return result
    }
}

private val resultStores = Collections.synchronizedMap(WeakHashMap<BackendServer, ResultsStore>())

/** This server's performances and results (see the top of this file). */
val BackendServer.results: ResultsStore get() = resultStores.getOrPut(this) { ResultsStore(this) }

internal fun BackendServer.resultsRoutes(route: Route) = with(route) {
    val c = competition
    val r = results
    get("/api/v2/screen/contestant_slot_performance_single/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val s = c.slot(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such performance")
        val ed = c.of(s.track.event)
        val a = c.access(ed.tournament, u)
        val canEdit = a.canManage && r.editWindowOpen
        val score = s.finalScore
        val recording = r.recordings[s.id]
        call.json(buildJsonObject {
            put("contestantSlotId", s.id.toString()); put("userId", s.contestant.user?.id?.toString())
            put("avatarURI", s.contestant.user?.avatarURI); put("displayName", s.contestant.displayName)
            put("additionalDisplayName", s.contestant.additionalDisplayName)
            put("canViewFinalScore", a.canSeeResults && score != null); put("isFinalScoreHidden", !a.canSeeResults || score == null)
            put("finalScore", score?.finalScore); put("finalScoreBreakdown", score?.let(::breakdown))
            put("canViewJudgeSlotScores", a.canSeeResults); put("isScoreEdited", s.isScoreEdited); put("finalScoreIsEdited", s.isScoreEdited)
            putJsonArray("scores") { listOfNotNull(score).forEach { add(scoreJson(it)) } }
            put("isMySlot", s.contestant.user == u); put("rankingPosition", r.ranking(s.track).indexOf(s).takeIf { it >= 0 }?.plus(1))
            put("recordedAt", recording?.at?.toString()); put("recordedBy", recording?.by); put("videoPostingMethod", recording?.method)
            put("canUploadRecording", (a.canManage || a.canRecord) && s.videoURI == null)
            put("canDeleteRecording", a.canManage && s.videoURI != null); put("canManageContestants", a.canManage)
            put("canDownloadSourceVideo", s.videoURI != null); put("apparatusTrackId", s.track.id.toString())
            put("canViewVideo", s.videoURI != null); put("canViewPosterImage", s.posterImageURI != null)
            put("videoURI", s.videoURI); put("sourceVideoURI", s.videoURI); put("posterImageURI", s.posterImageURI)
            put("tournamentName", ed.tournament.name); put("apparatusName", s.track.apparatusName)
            put("isScored", score != null); put("categoryName", ed.category ?: ed.event.name); put("programName", ed.event.name)
            put("canEditFinalScore", canEdit && score != null)
            if (score != null) {
                putJsonObject("finalScoreScoringFormContext") { put("contestantSlotId", s.id.toString()); put("finalScore", score.finalScore) }
                put("finalScoreScoringForm", scoringForm("Final score", score))
            }
            putJsonArray("judgeSlots") { s.track.judges.forEach { j -> addJsonObject {
                val js = s.judgeScores[j.id]
                put("judgeSlotId", j.id.toString()); put("userId", j.user?.id?.toString().orEmpty()); put("judgeRole", j.role)
                put("displayName", j.user?.displayName ?: j.role); put("judgedLabel", if (js == null) "Not judged yet" else "Judged")
                put("hasJudged", js != null); put("isMySlot", j.user == u); put("canEditScore", canEdit && js != null)
                if (js != null) put("scoringForm", scoringForm(j.role, js))
                putJsonArray("scores") { listOfNotNull(js).forEach { add(scoreJson(it, final = false)) } }
            } } }
        }, listOf(CompetitionStore.eventChannel(s.track.event)))
    }
    post("/api/v1/contestant-slot/{id}/uploading") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val s = c.slot(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such performance")
        val a = c.access(c.tournamentOf(s.track.event), u)
        if (!a.canManage && !a.canRecord) return@post call.fail(HttpStatusCode.Forbidden, "You can't upload videos here")
        val token = UUID.randomUUID().toString()
        r.uploads[token] = s.id to u.displayName
        call.json(obj("videoUploadURI" to "$url/upload/$token"))
    }
    put("/upload/{token}") {
        val (slotId, by) = r.uploads.remove(call.parameters["token"]) ?: return@put call.fail(HttpStatusCode.NotFound, "Unknown upload")
        r.putVideo(c.slot(slotId.toString())!!, call.receive<ByteArray>(), by, "uploaded")
        call.json(JsonObject(emptyMap()))
    }
    get("/video/{file}") {
        val bytes = r.videos[call.parameters["file"]?.removeSuffix(".mp4")?.toIntOrNull()]
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such video")
        call.respondBytes(bytes, ContentType.Video.MP4)
    }
    delete("/api/v1/contestant-slot/{id}/recording") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        val s = c.slot(call.parameters["id"]) ?: return@delete call.fail(HttpStatusCode.NotFound, "No such performance")
        if (!c.access(c.tournamentOf(s.track.event), u).canManage) return@delete call.fail(HttpStatusCode.Forbidden, "Only organisers can remove videos")
        r.videos.remove(s.id); r.recordings.remove(s.id)
        if (call.request.queryParameters["keepScores"] != "1") { s.finalScore = null; s.judgeScores.clear() }
        c.setVideo(s, null)
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v1/contestant-slot/overwrite-judge-score") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val s = c.slot(b.str("contestantSlotId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such performance")
        val j = b.str("judgeSlotId")?.let { id -> s.track.judges.firstOrNull { it.id.toString() == id } }
        // The one handler: organisers edit any slot's score here; a judge's edit of their own score goes to judging's rules.
        if (!c.access(c.tournamentOf(s.track.event), u).canManage || s.track.judges.any { it.user == u })
            return@post r.judgeOverwrite?.invoke(call, u, s, b) ?: call.fail(HttpStatusCode.Forbidden, "You can't edit this score")
        if (!r.editWindowOpen) return@post call.fail(HttpStatusCode.Forbidden, "The edit window has closed")
        // The form sends numbers as typed ("13.9"); scores are kept with the form's three decimals.
        val m = (b["score"] as? JsonObject).orEmpty().mapValues { (it.value as? JsonPrimitive)?.contentOrNull?.let { v -> v.toDoubleOrNull()?.let { "%.3f".format(Locale.ROOT, it) } ?: v } }
        val before = if (j == null) s.finalScore else s.judgeScores[j.id]
        c.recordScore(s, Score(m["finalScore"] ?: before?.finalScore.orEmpty(), m["difficulty"], m["execution"], m["penalty"], m["time"]), j)
        s.isScoreEdited = true
        call.json(JsonObject(emptyMap()))
    }
    get("/api/v1/screen/event_results_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val ed = c.of(e)
        val a = c.access(ed.tournament, u)
        call.json(buildJsonObject {
            put("eventStartDatetime", "${ed.startDate ?: ed.tournament.startDate}T${ed.tournament.startTime ?: "09:00"}:00Z")
            putJsonArray("apparatusTracks") { ed.tracks.forEach { tr -> addJsonObject {
                put("apparatusTrackId", tr.id.toString()); put("apparatusName", tr.apparatusName); put("isFinalScoreHidden", !a.canSeeResults)
                put("canUpdateContestantSlotRankingPosition", a.canManage)
                val ranked = r.ranking(tr)
                putJsonArray("contestantSlots") { (ranked + tr.slots.filter { it !in ranked }).forEach { s -> addJsonObject {
                    put("rankingPosition", ranked.indexOf(s).takeIf { it >= 0 }?.plus(1)); put("fixedRankingPosition", r.fixedRanks[s.id])
                    put("isMySlot", s.contestant.user == u); put("contestantSlotId", s.id); put("contestantId", s.contestant.id)
                    put("displayName", s.contestant.displayName); put("additionalDisplayName", s.contestant.additionalDisplayName)
                    put("isScoreEdited", s.isScoreEdited); put("canViewFinalScore", a.canSeeResults)
                    put("finalScore", s.finalScore?.finalScore); put("finalScoreBreakdown", s.finalScore?.let(::breakdown))
                    put("countryName", s.contestant.user?.countryName); put("teamName", r.teams.firstOrNull { it.event == e && s.contestant in it.members }?.name)
                    putJsonArray("scores") { listOfNotNull(s.finalScore).forEach { add(scoreJson(it)) } }
                } } }
            } } }
            putJsonArray("allAroundResults") { r.allAround(e).forEachIndexed { i, (contestant, slots) -> addJsonObject {
                put("contestantId", contestant.id.toString()); put("completeFinalScore", "%.3f".format(Locale.ROOT, r.total(slots)))
                put("displayName", contestant.displayName); put("additionalDisplayName", contestant.additionalDisplayName.orEmpty())
                put("rankingPosition", i + 1); put("fixedRankingPosition", r.fixedAllAround["${e.id}/${contestant.id}"])
                put("isMe", contestant.user == u)
                putJsonArray("apparatuses") { slots.forEach { s -> addJsonObject {
                    put("apparatusId", s.track.apparatusId); put("apparatusTrackId", s.track.id.toString())
                    put("apparatusName", s.track.apparatusName); put("finalScoreFormatted", s.finalScore!!.finalScore)
                } } }
            } } }
            put("noContestantsAddedOnApparatuses", ed.tracks.all { it.slots.isEmpty() })
            put("canSeeTeamResults", r.teams.any { it.event == e })
            put("canUpdateAllAroundRankingPosition", a.canManage)
            put("numberOfJudgeSlotsAssigned", ed.tracks.flatMap { it.judges }.count { it.user != null })
        }, listOf(CompetitionStore.eventChannel(e)))
    }
    post("/api/v1/apparatus-track/{id}/contestant-slot/update-ranking-position") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val tr = c.track(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such apparatus")
        if (!c.access(c.tournamentOf(tr.event), u).canManage) return@post call.fail(HttpStatusCode.Forbidden, "Only organisers can change rankings")
        rankings(call.receiveTextJson()).forEach { (slotId, place) ->
            val s = tr.slots.firstOrNull { it.id.toString() == slotId } ?: return@forEach
            if (place == null) r.fixedRanks.remove(s.id) else r.fixedRanks[s.id] = place
        }
        c.changed(tr.event)
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v1/event/{id}/all-around/update-ranking-position") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        if (!c.access(c.tournamentOf(e), u).canManage) return@post call.fail(HttpStatusCode.Forbidden, "Only organisers can change rankings")
        rankings(call.receiveTextJson(), "contestantId").forEach { (contestantId, place) ->
            if (place == null) r.fixedAllAround.remove("${e.id}/$contestantId") else r.fixedAllAround["${e.id}/$contestantId"] = place
        }
        c.changed(e)
        call.json(JsonObject(emptyMap()))
    }
    get("/api/v2/screen/event_team_results/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val scored = { t: Team -> c.of(e).tracks.flatMap { it.slots }.filter { it.contestant in t.members && it.finalScore != null } }
        call.json(buildJsonObject {
            put("canAddNewTeam", c.access(c.tournamentOf(e), u).canManage); put("teamCompetitionMinMembers", 3)
            put("teamCompetitionAdditionalMembers", 2); put("toolbarPrefix", e.name)
            putJsonArray("results") { r.teams.filter { it.event == e }.sortedByDescending { r.total(scored(it)) }.forEachIndexed { i, t -> addJsonObject {
                put("teamId", t.id.toString()); put("rankingPosition", (i + 1).toString()); put("teamName", t.name)
                put("completeFinalScore", "%.3f".format(Locale.ROOT, r.total(scored(t)))); put("isMyTeam", t.members.any { it.user == u })
                put("showMemberCountWarning", t.members.size < 3)
                putJsonArray("members") { t.members.forEach { m -> addJsonObject {
                    put("contestantId", m.id.toString()); put("userId", m.user?.id?.toString()); put("avatarURI", m.user?.avatarURI)
                    put("displayName", m.displayName); put("additionalDisplayName", m.additionalDisplayName.orEmpty())
                    put("countryName", m.user?.countryName); put("isMe", m.user == u)
                    putJsonArray("results") { scored(t).filter { it.contestant == m }.forEach { s -> addJsonObject {
                        put("apparatusId", s.track.id); put("apparatusIconURI", ""); put("finalScoreFormatted", s.finalScore!!.finalScore)
                        put("isScoreIncludedInTeamScore", true)
                    } } }
                } } }
            } } }
        }, listOf(CompetitionStore.eventChannel(e)))
    }
}

private suspend fun io.ktor.server.application.ApplicationCall.receiveTextJson(): JsonArray =
    runCatching { Json.parseToJsonElement(receive<String>()) as JsonArray }.getOrDefault(JsonArray(emptyList()))

/** The (id, rankingPosition) pairs of an update-ranking-position body. */
private fun rankings(body: JsonArray, key: String = "contestantSlotId") = body.map { it.jsonObject }.map {
    it[key]!!.jsonPrimitive.content to it["rankingPosition"]?.jsonPrimitive?.intOrNull
}

private fun breakdown(s: Score) = listOfNotNull(s.difficulty?.let { "D $it" }, s.execution?.let { "E $it" }, s.penalty?.let { "P $it" }).joinToString(" · ")

/** A final score counts no time or penalty taken as 0; a judge's score leaves out what that judge does not give. */
private fun scoreJson(s: Score, final: Boolean = true) = buildJsonObject {
    val none = if (final) "0.000" else null
    put("time", s.time ?: none); put("difficulty", s.difficulty); put("execution", s.execution); put("penalty", s.penalty ?: none); put("finalScore", s.finalScore)
}

/** The scoring form that edits [s]: one container of numeric fields, filled with the score. */
private fun scoringForm(label: String, s: Score) = buildJsonArray { addJsonObject {
    put("type", "container"); put("label", label)
    putJsonArray("children") {
        listOf("difficulty" to s.difficulty, "execution" to s.execution, "penalty" to s.penalty, "finalScore" to s.finalScore).forEach { (name, value) ->
            addJsonObject {
                put("type", "numeric"); put("name", name); put("label", name.replaceFirstChar { it.uppercase() }); put("value", value)
                putJsonObject("constraints") { put("canBeNull", true); put("decimals", 3); put("maxValue", 20.0); put("minValue", 0.0); put("isEditable", true) }
            }
        }
    }
} }
