/*
 * Part of the backend stand-in (see BackendServer.kt): the endpoints of home, lists, my profile and web sign-in by QR
 * that BackendServer's apiRoutes doesn't answer: the profile write (POST my_user_profile, its avatar kept and served),
 * deleting a user, and confirming the code of a web sign-in (the QR code a computer shows). [home] keeps what each
 * write sent.
 */
package standin.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import java.util.Base64
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The state of [homeRoutes]; tests read it and issue web codes through it. */
class HomeState {
    /** Every my_user_profile body, oldest first. */
    val profileWrites = CopyOnWriteArrayList<JsonObject>()
    /** The users deleted through DELETE /api/v1/user/{id}. */
    val deletedUsers = CopyOnWriteArrayList<BackendServer.User>()
    /** Web sign-in code -> id of the user who confirmed it (0 while unconfirmed). */
    val webCodes = ConcurrentHashMap<String, Int>()
    internal val avatars = ConcurrentHashMap<String, ByteArray>()

    /** A code as a computer's sign-in page shows it in its QR code. */
    fun issueWebCode(): String = UUID.randomUUID().toString().also { webCodes[it] = 0 }
}

private val states = WeakHashMap<BackendServer, HomeState>()
val BackendServer.home: HomeState get() = synchronized(states) { states.getOrPut(this) { HomeState() } }

internal fun BackendServer.homeRoutes(route: Route) = with(route) {
    post("/api/v1/my_user_profile") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val b = call.body()
        home.profileWrites += b
        val first = b.str("firstName").orEmpty().trim()
        val last = b.str("lastName").orEmpty().trim()
        if (first.isEmpty() && last.isEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Name is required")
        val country = b.str("countryCode")?.let { code -> countries.firstOrNull { it.code == code } }
        // The avatar comes as a data URI ("data:image/...;base64, ..."); the server hosts it and names its URL.
        val avatar = b.str("avatarImage")?.substringAfter("base64,")?.trim()?.takeIf { it.isNotEmpty() }?.let {
            val name = "${u.id}-${UUID.randomUUID()}.jpg"
            home.avatars[name] = Base64.getMimeDecoder().decode(it)
            "$url$AVATARS/$name"
        }
        changeProfile(u) {
            firstName = first; lastName = last; displayName = "$first $last".trim()
            if (country != null) { countryCode = country.code; countryName = country.name }
            if (avatar != null) avatarURI = avatar
        }
        call.json(JsonObject(emptyMap()))
    }
    get("$AVATARS/{name}") {
        val bytes = home.avatars[call.parameters["name"]] ?: return@get call.fail(HttpStatusCode.NotFound, "No such avatar")
        call.respondBytes(bytes, ContentType.Image.JPEG)
    }
    delete("/api/v1/user/{id}") {
        val u = call.bearerUser() ?: return@delete call.unauthorized()
        if (call.parameters["id"] != u.id.toString()) return@delete call.fail(HttpStatusCode.Forbidden, "You can only delete your own account")
        users.remove(u)
        tournaments.forEach { it.roles.remove(u.id) }
        home.deletedUsers += u
        revokeSessions(u)
        call.json(JsonObject(emptyMap()))
    }
    post("/api/v1/code-authentication/confirm") {
        val u = call.bearerUser() ?: return@post call.unauthorized()
        val code = call.body().str("code")
        if (code == null || !home.webCodes.replace(code, 0, u.id))
            return@post call.fail(HttpStatusCode.BadRequest, "This code is invalid or has expired")
        call.json(JsonObject(emptyMap()))
    }
}

private const val AVATARS = "/api/v1/avatars"
