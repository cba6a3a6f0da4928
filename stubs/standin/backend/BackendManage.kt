/*
 * Part of the backend stand-in (see BackendServer.kt): the endpoints of running a competition (the manage hub,
 * gymnasts, schedule). Builds on the competition data of BackendCompetition.kt: a user manages a tournament when
 * their [Access.canManage] holds; what of it they may change beside that is [ManageRights] ([manage].rights).
 */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonObject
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
                    put("disciplineId", id); put("disciplineName", events.first().discipline); put("iconURI", null as String?)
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
                put("canReorder", manages)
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
}
