/* Part of the backend stand-in (see BackendServer.kt): the endpoints of recording, uploads and the remote camera. */
package standin.backend

import io.ktor.server.routing.Route

internal fun BackendServer.recordingRoutes(route: Route) = with(route) {
}
