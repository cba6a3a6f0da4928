/* Part of the backend stand-in (see BackendServer.kt): the endpoints of running a competition (manage hub, gymnasts, schedule). */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.manageRoutes(route: Route) = with(route) {
}
