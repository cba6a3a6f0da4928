/* Part of the backend stand-in (see BackendServer.kt): the endpoints of sign-in (start, links, registration; issue step 2). */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.signInRoutes(route: Route) = with(route) {
}
