/* Part of the backend stand-in (see BackendServer.kt): the endpoints of presence, push, in-app messages and analytics. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.messagingRoutes(route: Route) = with(route) {
}
