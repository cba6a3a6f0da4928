/*
 * Part of the backend stand-in (see BackendServer.kt): the endpoints of judging, on the competition data
 * (BackendCompetition.kt: tracks, contestant slots, judge slots and their scores).
 *
 * A user judges the tracks where a [JudgeSlot] is theirs; the judging list groups those tracks by apparatus, the
 * performance list of an apparatus holds its slots in start order: in queue while one of the user's judge slots has
 * no score, else scored. A judge score is kept per judge slot; once every judge slot of the track has scored, the
 * slot gets its final score: D + (10 - mean E) - penalty, or DNS/DNF. A judge may overwrite an E score (or the final
 * score) while the slot's edit window is open ([JudgingStore.editWindowSeconds] from the last score); after that the
 * answer is 403. Every change is published on the event's channels (CompetitionStore.changed).
 */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class JudgingStore {
    /** Slot id -> when (epoch seconds) its judges may no longer edit their scores. */
    val editUntil = ConcurrentHashMap<Int, Long>()
    /** Ids of the slots a paired camera is recording (BackendRecording.kt's remote-record/start|stop keeps it). */
    val recording: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    @Volatile var editWindowSeconds = 600L

    /** Closes the edit window of [slot] now. */
    fun closeEditWindow(slot: Slot) { editUntil[slot.id] = 0 }
}

private val stores = Collections.synchronizedMap(WeakHashMap<BackendServer, JudgingStore>())

/** This server's judging state (see the top of this file). */
val BackendServer.judging: JudgingStore get() = stores.getOrPut(this) { JudgingStore() }

/** The numeric fields a judge of [role] enters: D judges the difficulty and penalty, the others the E deduction. */
private fun fieldsOf(role: String) =
    if (role.contains("D")) listOf("difficultyScore" to 20.0, "penalty" to 10.0) else listOf("executionScoreDeduction" to 10.0)

private fun Score.valueOf(field: String) = when (field) {
    "difficultyScore" -> difficulty; "penalty" -> penalty; else -> execution
}

/** A scoring form of one container with [fields] (name to max), each 0..max with one decimal, DNS/DNF allowed. */
private fun form(fields: List<Pair<String, Double>>, values: Score? = null) = kotlinx.serialization.json.buildJsonArray {
    addJsonObject {
        put("type", "container"); put("label", "Score")
        putJsonArray("children") { fields.forEach { (name, max) -> addJsonObject {
            put("type", "numeric"); put("name", name); put("label", name.replace(Regex("([A-Z])"), " $1").replaceFirstChar { it.uppercase() })
            put("placeholder", "0.0"); values?.valueOf(name)?.let { put("value", it) }
            putJsonObject("constraints") {
                put("canBeNull", false); put("decimals", 1); put("maxValue", max); put("minValue", 0.0)
                put("canBeDNSOrDNF", true); put("isEditable", true)
            }
        } } }
    }
}

internal fun BackendServer.judgingRoutes(route: Route) = with(route) {
    val c = competition
    val j = judging
    fun Slot.mine(u: BackendServer.User) = track.judges.filter { it.user == u }
    fun tracksOf(t: BackendServer.Tournament, u: BackendServer.User) =
        t.events.flatMap { c.of(it).tracks }.filter { tr -> tr.judges.any { it.user == u } }
    fun Slot.isScoredBy(u: BackendServer.User) = mine(u).all { judgeScores.containsKey(it.id) }

    /** Keeps [score] as [judge]'s, and the final score once every judge slot of the track has scored. */
    fun keep(slot: Slot, judge: JudgeSlot, score: Score) {
        slot.judgeScores[judge.id] = score
        val all = slot.track.judges.mapNotNull { slot.judgeScores[it.id] }
        if (all.size == slot.track.judges.size) {
            val d = all.mapNotNull { it.difficulty }
            val e = all.mapNotNull { it.execution }
            slot.finalScore = when {
                (d + e).any { it == "dns" || it == "dnf" } -> Score((d + e).first { it == "dns" || it == "dnf" }.uppercase())
                else -> {
                    val dv = d.sumOf { it.toDouble() }; val ev = e.map { it.toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0
                    val p = all.mapNotNull { it.penalty?.toDoubleOrNull() }.sum()
                    Score("%.3f".format(java.util.Locale.US, dv + 10 - ev - p), d.firstOrNull(), "%.3f".format(java.util.Locale.US, 10 - ev), all.firstNotNullOfOrNull { it.penalty })
                }
            }
        }
        j.editUntil[slot.id] = now() + j.editWindowSeconds
        c.changed(slot.track.event)
    }

    /** [score]'s values as a judge [Score]: the numbers in their range, or dns/dnf; null when one is out of range. */
    fun scoreOf(role: String, score: JsonObject): Score? {
        val v = fieldsOf(role).associate { (name, max) ->
            val raw = score.str(name)?.lowercase()
            name to (if (raw == "dns" || raw == "dnf") raw else raw?.toDoubleOrNull()?.takeIf { it in 0.0..max }?.toString())
        }
        if (v.values.any { it == null }) return null
        return Score(v.values.first()!!, v["difficultyScore"], v["executionScoreDeduction"]?.let { if (it == "dns" || it == "dnf") it else it },
            v["penalty"])
    }

    get("/api/v1/screen/tournament_judging_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val tracks = tracksOf(t, u)
        call.json(buildJsonObject {
            put("tournamentId", t.id.toString()); put("tournamentName", t.name)
            putJsonArray("apparatusTracks") { tracks.groupBy { it.apparatusId }.forEach { (apparatusId, trs) -> addJsonObject {
                put("apparatusName", trs.first().apparatusName); put("apparatusId", apparatusId)
                put("hasItemsToJudge", trs.any { tr -> tr.slots.any { !it.isScoredBy(u) } })
                putJsonArray("judgeRoles") { trs.forEach { tr -> addJsonObject {
                    put("apparatusTrackId", tr.id.toString()); put("title", tr.event.name)
                    putJsonArray("judgeRole") { tr.judges.filter { it.user == u }.forEach { add(JsonPrimitive(it.role)) } }
                    put("isDone", tr.slots.all { it.isScoredBy(u) })
                    put("statusSubLabel", "${tr.slots.count { !it.isScoredBy(u) }} to judge")
                } } }
            } } }
        }, t.events.map { CompetitionStore.eventChannel(it) } + CompetitionStore.tournamentChannel(t))
    }
    get("/api/v3/screen/tournament/{t}/judging_performances_list/{a}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val all = tracksOf(t, u)
        val tracks = all.filter { it.apparatusId == call.parameters["a"] }
        val slots = tracks.flatMap { it.slots }
        val queued = slots.filter { !it.isScoredBy(u) }
        call.json(buildJsonObject {
            put("apparatusName", tracks.firstOrNull()?.apparatusName ?: ""); put("hasUnscoredPerformances", queued.isNotEmpty())
            put("showStopConfirmationDialog", true); put("isDone", queued.isEmpty()); put("numberOfUnscoredPerformances", queued.size)
            put("nextApparatusId", all.firstOrNull { tr -> tr !in tracks && tr.slots.any { !it.isScoredBy(u) } }?.apparatusId)
            put("canUseDeductionOnTap", true); put("canUseRemoteRecord", true)
            putJsonObject("inQueue") { putJsonArray("turnusesAndRotations") { tracks.forEachIndexed { i, tr -> addJsonObject {
                // A track in the schedule's turnus (rotation) names it as the reorder screen reads it; organisers may sort it.
                val turnus = c.of(t).rotations.indexOfFirst { tr in it.tracks }
                put("turnusName", tr.event.name); put("scheduleTurnusId", if (turnus >= 0) turnus.toString() else tr.event.id.toString()); put("rotationIndex", if (turnus >= 0) 1 else i)
                put("scheduleApparatusId", if (turnus >= 0) tr.apparatusId else tr.id.toString()); put("canBeSorted", turnus >= 0 && c.access(t, u).canManage)
                putJsonArray("contestantSlots") { tr.slots.filter { it in queued }.forEach { s -> addJsonObject {
                    slotFields(s)
                    put("canViewVideo", s.videoURI != null); put("myScores", kotlinx.serialization.json.JsonArray(emptyList()))
                    put("scoringForm", form(s.mine(u).flatMap { fieldsOf(it.role) }.distinctBy { it.first }))
                    putJsonArray("unscoredJudgeSlotIds") { s.mine(u).filter { !s.judgeScores.containsKey(it.id) }.forEach { add(JsonPrimitive(it.id.toString())) } }
                    putJsonArray("judgeRoles") { s.mine(u).forEach { add(JsonPrimitive(it.role)) } }
                    put("isScoreEntryEnabled", true)
                    put("canUseRemoteRecordStart", recording.cameras.any { !it.unpaired && it.track == tr } && s.id !in j.recording); put("canUseRemoteRecordStop", s.id in j.recording)
                } } }
            } } } }
            putJsonArray("scored") { slots.filter { it !in queued }.forEach { s -> addJsonObject {
                slotFields(s)
                val eSlot = s.mine(u).firstOrNull { !it.role.contains("D") }
                putJsonArray("myScores") { addJsonArray { s.mine(u).forEach { js -> addJsonObject {
                    put("label", js.role)
                    putJsonArray("values") { fieldsOf(js.role).forEach { (f, _) -> s.judgeScores[js.id]?.valueOf(f)?.let { addJsonObject { put("value", it); put("highlight", false) } } } }
                } } } }
                put("canViewFinalScore", true); put("finalScore", s.finalScore?.finalScore)
                put("finalDifficultyScore", s.finalScore?.difficulty)
                putJsonArray("judgeRoles") { s.mine(u).forEach { add(JsonPrimitive(it.role)) } }
                put("canEditMyEScores", eSlot != null && now() < (j.editUntil[s.id] ?: 0))
                put("myEScoresJudgeSlotId", eSlot?.id?.toString())
                eSlot?.let { put("eScoresScoringForm", form(fieldsOf(it.role), s.judgeScores[it.id])) }
                put("isScoreEntryEnabled", true)
            } } }
            putJsonArray("featured") { }
        }, t.events.map { CompetitionStore.eventChannel(it) } + CompetitionStore.tournamentChannel(t))
    }
    post("/api/v2/contestant-slot/submit-judge-score") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val s = c.slot(b.str("contestantSlotId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such performance")
        val mine = s.mine(u).ifEmpty { return@post call.fail(HttpStatusCode.Forbidden, "You do not judge this performance") }
        val score = b["score"] as? JsonObject ?: JsonObject(emptyMap())
        val scores = mine.map { it to (scoreOf(it.role, score) ?: return@post call.fail(HttpStatusCode.BadRequest, "A score is out of its range")) }
        scores.forEach { (js, sc) -> keep(s, js, sc) }
        call.json(JsonObject(emptyMap()))
    }
    // A judge's edit of their own score; BackendResults.kt holds the one overwrite-judge-score route and hands it here.
    results.judgeOverwrite = overwrite@{ call, u, s, b ->
        val mine = s.mine(u).ifEmpty { return@overwrite call.fail(HttpStatusCode.Forbidden, "You do not judge this performance") }
        if (now() >= (j.editUntil[s.id] ?: 0)) return@overwrite call.fail(HttpStatusCode.Forbidden, "Edit time expired")
        val score = b["score"] as? JsonObject ?: JsonObject(emptyMap())
        val judge = b.str("judgeSlotId")
        if (judge == null) {
            // The final score itself.
            val final = score.str("finalScore") ?: return@overwrite call.fail(HttpStatusCode.BadRequest, "finalScore is required")
            s.finalScore = (s.finalScore ?: Score(final)).let { Score(final, it.difficulty, it.execution, it.penalty, it.time) }
            s.isScoreEdited = true
            c.changed(s.track.event)
        } else {
            val js = mine.firstOrNull { it.id.toString() == judge } ?: return@overwrite call.fail(HttpStatusCode.Forbidden, "Not your judge slot")
            keep(s, js, scoreOf(js.role, score) ?: return@overwrite call.fail(HttpStatusCode.BadRequest, "A score is out of its range"))
        }
        call.json(JsonObject(emptyMap()))
    }
}

/** The fields that a queued and a scored slot share. */
private fun kotlinx.serialization.json.JsonObjectBuilder.slotFields(s: Slot) {
    put("avatarURI", s.contestant.user?.avatarURI); put("contestantSlotId", s.id.toString()); put("eventId", s.track.event.id.toString())
    put("apparatusTrackId", s.track.id.toString()); put("displayName", s.contestant.displayName)
    put("additionalDisplayName", s.contestant.additionalDisplayName); put("posterImageURI", s.posterImageURI); put("videoURI", s.videoURI)
    put("videoUploadedAt", s.videoURI?.let { Instant.EPOCH.toString() }); put("userId", s.contestant.user?.id?.toString())
}
