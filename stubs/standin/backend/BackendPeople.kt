/* Part of the backend stand-in (see BackendServer.kt): the endpoints of judge juries, teams and people. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.peopleRoutes(route: Route) = with(route) {
}
