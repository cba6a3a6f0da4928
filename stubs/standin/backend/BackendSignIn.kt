/* Part of the backend stand-in (see BackendServer.kt): the endpoints of sign-in (start, links, registration). */
package standin.backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.routing.Route
import io.ktor.server.routing.post

internal fun BackendServer.signInRoutes(route: Route) = with(route) {
    // An audience invite: the signed-in user joins the tournament's audience, so a private one becomes visible to them.
    post("/api/v1/tournament/consume-audience-code/{code}") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val code = call.parameters["code"]
        val t = tournaments.firstOrNull { it.audienceCode != null && it.audienceCode == code }
            ?: return@post call.fail(HttpStatusCode.NotFound, "This invite is not valid.")
        val event = t.events.firstOrNull() ?: return@post call.fail(HttpStatusCode.NotFound, "The competition has no events yet.")
        if (t.audience.add(u.id)) publish(BackendServer.TOURNAMENTS_CHANNEL, event("audience_joined", "tournamentId", t.id))
        call.json(obj("eventId" to event.id.toString(), "tournamentId" to t.id.toString(), "tournamentName" to t.name))
    }
}
