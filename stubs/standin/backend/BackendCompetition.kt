/*
 * Part of the backend stand-in (see BackendServer.kt): the competition data of each tournament and the endpoints of
 * creating and following a competition.
 *
 * The model, kept in memory per server ([competition]); other areas (judging, recording, manage, results) build on it:
 *  - [BackendServer.Tournament] (BackendServer.kt) holds the name, dates, privacy and its [BackendServer.Event]s (the
 *    programs); [CompetitionStore.events] adds each event's [EventData]: discipline, subtitle, category (name and
 *    colours), the group it is listed in, and its [Track]s (one per apparatus);
 *  - a [Track] holds its contestant [Slot]s (in start order, in groups) and its [JudgeSlot]s;
 *  - a [Slot] is a [Contestant] on a track with its [Score]s: the final score and one per judge slot, its video and
 *    poster URLs, and the live status the app reads from the realtime database;
 *  - a [TournamentData] per tournament: the schedule ([Rotation]s by day), the applications (open, the registration
 *    URL) and each user's [Access] (canManage, canJudge, ...); the creator of a tournament manages it;
 *  - channels: "tournament-{id}" (navigation, schedule, search) and "event-{id}" (the event's results and judges);
 *    every change made through the members below publishes on them, so open screens refetch.
 * Tests set it up through [competition] (addTrack, addContestant, addJudge, recordScore, setVideo, addRotation, access).
 */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Who may do what in one tournament, as competition_navigation says it. */
class Access(
    var canManage: Boolean = false, var canJudge: Boolean = false, var canRecord: Boolean = false,
    var canSeeResults: Boolean = true, var canSeeSchedule: Boolean = true, var hasApplications: Boolean = false,
)

class Contestant(val id: Int, var displayName: String, val additionalDisplayName: String?, val user: BackendServer.User?)

class Score(
    val finalScore: String, val difficulty: String? = null, val execution: String? = null,
    val penalty: String? = null, val time: String? = null,
)

class Slot(val id: Int, val contestant: Contestant, val track: Track, var group: Int = 0) {
    /** The final score; null until the slot is scored. */
    @Volatile var finalScore: Score? = null
    /** Judge slot id -> that judge's score. */
    val judgeScores = ConcurrentHashMap<Int, Score>()
    @Volatile var isScoreEdited = false
    @Volatile var videoURI: String? = null
    @Volatile var posterImageURI: String? = null
}

class JudgeSlot(val id: Int, val role: String, val type: String, @Volatile var user: BackendServer.User?)

class Track(val id: Int, val apparatusId: String, val apparatusName: String, val event: BackendServer.Event) {
    val slots = CopyOnWriteArrayList<Slot>()
    val judges = CopyOnWriteArrayList<JudgeSlot>()
}

class EventData(
    val event: BackendServer.Event, val tournament: BackendServer.Tournament, val discipline: String,
    val disciplineId: String, var subtitle: String? = null, var group: Int = 0,
    var category: String? = null, var colorFG: String = "#FFFFFF", var colorBG: String = "#3F51B5",
    var startDate: LocalDate? = null,
) {
    val tracks = CopyOnWriteArrayList<Track>()
}

/** One rotation (turnus) of the schedule: a day, a start time, the tracks that perform in it. */
class Rotation(val date: LocalDate, val name: String, val startsAt: String?, val tracks: List<Track>, var isLive: Boolean = false)

class TournamentData {
    val access = ConcurrentHashMap<Int, Access>()
    val rotations = CopyOnWriteArrayList<Rotation>()
    val contestants = CopyOnWriteArrayList<Contestant>()
    @Volatile var areApplicationsOpen = false
    @Volatile var areApplicationsHiddenUntilClosed = true
    /** When applications close, in UTC. */
    @Volatile var applicationsCloseAt: LocalDateTime? = null
    @Volatile var registrationUrl: String? = null
}

class CompetitionStore(private val server: BackendServer) {
    /** Event id -> its competition data. */
    val events = ConcurrentHashMap<Int, EventData>()
    /** Tournament id -> its competition data. */
    val tournaments = ConcurrentHashMap<Int, TournamentData>()

    fun of(t: BackendServer.Tournament): TournamentData = tournaments.getOrPut(t.id) { TournamentData() }

    fun of(e: BackendServer.Event): EventData = events.getOrPut(e.id) {
        val t = server.tournaments.first { e in it.events }
        EventData(e, t, t.discipline, disciplineId(t.discipline))
    }

    fun tournamentOf(e: BackendServer.Event) = of(e).tournament

    fun access(t: BackendServer.Tournament, user: BackendServer.User): Access = of(t).access.getOrPut(user.id) { Access() }

    /** Changes what [user] may do in [t] and tells the tournament's screens. */
    fun grant(t: BackendServer.Tournament, user: BackendServer.User, change: Access.() -> Unit) {
        access(t, user).change(); changed(t)
    }

    fun addTrack(e: BackendServer.Event, apparatusName: String, apparatusId: String = apparatusName.lowercase()): Track =
        Track(server.ids.incrementAndGet(), apparatusId, apparatusName, e).also { of(e).tracks += it; changed(e) }

    fun addContestant(
        track: Track, displayName: String, additionalDisplayName: String? = null, user: BackendServer.User? = null, group: Int = 0,
    ): Slot {
        val t = tournamentOf(track.event)
        val c = of(t).contestants.firstOrNull { it.displayName == displayName && it.user == user }
            ?: Contestant(server.ids.incrementAndGet(), displayName, additionalDisplayName, user).also { of(t).contestants += it }
        return Slot(server.ids.incrementAndGet(), c, track, group).also { track.slots += it; changed(track.event) }
    }

    fun addJudge(track: Track, role: String, type: String = role, user: BackendServer.User? = null): JudgeSlot =
        JudgeSlot(server.ids.incrementAndGet(), role, type, user).also { track.judges += it; changed(track.event) }

    /** Records [slot]'s final score (and a judge's, when [judge] is given) and tells the event's screens. */
    fun recordScore(slot: Slot, score: Score, judge: JudgeSlot? = null) {
        if (judge != null) slot.judgeScores[judge.id] = score else slot.finalScore = score
        changed(slot.track.event)
    }

    fun setVideo(slot: Slot, videoURI: String?, posterImageURI: String? = videoURI?.let { "$it.jpg" }) {
        slot.videoURI = videoURI; slot.posterImageURI = posterImageURI
        changed(slot.track.event)
    }

    fun addRotation(t: BackendServer.Tournament, date: LocalDate, name: String, startsAt: String?, tracks: List<Track>): Rotation =
        Rotation(date, name, startsAt, tracks).also { of(t).rotations += it; changed(t) }

    fun slot(id: String?): Slot? = events.values.flatMap { it.tracks }.flatMap { it.slots }.firstOrNull { it.id.toString() == id }

    fun track(id: String?): Track? = events.values.flatMap { it.tracks }.firstOrNull { it.id.toString() == id }

    fun judgeSlot(id: String?): JudgeSlot? = events.values.flatMap { it.tracks }.flatMap { it.judges }.firstOrNull { it.id.toString() == id }

    fun event(id: String?): BackendServer.Event? = server.tournaments.flatMap { it.events }.firstOrNull { it.id.toString() == id }

    /** Publishes a change of [e]'s results on its channel and its tournament's. */
    fun changed(e: BackendServer.Event) {
        server.publish(eventChannel(e), server.event("event_changed", "eventId", e.id))
        changed(tournamentOf(e))
    }

    fun changed(t: BackendServer.Tournament) {
        server.publish(tournamentChannel(t), server.event("tournament_changed", "tournamentId", t.id))
    }

    /** The options of create_tournament: disciplines with their apparatuses, competition types. */
    val disciplines = listOf(
        "mag" to ("Men's artistic" to listOf("Floor", "Pommel horse", "Rings", "Vault", "Parallel bars", "High bar")),
        "wag" to ("Women's artistic" to listOf("Vault", "Uneven bars", "Beam", "Floor")),
    )
    val competitionTypes = listOf("individual" to "Individual all-around", "finals" to "Apparatus finals", "team" to "Team")

    fun disciplineId(name: String) = disciplines.firstOrNull { it.second.first == name }?.first ?: name.lowercase()

    companion object {
        fun eventChannel(e: BackendServer.Event) = "event-${e.id}"
        fun tournamentChannel(t: BackendServer.Tournament) = "tournament-${t.id}"
    }
}

private val stores = Collections.synchronizedMap(WeakHashMap<BackendServer, CompetitionStore>())

/** This server's competition data (see the top of this file). */
val BackendServer.competition: CompetitionStore get() = stores.getOrPut(this) { CompetitionStore(this) }

internal fun BackendServer.competitionRoutes(route: Route) = with(route) {
    val c = competition
    get("/api/v1/screen/create_tournament") {
        call.bearerUser() ?: return@get call.unauthorized()
        call.json(buildJsonObject {
            putJsonArray("disciplines") {
                c.disciplines.forEach { (id, d) -> addJsonObject {
                    put("id", id); put("name", d.first); put("shortName", id.uppercase()); put("iconURI", "")
                    putJsonArray("apparatuses") { d.second.forEach { a -> addJsonObject {
                        put("id", "$id-${a.lowercase().replace(' ', '-')}"); put("name", a); put("iconURI", "")
                        if (a == "Vault") putJsonArray("options") { addJsonObject {
                            put("name", "numberOfVaults"); put("label", "Number of vaults")
                            putJsonObject("values") { put("1", "1"); put("2", "2") }; put("default", 1)
                        } }
                    } } }
                } }
            }
            putJsonArray("competitionTypes") {
                c.competitionTypes.forEach { (id, name) -> addJsonObject {
                    put("id", id); put("name", name); put("active", id == "individual")
                    if (id == "team") putJsonArray("options") {
                        addJsonObject {
                            put("name", "teamCompetitionMinMembers"); put("label", "Gymnasts per team")
                            putJsonObject("values") { (3..6).forEach { put("$it", "$it") } }; put("default", 4)
                        }
                        addJsonObject {
                            put("name", "teamCompetitionAdditionalMembers"); put("label", "Reserves")
                            putJsonObject("values") { (0..2).forEach { put("$it", "$it") } }; put("default", 1)
                        }
                    }
                } }
            }
            put("canManageTournamentPrivacy", true)
        })
    }
    post("/api/v1/tournament") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val name = b.str("name")?.trim()
        if (name.isNullOrEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Name is required")
        val requests = (b["events"] as? JsonArray)?.map { it.jsonObject }.orEmpty()
        if (requests.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Pick at least one discipline")
        val dates = requests.mapNotNull { r -> r.str("startDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } }
        val first = requests.first()
        val disciplineName = { id: String? -> c.disciplines.firstOrNull { it.first == id }?.second?.first ?: id.orEmpty() }
        val t = addTournament(name, dates.minOrNull() ?: LocalDate.now(), disciplineName(first.str("discipline")),
            first.str("startTime"), dates.maxOrNull(), isPrivate = first.str("privacy") == "1", events = emptyList(),
            audienceCode = "A${ids.get()}")
        requests.forEachIndexed { group, r ->
            val discipline = c.disciplines.firstOrNull { it.first == r.str("discipline") }
            val types = (r["competitionTypeIds"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty().ifEmpty { listOf("individual") }
            types.forEach { type ->
                val e = addEvent(t, c.competitionTypes.firstOrNull { it.first == type }?.second ?: type)
                c.events[e.id] = EventData(e, t, discipline?.second?.first ?: disciplineName(r.str("discipline")), r.str("discipline").orEmpty(),
                    group = group, startDate = r.str("startDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() })
                (r["apparatusIds"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }?.forEach { id ->
                    val apparatus = discipline?.second?.second?.firstOrNull { "${discipline.first}-${it.lowercase().replace(' ', '-')}" == id }
                    c.addTrack(e, apparatus ?: id, id)
                }
            }
        }
        setRole(t, u, "Organiser", "#E65100")
        c.grant(t, u) { canManage = true; canRecord = true }
        call.json(obj("tournamentId" to t.id.toString(), "defaultEventId" to t.events.firstOrNull()?.id?.toString()))
    }
    // A web page opened signed in (the registration page): the URL with a one-time code.
    post("/api/v1/authorization-code-authentication/redirect-to-web") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val target = call.body().str("url") ?: return@post call.fail(HttpStatusCode.BadRequest, "url is required")
        call.json(obj("url" to target + (if ('?' in target) "&" else "?") + "code=" + jwt(u.id, now() + 60, "web")))
    }
    get("/api/v1/screen/competition_navigation/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val d = c.of(t)
        val a = c.access(t, u)
        call.json(buildJsonObject {
            put("tournamentId", t.id.toString()); put("tournamentName", t.name); put("audienceCode", t.audienceCode)
            put("canRecord", a.canRecord); put("canManage", a.canManage); put("canSeeResults", a.canSeeResults)
            put("canJudge", a.canJudge || t.events.any { e -> c.of(e).tracks.any { tr -> tr.judges.any { it.user == u } } })
            put("numberOfUnscoredPerformances", t.events.sumOf { e -> c.of(e).tracks.sumOf { tr -> tr.slots.count { it.finalScore == null } } })
            put("canSeeSchedule", a.canSeeSchedule)
            put("areApplicationsOpen", d.areApplicationsOpen); put("areApplicationsHiddenUntilClosed", d.areApplicationsHiddenUntilClosed)
            put("applicationsCloseAtDate", d.applicationsCloseAt?.toLocalDate()?.toString())
            put("applicationsCloseAtTime", d.applicationsCloseAt?.format(DateTimeFormatter.ofPattern("HH:mm:ss'Z'")))
            put("showApplicationsButton", d.areApplicationsOpen && d.registrationUrl != null)
            put("userHasApplications", a.hasApplications); put("applicationButtonUrl", d.registrationUrl)
            putJsonArray("events") {
                t.events.groupBy { c.of(it).group }.toSortedMap().values.forEach { group -> addJsonArray {
                    group.forEach { e -> addJsonObject {
                        val ed = c.of(e)
                        put("eventId", e.id.toString()); put("eventName", e.name); put("eventSubtitle", ed.subtitle ?: ed.category)
                        put("eventNavigationTitle", ed.discipline); put("eventDiscipline", ed.discipline)
                    } }
                } }
            }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v1/screen/event_result/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val ed = c.of(e)
        val t = ed.tournament
        val a = c.access(t, u)
        call.json(buildJsonObject {
            putJsonArray("apparatusTracks") { ed.tracks.forEach { tr -> addJsonObject {
                put("apparatusName", tr.apparatusName); put("apparatusTrackId", tr.id.toString())
                // Scored slots rank by their final score; the start list keeps its order and groups.
                val ranked = tr.slots.filter { it.finalScore != null }.sortedByDescending { it.finalScore!!.finalScore.toDoubleOrNull() ?: 0.0 }
                putJsonArray("contestantSlotsGrouped") { tr.slots.groupBy { it.group }.toSortedMap().values.forEach { g -> addJsonArray {
                    g.forEach { s -> add(slotJson(s, u, a, ranked.indexOf(s).takeIf { it >= 0 }?.plus(1))) }
                } } }
                putJsonArray("judges") { tr.judges.forEach { j -> addJsonObject {
                    put("judgeRole", j.role); put("judgeType", j.type); put("userId", j.user?.id?.toString()); put("judgeSlotId", j.id.toString())
                } } }
            } } }
            put("eventId", e.id.toString()); put("tournamentStartDate", t.startDate.toString()); put("tournamentStartTime", t.startTime)
            put("numberOfContestants", ed.tracks.flatMap { it.slots }.map { it.contestant }.distinct().size)
            put("numberOfJudgeSlotsAssigned", ed.tracks.flatMap { it.judges }.count { it.user != null })
            put("tournamentDiscipline", ed.discipline); put("tournamentId", t.id.toString()); put("tournamentName", t.name)
            put("audienceCode", t.audienceCode.orEmpty()); put("canSeeAllAroundResults", a.canSeeResults)
            put("canSeeSuperviseOnWebWidget", a.canManage); put("eventName", e.name); put("eventSubtitle", ed.subtitle ?: ed.category)
            // Date-times as the app's formatter reads them (yyyy-MM-dd'T'HH:mm:ss'Z').
            val time = t.startTime?.removeSuffix("Z")?.let { if (it.length == 5) "$it:00" else it } ?: "00:00:00"
            put("eventStartDate", "${ed.startDate ?: t.startDate}T${time}Z"); put("eventEndDate", "${t.endDate ?: t.startDate}T23:59:59Z")
        }, listOf(CompetitionStore.eventChannel(e), CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v1/screen/event_judge_jury_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val ed = c.of(e)
        call.json(buildJsonObject {
            put("tournamentId", ed.tournament.id.toString()); put("eventId", e.id.toString()); put("disciplineId", ed.disciplineId)
            put("programId", e.id.toString()); put("canManageJudges", c.access(ed.tournament, u).canManage)
            putJsonArray("apparatusTracks") { ed.tracks.forEach { tr -> addJsonObject {
                put("apparatusTrackId", tr.id.toString()); put("apparatusName", tr.apparatusName)
                putJsonArray("judgeSlots") { tr.judges.forEach { j -> addJsonObject {
                    put("isMySlot", j.user == u); put("judgeSlotId", j.id.toString()); put("judgeRole", j.role); put("judgeType", j.type)
                    put("userId", j.user?.id?.toString()); put("displayName", j.user?.displayName); put("phoneNumber", j.user?.phoneNumber)
                    // The judge's progress on the track: slots scored of the start list.
                    val scored = tr.slots.count { it.judgeScores.containsKey(j.id) }
                    put("statusSubLabel", "$scored/${tr.slots.size}"); put("isCompletelyJudged", tr.slots.isNotEmpty() && scored == tr.slots.size)
                } } }
            } } }
        }, listOf(CompetitionStore.eventChannel(e)))
    }
    get("/api/v1/screen/tournament/{id}/schedule") {
        call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        call.json(buildJsonObject {
            put("audienceCode", t.audienceCode)
            putJsonArray("disciplines") {
                c.of(t).rotations.groupBy { r -> r.tracks.firstOrNull()?.let { c.of(it.event).discipline } ?: t.discipline }.forEach { (discipline, rs) ->
                    addJsonObject { put("name", discipline); putJsonArray("days") {
                        rs.groupBy { it.date }.toSortedMap().forEach { (date, day) -> addJsonObject {
                            put("date", "${date}T00:00:00Z") // a date-time, as the day label reads it
                            putJsonArray("turnuses") { day.forEach { r -> addJsonObject {
                                put("name", r.name); put("startsAt", r.startsAt); put("isLive", r.isLive)
                                putJsonArray("apparatuses") { r.tracks.groupBy { it.apparatusName }.forEach { (apparatus, trs) -> addJsonObject {
                                    put("name", apparatus); put("apparatusId", trs.first().apparatusId); put("iconURI", null as String?)
                                    putJsonArray("programs") { trs.forEach { tr -> addJsonObject {
                                        val ed = c.of(tr.event)
                                        put("name", tr.event.name); put("eventId", tr.event.id.toString())
                                        // No category is null, not empty: the app lists a program's categories, else its contestants.
                                        ed.category?.let { putJsonArray("categories") { addJsonObject {
                                            put("name", it); put("eventId", tr.event.id.toString()); put("colorFG", ed.colorFG); put("colorBG", ed.colorBG)
                                        } } }
                                        putJsonArray("contestants") { tr.slots.forEach { s -> addJsonObject {
                                            put("displayName", s.contestant.displayName); put("eventId", tr.event.id.toString())
                                            put("contestantSlotId", s.id.toString())
                                        } } }
                                    } } }
                                } } }
                            } } }
                        } }
                    } }
                }
            }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v1/screen/tournament_search/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val q = call.request.queryParameters["query"].orEmpty().trim()
        val a = c.access(t, u)
        call.json(buildJsonObject {
            put("tournamentId", t.id.toString()); put("tournamentName", t.name)
            putJsonArray("results") {
                t.events.flatMap { c.of(it).tracks }.flatMap { it.slots }
                    .filter { q.isEmpty() || it.contestant.displayName.contains(q, true) || it.contestant.additionalDisplayName?.contains(q, true) == true }
                    .forEach { s -> add(JsonObject(slotJson(s, u, a, null) + buildJsonObject {
                        val ed = c.of(s.track.event)
                        put("apparatusTrackName", s.track.apparatusName); put("apparatusTrackId", s.track.id.toString())
                        put("programName", s.track.event.name); put("categoryName", ed.category); put("discipline", ed.discipline)
                        put("eventId", s.track.event.id.toString()); put("teamName", s.contestant.additionalDisplayName)
                    })) }
            }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
}

/** A contestant slot as event_result (and the search) lists it. */
internal fun slotJson(s: Slot, u: BackendServer.User, a: Access, rank: Int?) = buildJsonObject {
    val score = s.finalScore
    put("avatarURI", s.contestant.user?.avatarURI); put("canViewFinalScore", a.canSeeResults); put("canViewPosterImage", true)
    put("canViewVideo", s.videoURI != null); put("contestantId", s.contestant.id.toString()); put("contestantSlotId", s.id.toString())
    put("displayName", s.contestant.displayName); put("additionalDisplayName", s.contestant.additionalDisplayName)
    put("finalScore", score?.finalScore); put("finalScoreBreakdown", score?.let { listOfNotNull(it.difficulty, it.execution).joinToString(" + ") })
    put("judgingStatusLabel", if (score == null) null else "Scored"); put("isScoreEdited", s.isScoreEdited)
    // No scores yet is null (the app tells it from an empty list).
    val scores = s.judgeScores.values + listOfNotNull(score)
    if (scores.isEmpty()) put("scores", null as String?) else putJsonArray("scores") {
        scores.forEach { sc -> addJsonObject {
            put("time", sc.time ?: "0.000"); put("difficulty", sc.difficulty); put("execution", sc.execution); put("penalty", sc.penalty ?: "0.000"); put("finalScore", sc.finalScore)
        } }
    }
    put("isMySlot", s.contestant.user == u); put("posterImageURI", s.posterImageURI); put("rankingPosition", rank)
    put("userId", s.contestant.user?.id?.toString()); put("videoURI", s.videoURI)
    put("countryName", s.contestant.user?.countryName)
}
