/* Part of the backend stand-in (see BackendServer.kt): the endpoints of home, lists, my profile and web sign-in by QR. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.homeRoutes(route: Route) = with(route) {
}
