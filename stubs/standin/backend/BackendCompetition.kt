/* Part of the backend stand-in (see BackendServer.kt): the endpoints of creating and following a competition, one performance, results. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.competitionRoutes(route: Route) = with(route) {
}
