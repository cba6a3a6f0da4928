/* Part of the backend stand-in (see BackendServer.kt): the endpoints of judging. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.judgingRoutes(route: Route) = with(route) {
}
