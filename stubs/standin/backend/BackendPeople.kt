/*
 * Part of the backend stand-in (see BackendServer.kt): the endpoints of judge juries, teams and people. Teams live per
 * event (the [ResultsStore.teams] of BackendResults.kt, whose team results show them); their members are the
 * tournament's contestants (BackendCompetition.kt). A new person given by phone is the user holding that phone, unless
 * that user bears another name: then the phone is in use (403). A manager of the tournament ([Access.canManage]) may change them; each change is published on the event's channel.
 */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** An event's team format: the members a team must have, and how many more it may have. */
class TeamFormat(@Volatile var minMembers: Int = 3, @Volatile var additionalMembers: Int = 1)

class PeopleStore(private val server: BackendServer) {
    val formats = ConcurrentHashMap<Int, TeamFormat>()

    fun teamsOf(e: BackendServer.Event): List<Team> = server.results.teams.filter { it.event == e }
    fun format(e: BackendServer.Event): TeamFormat = formats.getOrPut(e.id) { TeamFormat() }
    fun team(id: String?): Team? = server.results.teams.firstOrNull { it.id.toString() == id }
}

private val stores = Collections.synchronizedMap(WeakHashMap<BackendServer, PeopleStore>())

/** This server's teams and people (see the top of this file). */
val BackendServer.people: PeopleStore get() = stores.getOrPut(this) { PeopleStore(this) }

internal fun BackendServer.peopleRoutes(route: Route) = with(route) {
    val c = competition
    fun manages(u: BackendServer.User, e: BackendServer.Event) = c.of(c.tournamentOf(e)).access[u.id]?.canManage == true
    /**
     * judge_slot_manage_list: the events' apparatus tracks with their judge slots, and a placeholder to add a D, E or
     * supervisor; a discipline of several programs (events of several names) lists its programs to pick from instead.
     */
    fun jury(u: BackendServer.User, t: BackendServer.Tournament, events: List<EventData>, programId: String?) = buildJsonObject {
        val manages = c.of(t).access[u.id]?.canManage == true
        val programs = events.groupBy { it.event.name }.takeIf { programId == null && it.size > 1 }
        put("tournamentId", t.id.toString()); put("disciplineId", events.firstOrNull()?.disciplineId.orEmpty())
        put("disciplineName", events.firstOrNull()?.discipline.orEmpty()); put("programId", programId); put("hasPrograms", programs != null)
        fun JsonArrayBuilder.addEvents(events: List<EventData>) = events.forEach { e -> addJsonObject {
            put("eventId", e.event.id.toString()); put("name", e.category ?: e.event.name)
            putJsonArray("apparatusTracks") { e.tracks.forEach { tr -> addJsonObject {
                put("apparatusTrackId", tr.id.toString()); put("apparatusName", tr.apparatusName); put("canIxviRelJury", manages)
                putJsonArray("judgeSlots") {
                    tr.judges.forEach { j -> addJsonObject {
                        put("judgeSlotId", j.id.toString()); put("judgeRole", j.role); put("judgeType", j.type)
                        put("userId", j.user?.id?.toString()); put("displayName", j.user?.displayName); put("phoneNumber", j.user?.phoneNumber)
                        put("avatarURI", j.user?.avatarURI); put("isMySlot", j.user == u); put("canDelete", manages)
                        put("canUnassign", manages); put("canAssign", manages); put("showInviteViaSMS", false)
                    } }
                    if (manages) listOf("D", "E", "S").forEach { type -> addJsonObject {
                        put("isAddPlaceholder", true); put("judgeType", type)
                        put("judgeRole", type + (tr.judges.count { it.type == type } + 1).takeIf { type != "S" }?.toString().orEmpty())
                    } }
                }
            } } }
        } }
        if (programs != null) putJsonArray("programs") { programs.forEach { (name, events) -> addJsonObject {
            put("programId", events.first().event.id.toString()); put("programName", name); putJsonArray("events") { addEvents(events) }
        } } } else putJsonArray("events") { addEvents(events) }
    }
    get("/api/v1/screen/tournament/{t}/discipline/{d}/judge_slot_manage_list") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val events = t.events.map { c.of(it) }.filter { it.disciplineId == c.disciplineOf(call.parameters["d"]) }
        call.json(jury(u, t, events, null), listOf(CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v1/screen/tournament/{t}/program/{p}/judge_slot_manage_list") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val program = c.event(call.parameters["p"])?.name
        call.json(jury(u, t, t.events.filter { it.name == program }.map { c.of(it) }, call.parameters["p"]), listOf(CompetitionStore.tournamentChannel(t)))
    }
    delete("/api/v1/judge-slot/{id}") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        val track = c.events.values.flatMap { it.tracks }.firstOrNull { tr -> tr.judges.any { it.id.toString() == call.parameters["id"] } }
            ?: return@delete call.fail(HttpStatusCode.NotFound, "No such judge slot")
        if (!manages(u, track.event)) return@delete call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        track.judges.removeIf { it.id.toString() == call.parameters["id"] }; c.changed(track.event)
        call.json(JsonObject(emptyMap()))
    }
    /**
     * copy_judge_jury: the tournament's other apparatus tracks as targets, by apparatus, then program and event; the
     * source's apparatus comes preselected.
     */
    get("/api/v1/screen/copy_judge_jury/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val source = c.track(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such apparatus")
        val t = c.tournamentOf(source.event)
        val targets = t.events.flatMap { c.of(it).tracks }.filter { it != source }
        call.json(buildJsonObject {
            put("showScoredApparatusTracksWarning", false)
            putJsonArray("apparatuses") { targets.groupBy { it.apparatusName }.forEach { (name, tracks) -> addJsonObject {
                put("apparatusName", name); put("apparatusId", tracks.first().apparatusId); put("isPreselected", name == source.apparatusName)
                putJsonArray("programs") { tracks.groupBy { it.event.name }.forEach { (program, tracks) -> addJsonObject {
                    put("programId", tracks.first().event.id.toString()); put("programName", program)
                    putJsonArray("events") { tracks.forEach { tr -> addJsonObject {
                        put("eventId", tr.event.id.toString()); put("eventName", c.of(tr.event).category ?: tr.event.name)
                        put("destinationApparatusTrackId", tr.id.toString())
                    } } }
                } } }
            } } }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    /** copy-judge-jury: each destination track's judges become copies of the source track's. */
    post("/api/v1/copy-judge-jury") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val source = c.track(b.str("sourceApparatusTrackId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such apparatus")
        if (!manages(u, source.event)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val targets = (b["destinationApparatusTrackIds"] as? kotlinx.serialization.json.JsonArray).orEmpty().mapNotNull { c.track((it as? kotlinx.serialization.json.JsonPrimitive)?.content) }
        targets.forEach { tr -> tr.judges.clear(); source.judges.forEach { j -> c.addJudge(tr, j.role, j.type, j.user) } }
        call.json(JsonObject(emptyMap()))
    }
    /** The user that a new person's phone names, a new user when nobody holds it; null when its holder bears another name. */
    fun personOf(b: JsonObject): BackendServer.User? {
        val first = b.str("firstName")?.trim().orEmpty(); val last = b.str("lastName")?.trim().orEmpty()
        val name = listOf(first, last).filter { it.isNotEmpty() }.joinToString(" ")
        val holder = findUser(b.str("phoneNumber"), b.str("phoneNumberCountryPrefix"))
            ?: return addUser(b.str("phoneNumber").orEmpty(), displayName = name, phonePrefix = b.str("phoneNumberCountryPrefix").orEmpty(),
                firstName = first, lastName = last, countryCode = b.str("countryCode"))
        return holder.takeIf { name == it.displayName || name == "${it.firstName} ${it.lastName}" }
    }
    /** add-judge: the person takes the role's free slot on the track (or a new slot), or, for the whole tournament, on each of its tracks. */
    post("/api/v2/apparatus-track/add-judge") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val track = c.track(b.str("trackId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such apparatus")
        if (!manages(u, track.event)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        if (b.str("firstName").isNullOrBlank() && b.str("lastName").isNullOrBlank()) return@post call.fail(HttpStatusCode.BadRequest, "Name is required")
        val person = personOf(b) ?: return@post call.fail(HttpStatusCode.Forbidden, "This phone number is already used by another account.")
        val type = b.str("judgeType").orEmpty().takeWhile(Char::isLetter)
        val tracks = if (b["addToEntireTournament"]?.toString() == "true") c.tournamentOf(track.event).events.flatMap { c.of(it).tracks } else listOf(track)
        tracks.forEach { tr ->
            tr.judges.firstOrNull { it.type == type && it.user == null }?.let { it.user = person; c.changed(tr.event) }
                ?: c.addJudge(tr, if (type == "S") type else type + (tr.judges.count { it.type == type } + 1), type, person)
        }
        call.json(JsonObject(emptyMap()))
    }
    /** recent_contacts: the people who held that kind of role ([judge], [admin]: admins and recorders, [contestant]) in the tournaments the user manages. */
    get("/api/v1/screen/recent_contacts/{t}/{type}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val mine = tournaments.filter { c.of(it).access[u.id]?.canManage == true }
        val people = when (call.parameters["type"]) {
            "judge" -> mine.flatMap { t -> t.events.flatMap { c.of(it).tracks }.flatMap { it.judges }.mapNotNull { it.user } }
            "admin" -> mine.flatMap { t -> c.of(t).access.filter { it.value.canManage || it.value.canRecord }.mapNotNull { usersById(it.key) } }
            else -> mine.flatMap { t -> c.of(t).contestants.mapNotNull { it.user } }
        }.distinct()
        call.json(buildJsonArray { people.forEach { p -> addJsonObject {
            put("isMe", p == u); put("displayName", p.displayName); put("firstName", p.firstName ?: p.displayName.substringBefore(" "))
            put("lastName", p.lastName ?: p.displayName.substringAfter(" ", "")); put("phoneNumber", p.phonePrefix + p.phoneNumber)
            put("countryCode", p.countryCode.orEmpty()); put("avatarURI", p.avatarURI)
        } } }, mine.map(CompetitionStore::tournamentChannel))
    }
    fun memberJson(m: Contestant, manages: Boolean) = buildJsonObject {
        put("contestantId", m.id.toString()); put("userId", m.user?.id?.toString()); put("displayName", m.displayName)
        put("additionalDisplayName", m.additionalDisplayName); put("countryName", null as String?)
        put("avatarURI", m.user?.avatarURI); put("avatarUrl", m.user?.avatarURI)
        put("canBeRemoved", manages); put("isPlaceholder", false)
    }
    get("/api/v2/screen/tournament_team_manage_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val f = people.format(e); val m = manages(u, e)
        call.json(buildJsonObject {
            put("canAddNewTeam", m); put("canEditTeamFormat", m)
            put("teamCompetitionMinMembers", f.minMembers); put("teamCompetitionAdditionalMembers", f.additionalMembers)
            putJsonArray("teams") { people.teamsOf(e).forEach { t -> addJsonObject {
                put("tournamentTeamId", t.id.toString()); put("name", t.name); put("numberOfMembers", t.members.size)
                put("statusLabel", "${t.members.size} / ${f.minMembers + f.additionalMembers}")
                put("showMemberCountWarning", t.members.size < f.minMembers)
            } } }
        }, listOf(CompetitionStore.eventChannel(e)))
    }
    post("/api/v1/event/{id}/team-format") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        if (!manages(u, e)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val b = call.body()
        people.format(e).apply {
            minMembers = b.str("teamFormatMinMembers")?.toIntOrNull() ?: minMembers
            additionalMembers = b.str("teamFormatAdditionalMembers")?.toIntOrNull() ?: additionalMembers
        }
        c.changed(e)
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v2/tournament-team") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val e = c.event(b.str("eventId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        if (!manages(u, e)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val name = b.str("name")?.trim().orEmpty()
        if (name.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "A team needs a name")
        call.json(obj("tournamentTeamId" to results.addTeam(e, name, emptyList()).id.toString()))
    }
    get("/api/v1/screen/tournament_team/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such team")
        val f = people.format(t.event); val m = manages(u, t.event)
        call.json(buildJsonObject {
            put("tournamentTeamId", t.id.toString()); put("name", t.name); put("numberOfMembers", t.members.size)
            put("statusLabel", "${t.members.size} / ${f.minMembers + f.additionalMembers}")
            put("teamFormatMinMembers", f.minMembers); put("teamFormatAdditionalMembers", f.additionalMembers)
            putJsonArray("members") {
                t.members.forEach { add(memberJson(it, m)) }
                if (m) repeat(f.minMembers + f.additionalMembers - t.members.size) { addJsonObject { put("canBeRemoved", false); put("isPlaceholder", true) } }
            }
        }, listOf(CompetitionStore.eventChannel(t.event)))
    }
    post("/api/v1/tournament-team/{id}") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such team")
        if (!manages(u, t.event)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        call.body().str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { t.name = it }
        c.changed(t.event)
        call.json(JsonObject(emptyMap()))
    }
    delete("/api/v1/tournament-team/{id}") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@delete call.fail(HttpStatusCode.NotFound, "No such team")
        if (!manages(u, t.event)) return@delete call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        results.teams.remove(t); c.changed(t.event)
        call.json(JsonObject(emptyMap()))
    }
    delete("/api/v1/tournament-team/{id}/contestant/{member}") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@delete call.fail(HttpStatusCode.NotFound, "No such team")
        if (!manages(u, t.event)) return@delete call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        t.members.removeIf { it.id.toString() == call.parameters["member"] }; c.changed(t.event)
        call.json(JsonObject(emptyMap()))
    }
    get("/api/v2/screen/tournament_team_candidate_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such team")
        val f = people.format(t.event)
        val taken = people.teamsOf(t.event).flatMap { it.members }.toSet()
        val inEvent = c.of(t.event).tracks.flatMap { tr -> tr.slots.map { it.contestant } }.distinct()
        call.json(buildJsonObject {
            put("canAddNew", manages(u, t.event))
            put("teamCompetitionMinMembers", f.minMembers); put("teamCompetitionAdditionalMembers", f.additionalMembers)
            putJsonArray("contestants") { (inEvent - taken).forEach { add(JsonObject(memberJson(it, false) + ("isMe" to JsonPrimitive(it.user == u)))) } }
        }, listOf(CompetitionStore.eventChannel(t.event)))
    }
    post("/api/v2/tournament-team/{id}/add-contestant") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val t = people.team(call.parameters["id"]) ?: return@post call.fail(HttpStatusCode.NotFound, "No such team")
        if (!manages(u, t.event)) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val b = call.body()
        val all = c.of(c.tournamentOf(t.event)).contestants
        val member = all.firstOrNull { it.id.toString() == b.str("contestantId") } ?: run {
            val name = listOfNotNull(b.str("firstName"), b.str("lastName")).joinToString(" ").trim()
            if (name.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "No such contestant")
            val holder = findUser(b.str("phoneNumber"), b.str("phoneNumberCountryPrefix"))
            if (holder != null && name != holder.displayName && name != "${holder.firstName} ${holder.lastName}")
                return@post call.fail(HttpStatusCode.Forbidden, "This phone number is already used by another account.")
            Contestant(ids.incrementAndGet(), name, null, holder).also { all += it }
        }
        if (member !in t.members) t.members += member
        c.changed(t.event)
        call.json(JsonObject(emptyMap()))
    }
}
