/*
 * Part of the backend stand-in (see BackendServer.kt): the endpoints of running a competition (the manage hub,
 * gymnasts, schedule). Builds on the competition data of BackendCompetition.kt: a user manages a tournament when
 * their [Access.canManage] holds; what of it they may change beside that is [ManageRights] ([manage].rights).
 */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The manage widgets a manager of a tournament may use, as tournament_manage says them. */
class ManageRights(
    var canManageAdmins: Boolean = true, var canManageRecorders: Boolean = true,
    var canManagePrivacy: Boolean = true, var canEditCompetitionDetails: Boolean = true,
)

class ManageStore(private val server: BackendServer) {
    /** The owner of each tournament (tournament id -> user id): the first manager it had. */
    private val owners = ConcurrentHashMap<Int, Int>()

    fun owner(t: BackendServer.Tournament): BackendServer.User? = owners[t.id]?.let(server::usersById)
        ?: server.competition.of(t).access.entries.filter { it.value.canManage }.minByOrNull { it.key }?.key
            ?.also { owners[t.id] = it }?.let(server::usersById)
    /** (tournament id, user id) -> the user's manage rights there. */
    private val rights = ConcurrentHashMap<Pair<Int, Int>, ManageRights>()

    fun rights(t: BackendServer.Tournament, user: BackendServer.User): ManageRights = rights.getOrPut(t.id to user.id) { ManageRights() }

    /** Changes [user]'s rights in [t] and tells the tournament's screens. */
    fun restrict(t: BackendServer.Tournament, user: BackendServer.User, change: ManageRights.() -> Unit) {
        rights(t, user).change(); server.competition.changed(t)
    }
}

private val stores = Collections.synchronizedMap(WeakHashMap<BackendServer, ManageStore>())

/** This server's manage data (see the top of this file). */
val BackendServer.manage: ManageStore get() = stores.getOrPut(this) { ManageStore(this) }

internal fun BackendServer.manageRoutes(route: Route) = with(route) {
    val c = competition
    get("/api/v1/screen/tournament_manage/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val d = c.of(t)
        if (d.access[u.id]?.canManage != true) return@get call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val r = manage.rights(t, u)
        call.json(buildJsonObject {
            put("tournamentId", t.id.toString()); put("tournamentName", t.name)
            put("numberOfAdmins", d.access.values.count { it.canManage }); put("numberOfRecorders", d.access.values.count { it.canRecord })
            put("canManageAdmins", r.canManageAdmins); put("canManageRecorders", r.canManageRecorders)
            put("canEditTournamentPrivacy", r.canManagePrivacy); put("canEditCompetitionDetails", r.canEditCompetitionDetails)
            putJsonArray("disciplineDetails") {
                t.events.map { c.of(it) }.groupBy { it.disciplineId }.forEach { (id, events) -> addJsonObject {
                    val tracks = events.flatMap { it.tracks }
                    put("disciplineId", c.disciplineNumber(id).toString()); put("disciplineName", events.first().discipline); put("iconURI", null as String?)
                    put("canManageCategories", true); put("canManageContestants", true); put("canManageSchedule", true)
                    put("canManageJudges", true); put("canManageTournamentTeams", true)
                    put("numberOfCategories", events.size); put("numberOfContestantSlots", tracks.sumOf { it.slots.size })
                    put("numberOfJudgeSlotsAssigned", tracks.sumOf { tr -> tr.judges.count { it.user != null } })
                    put("numberOfTeamsPerDiscipline", 0)
                    putJsonArray("programs") { events.groupBy { it.event.name }.forEach { (name, categories) -> addJsonObject {
                        put("programId", categories.first().event.id.toString()); put("name", name)
                        putJsonArray("events") { categories.forEach { e -> addJsonObject {
                            put("eventId", e.event.id.toString()); put("name", e.category ?: e.event.name); put("isTeamCompetitionEnabled", false)
                        } } }
                    } } }
                } }
            }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v2/screen/event_contestant_slot_list/{id}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val ed = c.of(e)
        val manages = c.of(ed.tournament).access[u.id]?.canManage == true
        call.json(buildJsonObject {
            put("eventId", e.id); put("tournamentId", ed.tournament.id); put("canAddNewContestant", manages)
            putJsonArray("programs") { ed.tournament.events.map { c.of(it) }.filter { it.disciplineId == ed.disciplineId }
                .groupBy { it.event.name }.forEach { (name, categories) -> addJsonObject {
                    put("programId", categories.first().event.id.toString()); put("name", name)
                    putJsonArray("events") { categories.forEach { x -> addJsonObject {
                        put("eventId", x.event.id.toString()); put("name", x.category ?: x.event.name); put("isTeamCompetitionEnabled", false)
                    } } }
                } } }
            putJsonArray("apparatusTracks") { ed.tracks.forEach { tr -> addJsonObject {
                put("apparatusName", tr.apparatusName); put("apparatusTrackId", tr.id.toString()); put("apparatusId", tr.apparatusId)
                val turnus = c.of(ed.tournament).rotations.indexOfFirst { tr in it.tracks }
                put("canReorder", manages && turnus >= 0); put("reorderScheduleTurnusId", turnus.takeIf { it >= 0 }?.toString())
                put("reorderScheduleApparatusId", tr.apparatusId.takeIf { turnus >= 0 }); put("reorderScheduleRotationIndex", "1".takeIf { turnus >= 0 })
                putJsonArray("contestantSlots") { tr.slots.forEach { sl -> addJsonObject {
                    val p = sl.contestant.user
                    put("avatarURI", p?.avatarURI); put("canDeleteFromTournament", manages); put("canDeleteFromTrack", manages)
                    put("canUpdateContestant", manages); put("canBeMoved", manages); put("isRecorded", sl.videoURI != null)
                    put("contestantId", sl.contestant.id.toString()); put("contestantSlotId", sl.id.toString())
                    put("displayName", sl.contestant.displayName); put("firstName", p?.firstName); put("lastName", p?.lastName)
                    put("isMySlot", p == u); put("phoneNumber", p?.phoneNumber); put("userId", p?.id?.toString()); put("countryCode", p?.countryCode)
                } } }
            } } }
        }, listOf(CompetitionStore.eventChannel(e)))
    }
    delete("/api/v1/contestant-slot/{id}") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        val slot = c.slot(call.parameters["id"]) ?: return@delete call.fail(HttpStatusCode.NotFound, "No such slot")
        if (c.of(c.tournamentOf(slot.track.event)).access[u.id]?.canManage != true) return@delete call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        slot.track.slots.remove(slot)
        c.changed(slot.track.event)
        call.json(JsonObject(emptyMap()))
    }
    get("/api/v1/screen/adding_contestant_to_event/{id}") {
        call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["id"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        call.json(buildJsonObject {
            putJsonArray("apparatusTracks") { c.of(e).tracks.forEach { tr -> addJsonObject {
                put("apparatusTrackId", tr.id.toString()); put("apparatusName", tr.apparatusName)
            } } }
        })
    }
    // A new gymnast of the event: a person (found by phone number, else new) on each picked apparatus.
    post("/api/v2/event/add-contestant") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val e = c.event(b.str("eventId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        if (c.of(c.tournamentOf(e)).access[u.id]?.canManage != true) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val name = listOfNotNull(b.str("firstName")?.trim(), b.str("lastName")?.trim()).filter { it.isNotEmpty() }.joinToString(" ")
        if (name.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Name is required")
        val tracks = (b["apparatusTrackIds"] as? JsonArray).orEmpty().mapNotNull { c.track((it as? JsonPrimitive)?.content) }
        if (tracks.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Pick at least one apparatus")
        val phone = b.str("phoneNumber")?.takeIf { it.isNotBlank() }
        val person = phone?.let { findUser(it, b.str("phoneNumberCountryPrefix")) }
            ?: phone?.let { addUser(it, displayName = name, phonePrefix = b.str("phoneNumberCountryPrefix").orEmpty(),
                firstName = b.str("firstName"), lastName = b.str("lastName"), countryCode = b.str("countryCode")) }
        val slots = tracks.map { c.addContestant(it, name, user = person) }
        call.json(obj("contestantId" to slots.first().contestant.id.toString()))
    }
    // A gymnast's details in an event, and their edit: the name, and the event's apparatuses they are on.
    get("/api/v2/screen/event/{e}/edit_contestant/{c}") {
        call.bearerUser() ?: return@get call.unauthorized()
        val e = c.event(call.parameters["e"]) ?: return@get call.fail(HttpStatusCode.NotFound, "No such event")
        val who = c.of(c.tournamentOf(e)).contestants.firstOrNull { it.id.toString() == call.parameters["c"] }
            ?: return@get call.fail(HttpStatusCode.NotFound, "No such gymnast")
        val p = who.user
        call.json(buildJsonObject {
            put("firstName", p?.firstName ?: who.displayName.substringBefore(' ')); put("lastName", p?.lastName ?: who.displayName.substringAfter(' ', ""))
            put("avatarURI", p?.avatarURI); put("countryCode", p?.countryCode); put("phoneNumber", p?.phoneNumber); put("phoneNumberCountryPrefix", p?.phonePrefix.orEmpty())
            put("canUpdatePhoneNumber", p == null)
            putJsonArray("apparatusTracks") { c.of(e).tracks.forEach { tr -> addJsonObject {
                put("apparatusTrackId", tr.id.toString()); put("apparatusName", tr.apparatusName); put("isEnabled", true)
                put("active", tr.slots.any { it.contestant == who }); put("label", null as String?)
            } } }
        })
    }
    post("/api/v2/contestant/{c}") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val e = c.event(b.str("eventId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        if (c.of(c.tournamentOf(e)).access[u.id]?.canManage != true) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val who = c.of(c.tournamentOf(e)).contestants.firstOrNull { it.id.toString() == call.parameters["c"] }
            ?: return@post call.fail(HttpStatusCode.NotFound, "No such gymnast")
        val name = listOfNotNull(b.str("firstName")?.trim(), b.str("lastName")?.trim()).filter { it.isNotEmpty() }.joinToString(" ")
        if (name.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Name is required")
        val on = (b["apparatusTrackIds"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
        who.displayName = name
        c.of(e).tracks.forEach { tr ->
            val slot = tr.slots.firstOrNull { it.contestant == who }
            if (slot != null && tr.id.toString() !in on) tr.slots.remove(slot)
            if (slot == null && tr.id.toString() in on) tr.slots += Slot(ids.incrementAndGet(), who, tr)
        }
        c.changed(e)
        call.json(JsonPrimitive(true))
    }
    // Moving a gymnast to another category: asked once (the answer names what to send back), then done.
    post("/api/v2/contestant/move") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        val to = c.event(b.str("eventId")) ?: return@post call.fail(HttpStatusCode.NotFound, "No such event")
        val t = c.tournamentOf(to)
        if (c.of(t).access[u.id]?.canManage != true) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val who = c.of(t).contestants.firstOrNull { it.id.toString() == b.str("contestantId") } ?: return@post call.fail(HttpStatusCode.NotFound, "No such gymnast")
        val slots = t.events.filter { it != to }.flatMap { c.of(it).tracks }.flatMap { tr -> tr.slots.filter { it.contestant == who } }
        val category = c.of(to).category ?: to.name
        if (b["acceptParameters"] !is JsonObject) return@post call.json(buildJsonObject {
            put("title", "Move ${who.displayName}?"); put("message", "${who.displayName} moves to $category with ${slots.size} apparatus entries.")
            put("acceptLabel", "Move"); put("cancelLabel", "Cancel"); put("acceptParameters", buildJsonObject { put("confirmed", true) })
        })
        slots.forEach { sl ->
            sl.track.slots.remove(sl)
            val tr = c.of(to).tracks.firstOrNull { it.apparatusId == sl.track.apparatusId } ?: c.of(to).tracks.firstOrNull() ?: return@forEach
            tr.slots += Slot(ids.incrementAndGet(), who, tr)
            c.changed(sl.track.event)
        }
        c.changed(to)
        call.respond(HttpStatusCode.NoContent)
    }
    // The schedule to reorder: per apparatus of a discipline, the days and turnuses (rotations of the schedule) that hold it.
    get("/api/v1/screen/{t}/discipline_schedule_apparatus_list_for_reorder/{d}") {
        val u = call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val discipline = c.disciplineOf(call.parameters["d"])
        val rotations = c.of(t).rotations
        val manages = c.of(t).access[u.id]?.canManage == true
        call.json(buildJsonObject { putJsonArray("apparatuses") {
            rotations.flatMap { it.tracks }.filter { c.of(it.event).disciplineId == discipline }.distinctBy { it.apparatusId }.forEach { a -> addJsonObject {
                put("apparatusId", a.apparatusId); put("apparatusName", a.apparatusName)
                putJsonArray("days") { rotations.filter { r -> r.tracks.any { it.apparatusId == a.apparatusId } }.groupBy { it.date }.toSortedMap().forEach { (date, rs) -> addJsonObject {
                    put("date", date.toString())
                    putJsonArray("turnuses") { rs.forEach { r -> addJsonObject {
                        put("scheduleTurnusId", rotations.indexOf(r).toString()); put("scheduleApparatusId", a.apparatusId)
                        put("turnusName", r.name); put("turnusInfo", null as String?); put("startDateTime", r.startsAt?.let { "${r.date}T$it" })
                        put("durationLabel", null as String?); put("canReorderGymnasts", manages); put("isLive", r.isLive)
                    } } }
                } } }
            } }
        } }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    get("/api/v1/screen/{t}/schedule_apparatus_drarolio_list_for_reorder/{a}/{r}") {
        call.bearerUser() ?: return@get call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
        val r = c.of(t).rotations.getOrNull(call.parameters["r"]?.toIntOrNull() ?: -1) ?: return@get call.fail(HttpStatusCode.NotFound, "No such turnus")
        val tracks = r.tracks.filter { it.apparatusId == call.parameters["a"] }
        if (tracks.isEmpty()) return@get call.fail(HttpStatusCode.NotFound, "No such apparatus in this turnus")
        call.json(buildJsonObject {
            put("disciplineId", c.disciplineNumber(c.of(tracks.first().event).disciplineId).toString())
            put("apparatusId", tracks.first().apparatusId); put("apparatusName", tracks.first().apparatusName)
            put("scheduleTurnusId", call.parameters["r"]); put("scheduleApparatusId", tracks.first().apparatusId)
            put("turnusName", r.name); put("turnusInfo", null as String?); put("startDateTime", r.startsAt?.let { "${r.date}T$it" })
            put("durationLabel", null as String?); put("isLive", r.isLive)
            putJsonArray("rotations") { addJsonObject {
                put("name", "Rotation 1"); put("rotationIndex", "1")
                putJsonArray("groups") { tracks.forEach { tr -> addJsonObject {
                    val ed = c.of(tr.event)
                    put("title", ed.category ?: tr.event.name); put("colorFG", ed.colorFG); put("colorBG", ed.colorBG)
                    putJsonArray("blocks") { addJsonObject {
                        put("title", null as String?)
                        putJsonArray("contestantSlots") { tr.slots.forEach { sl -> addJsonObject {
                            put("displayName", sl.contestant.displayName); put("additionalDisplayName", sl.contestant.additionalDisplayName)
                            put("contestantSlotId", sl.id.toString())
                        } } }
                    } }
                } } }
            } }
        }, listOf(CompetitionStore.tournamentChannel(t)))
    }
    // A new start order: the listed slots of the turnus's tracks of that apparatus, in the order given.
    post("/api/v1/tournament/{t}/contestant-slots-start-position") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@post call.fail(HttpStatusCode.NotFound, "No such competition")
        if (c.of(t).access[u.id]?.canManage != true) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
        val b = call.body()
        val r = c.of(t).rotations.getOrNull(b.str("scheduleTurnusId")?.toIntOrNull() ?: -1) ?: return@post call.fail(HttpStatusCode.NotFound, "No such turnus")
        val order = (b["contestantSlotIds"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
        r.tracks.filter { it.apparatusId == b.str("scheduleApparatusId") }.forEach { tr ->
            val sorted = tr.slots.sortedBy { sl -> order.indexOf(sl.id.toString()).let { if (it < 0) Int.MAX_VALUE else it } }
            tr.slots.clear(); tr.slots.addAll(sorted)
            c.changed(tr.event)
        }
        call.json(JsonObject(emptyMap()))
    }
    // Admins (managers but the owner) and recorders: listed, added by phone number (a new person when unknown), removed.
    for ((kind, path) in listOf("admin" to "tournament_admin_list", "recorder" to "tournament_recorders_list")) {
        val holds = { a: Access -> if (kind == "admin") a.canManage else a.canRecord }
        get("/api/v1/screen/$path/{id}") {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            val t = tournaments.firstOrNull { it.id.toString() == call.parameters["id"] } ?: return@get call.fail(HttpStatusCode.NotFound, "No such competition")
            val manages = c.of(t).access[u.id]?.canManage == true
            val owner = manage.owner(t)
            val person = { p: BackendServer.User -> buildJsonObject {
                put("avatarURI", p.avatarURI); put("displayName", p.displayName); put("isMe", p == u); put("phoneNumber", p.phonePrefix + p.phoneNumber)
                put("userId", p.id); put("showInviteViaSMS", false); put("canBeRemoved", manages && p != owner)
            } }
            val people = c.of(t).access.entries.filter { holds(it.value) }.sortedBy { it.key }.mapNotNull { usersById(it.key) }
            call.json(buildJsonObject {
                if (kind == "admin") {
                    put("canAddNewAdmin", manages && manage.rights(t, u).canManageAdmins)
                    owner?.let { put("owner", person(it)) }
                    put("admins", JsonArray(people.filter { it != owner }.map(person)))
                } else {
                    put("canAddNewRecorder", manages && manage.rights(t, u).canManageRecorders)
                    put("recorders", JsonArray(people.map(person)))
                }
            }, listOf(CompetitionStore.tournamentChannel(t)))
        }
        post("/api/v2/tournament/add-$kind") {
            val u = call.bearerUser() ?: return@post call.unauthorized()
            val b = call.body()
            val t = tournaments.firstOrNull { it.id.toString() == b.str("tournamentId") } ?: return@post call.fail(HttpStatusCode.NotFound, "No such competition")
            if (c.of(t).access[u.id]?.canManage != true) return@post call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
            val phone = b.str("phoneNumber")?.takeIf { it.isNotBlank() } ?: return@post call.fail(HttpStatusCode.BadRequest, "Phone number is required")
            val name = listOfNotNull(b.str("firstName"), b.str("lastName")).joinToString(" ").trim()
            val person = findUser(phone, b.str("phoneNumberCountryPrefix")) ?: addUser(phone, displayName = name.ifEmpty { phone },
                phonePrefix = b.str("phoneNumberCountryPrefix").orEmpty(), firstName = b.str("firstName"), lastName = b.str("lastName"), countryCode = b.str("countryCode"))
            c.grant(t, person) { if (kind == "admin") canManage = true else canRecord = true }
            call.json(JsonObject(emptyMap()))
        }
        delete("/api/v1/tournament/{t}/$kind/{user}") {
            val u = call.bearerUser() ?: return@delete call.unauthorized()
            val t = tournaments.firstOrNull { it.id.toString() == call.parameters["t"] } ?: return@delete call.fail(HttpStatusCode.NotFound, "No such competition")
            if (c.of(t).access[u.id]?.canManage != true) return@delete call.fail(HttpStatusCode.Forbidden, "You don't manage this competition")
            val person = usersById(call.parameters["user"]?.toIntOrNull() ?: -1) ?: return@delete call.fail(HttpStatusCode.NotFound, "No such person")
            if (person == manage.owner(t)) return@delete call.fail(HttpStatusCode.Forbidden, "The owner can't be removed")
            c.grant(t, person) { if (kind == "admin") canManage = false else canRecord = false }
            call.json(JsonObject(emptyMap()))
        }
    }
}

/** The discipline that a path names, by its id or by its number ([disciplineNumber]). */
fun CompetitionStore.disciplineOf(id: String?): String? =
    id?.toIntOrNull()?.let { n -> disciplines.getOrNull(n - 1)?.first ?: events.values.map { it.disciplineId }.distinct().firstOrNull { disciplineNumber(it) == n } } ?: id

/** The discipline's number, as the schedule screens send it (they read the id as an integer). */
fun CompetitionStore.disciplineNumber(id: String): Int = disciplines.indexOfFirst { it.first == id }.let { if (it >= 0) it + 1 else 100 + (id.hashCode() and 0xff) }