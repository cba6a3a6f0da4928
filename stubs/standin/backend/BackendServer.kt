/*
 * Stand-in for the app's backends, which can't be had: one in-memory HTTP server on 127.0.0.1 (a free port)
 * standing for
 *  - the main API: the Ktor clients built on ApiConfig.baseUrl and Retrofit's ApiInterface (base
 *    DevicePreferences.overriddenDomainUrl): home screens, tournament lists, my_user_profile, firebase-token.
 *    A live bearer token is required; data the app follows names its channels in x-subscription-Channel;
 *  - the auth API: Ktor HTTP_CLIENT_AUTH (header APIKey, {auth}/api/v1/refresh-tokens) and Retrofit's
 *    AuthInterface (base {auth}/api/): start-login, verify-login, login-password, resend-otp, set-password,
 *    revoke-token, refresh-tokens, and the countries list;
 *  - the AWS AppSync realtime channel that Apollo's AppSyncWsProtocol speaks (subprotocol graphql-ws) at
 *    /graphql/realtime.
 * Runs and tests set backend.url and auth.url to [BackendServer.url], appsync.url to [BackendServer.realtimeUrl],
 * and drive the state through the Kotlin members below (there are no admin endpoints).
 */
package standin.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.path
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

class BackendServer {
    class User(
        val id: Int, var phoneNumber: String, var phonePrefix: String, var password: String?, var displayName: String,
        var firstName: String? = null, var lastName: String? = null, var avatarURI: String? = null,
        var countryCode: String? = null, var countryName: String? = null, var email: String? = null,
    )
    class Event(val id: Int, val name: String)
    class Tournament(
        val id: Int, val name: String, val discipline: String, val startDate: LocalDate, val startTime: String?,
        val endDate: LocalDate?, val isPrivate: Boolean, val coverImageURI: String, val audienceCode: String?,
    ) {
        val events = CopyOnWriteArrayList<Event>()
        /** user id -> (role, color) */
        val roles = ConcurrentHashMap<Int, Pair<String, String>>()
        /** Users who joined through the audience code (consume-audience-code): they see it while it is private. */
        val audience: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    }
    class Country(val code: String, val name: String, val phoneCode: String, val flag: String, val cognitoId: String = code)
    data class Tokens(val accessToken: String, val refreshToken: String)
    data class SentOtp(val phoneNumber: String, val otp: String, val channel: String?)
    internal class Session(val userId: Int, val tokens: Tokens, @Volatile var accessExpiresAt: Long, val refreshExpiresAt: Long)
    internal class Challenge(val userId: Int, @Volatile var otp: String)

    internal val ids = AtomicInteger(0)
    internal val users = CopyOnWriteArrayList<User>()
    internal val tournaments = CopyOnWriteArrayList<Tournament>()
    internal val countries = CopyOnWriteArrayList(
        listOf(Country("US", "United States", "+1", "🇺🇸"), Country("GB", "United Kingdom", "+44", "🇬🇧"),
            Country("DE", "Germany", "+49", "🇩🇪"), Country("SI", "Slovenia", "+386", "🇸🇮")),
    )
    private val byAccess = ConcurrentHashMap<String, Session>()
    private val byRefresh = ConcurrentHashMap<String, Session>()
    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val sockets = ConcurrentHashMap<DefaultWebSocketServerSession, ConcurrentHashMap<String, String>>()
    private val sendExecutor = Executors.newSingleThreadExecutor()
    private val sender = CoroutineScope(sendExecutor.asCoroutineDispatcher())
    private val key = SecretKeySpec(Random.nextBytes(32), "HmacSHA256")
    private var engine: ApplicationEngine? = null
    private var port = 0

    /** Every OTP the server "sent", oldest first. */
    val sentOtps = CopyOnWriteArrayList<SentOtp>()
    /** Every (channel, data) published on the realtime channel, oldest first. */
    val published = CopyOnWriteArrayList<Pair<String, String>>()
    /** When true, my_user_profile answers 401 whatever the token. */
    @Volatile var profileUnauthorized = false

    val url get() = "http://127.0.0.1:$port"
    val realtimeUrl get() = "ws://127.0.0.1:$port/graphql/realtime"

    /** On [onPort], or a free one when 0. */
    fun start(onPort: Int = 0): BackendServer {
        val server = embeddedServer(CIO, host = "127.0.0.1", port = onPort) {
            install(WebSockets)
            routing {
                authRoutes(); apiRoutes(); realtime()
                // Each area's endpoints, in its own file beside this one.
                signInRoutes(this); homeRoutes(this); competitionRoutes(this); resultsRoutes(this); judgingRoutes(this)
                manageRoutes(this); peopleRoutes(this); recordingRoutes(this); messagingRoutes(this)
                route("{...}") { handle { call.fail(HttpStatusCode.NotFound, "No route ${call.request.path()}") } } }
        }.start(wait = false)
        engine = server
        port = runBlocking { server.resolvedConnectors().first().port }
        return this
    }

    fun stop() {
        engine?.stop(100, 1000)
        engine = null
        sender.cancel()
        sendExecutor.shutdown()
    }

    // ---- Kotlin API: state ----

    fun addUser(
        phoneNumber: String, password: String? = null, displayName: String = phoneNumber, phonePrefix: String = "+1",
        firstName: String? = null, lastName: String? = null, countryCode: String? = null, countryName: String? = null,
        email: String? = null,
    ): User = User(ids.incrementAndGet(), phoneNumber, phonePrefix, password, displayName, firstName, lastName, null,
        countryCode, countryName, email).also { users += it }

    fun user(phoneNumber: String): User? = findUser(phoneNumber, null)

    /** Changes a user's profile and tells the user's channel. */
    fun changeProfile(user: User, change: User.() -> Unit) {
        user.change()
        publish(userChannel(user), event("profile_changed", "userId", user.id))
    }

    fun tournaments(): List<Tournament> = tournaments.toList()

    fun addTournament(
        name: String, startDate: LocalDate, discipline: String = "Artistic gymnastics", startTime: String? = null,
        endDate: LocalDate? = null, isPrivate: Boolean = false, coverImageURI: String = "", audienceCode: String? = null,
        events: List<String> = listOf(name),
    ): Tournament {
        val t = Tournament(ids.incrementAndGet(), name, discipline, startDate, startTime, endDate, isPrivate, coverImageURI, audienceCode)
        events.forEach { t.events += Event(ids.incrementAndGet(), it) }
        tournaments += t
        publish(TOURNAMENTS_CHANNEL, event("tournament_added", "tournamentId", t.id))
        return t
    }

    fun addEvent(tournament: Tournament, name: String): Event = Event(ids.incrementAndGet(), name).also {
        tournament.events += it
        publish(TOURNAMENTS_CHANNEL, event("event_added", "tournamentId", tournament.id))
    }

    fun setRole(tournament: Tournament, user: User, role: String, color: String) {
        tournament.roles[user.id] = role to color
        publish(TOURNAMENTS_CHANNEL, event("role_changed", "tournamentId", tournament.id))
    }

    fun addCountry(code: String, name: String, phoneCode: String, flag: String) {
        countries += Country(code, name, phoneCode, flag)
        publish(COUNTRIES_CHANNEL, event("country_added", "code", code))
    }

    // ---- Kotlin API: sessions ----

    /** Signs [user] in as verify-login does; the access token's JWT exp is [accessTtlSeconds] from now (may be negative). */
    fun issueSession(user: User, accessTtlSeconds: Long = 3600): Tokens {
        val now = now()
        val access = jwt(user.id, now + accessTtlSeconds, "access")
        val refresh = jwt(user.id, now + REFRESH_TTL, "refresh")
        val s = Session(user.id, Tokens(access, refresh), now + accessTtlSeconds, now + REFRESH_TTL)
        byAccess[access] = s
        byRefresh[refresh] = s
        return s.tokens
    }

    /** The server treats the user's access tokens as expired (401); their refresh tokens still work. */
    fun expireAccessTokens(user: User) = byAccess.values.filter { it.userId == user.id }.forEach { it.accessExpiresAt = 0 }

    /** Drops every session of the user: access and refresh tokens stop working. */
    fun revokeSessions(user: User) = byAccess.values.filter { it.userId == user.id }.forEach(::drop)

    fun isLive(accessToken: String): Boolean = byAccess[accessToken]?.let { it.accessExpiresAt > now() } == true

    fun lastOtp(phoneNumber: String): String? = sentOtps.lastOrNull { digits(it.phoneNumber).endsWith(digits(phoneNumber)) }?.otp

    // ---- Kotlin API: realtime ----

    /** Sends [data] (the AWSJSON payload) to every subscription of [channel]; returns how many got it. */
    fun publish(channel: String, data: String): Int {
        published += channel to data
        var n = 0
        sockets.forEach { (socket, subs) ->
            subs.filterValues { it == channel }.keys.forEach { id ->
                n++
                val msg = obj("type" to "data", "id" to id) {
                    putJsonObject("payload") { putJsonObject("data") { putJsonObject("subscribe") {
                        put("__typename", "Channel"); put("name", channel); put("data", data)
                    } } }
                }
                sender.launch { runCatching { socket.send(Frame.Text(msg.toString())) } }
            }
        }
        return n
    }

    fun subscribers(channel: String): Int = sockets.values.sumOf { subs -> subs.values.count { it == channel } }

    fun userChannel(user: User) = "user-${user.id}"

    // ---- auth API ----

    private fun Route.authRoutes() {
        for (path in listOf("/api/v1/start-login", "/api/v2/start-login")) post(path) {
            val b = call.body()
            val phone = b.str("phoneNumber") ?: b.str("email")
            if (phone.isNullOrBlank()) return@post call.fail(HttpStatusCode.BadRequest, "Phone number is required")
            // An unknown number signs up: the new user still has to set a password.
            val user = findUser(phone, b.str("countryPhoneCode"))
                ?: addUser(phone, phonePrefix = b.str("countryPhoneCode") ?: "", countryCode = b.str("countryCode"))
            val id = UUID.randomUUID().toString()
            challenges[id] = Challenge(user.id, sendOtp(user, b.str("channel")))
            call.json(obj("challengeId" to id))
        }
        post("/api/v1/resend-otp") {
            val b = call.body()
            val ch = challenges[b.str("challengeId")] ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown challenge")
            ch.otp = sendOtp(usersById(ch.userId)!!, b.str("channel"))
            call.json(obj("challengeId" to b.str("challengeId")))
        }
        post("/api/v1/verify-login") {
            val b = call.body()
            val id = b.str("challengeId")
            val ch = challenges[id] ?: return@post call.fail(HttpStatusCode.NotFound, "Unknown challenge")
            if (ch.otp != b.str("challengeAnswer")) return@post call.fail(HttpStatusCode.BadRequest, "Wrong code")
            challenges.remove(id)
            call.tokens(issueSession(usersById(ch.userId)!!))
        }
        post("/api/v1/login-password") {
            val b = call.body()
            val user = findUser(b.str("phoneNumber"), b.str("countryPhoneCode"))
            if (user?.password == null || user.password != b.str("password"))
                return@post call.fail(HttpStatusCode.BadRequest, "Wrong phone number or password")
            call.tokens(issueSession(user))
        }
        post("/api/v1/set-password") {
            val user = call.bearerUser() ?: return@post call.unauthorized()
            val password = call.body().str("password")
            if (password.isNullOrEmpty()) return@post call.fail(HttpStatusCode.BadRequest, "Password is required")
            changeProfile(user) { this.password = password }
            call.json(JsonObject(emptyMap()))
        }
        post("/api/v1/revoke-token") {
            val s = call.bearerTokens().firstNotNullOfOrNull { byAccess[it] } ?: return@post call.unauthorized()
            drop(s)
            call.json(JsonObject(emptyMap()))
        }
        post("/api/v1/refresh-tokens") {
            val s = byRefresh[call.body().str("refreshToken")]
            if (s == null || s.refreshExpiresAt <= now()) return@post call.unauthorized()
            drop(s) // refresh tokens rotate
            call.tokens(issueSession(usersById(s.userId)!!))
        }
        get("/api/v1/countries") {
            call.json(buildJsonArray {
                countries.forEach { c -> addJsonObject {
                    put("code", c.code); put("cognitoId", c.cognitoId); put("flag", c.flag); put("name", c.name); put("phoneCode", c.phoneCode)
                } }
            }, listOf(COUNTRIES_CHANNEL))
        }
    }

    // ---- main API ----

    private fun Route.apiRoutes() {
        get("/api/v2/screen/my_user_profile") {
            val u = (if (profileUnauthorized) null else call.bearerUser()) ?: return@get call.unauthorized()
            call.json(buildJsonObject {
                put("id", u.id); put("phoneNumber", u.phoneNumber); put("phoneNumberCountryPrefix", u.phonePrefix)
                put("displayName", u.displayName); put("firstName", u.firstName); put("lastName", u.lastName)
                put("avatarURI", u.avatarURI); put("countryCode", u.countryCode); put("countryName", u.countryName)
                put("mustSetPassword", u.password == null)
            }, listOf(userChannel(u)))
        }
        get("/api/v1/firebase-token") {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            call.json(obj("token" to jwt(u.id, now() + 3600, "firebase")))
        }
        get("/api/v2/screen/tournament_and_events_list") {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            val today = LocalDate.now()
            val live = visible(u).filter { (it.endDate ?: it.startDate) >= today }
            val sections = listOf(
                section("My competitions", "carousel", "custom", "$url$CUSTOM_LIST/$MY_SECTION", live.filter { it.roles.containsKey(u.id) }, u),
                section("This week", "carousel", "default", null, live.filter { it.startDate <= today.plusDays(6) }, u),
                section("Upcoming", "list", "default", "$url$LIST?predefinedRange=upcoming", live.filter { it.startDate > today.plusDays(6) }, u),
            ).filterNotNull().ifEmpty { listOf(buildJsonObject { put("title", "Upcoming"); put("style", "empty"); put("type", "default"); putJsonArray("tournaments") {} }) }
            call.json(buildJsonObject {
                put("sections", JsonArray(sections))
                put("viewPreviousCompetitionsUrl", "$url$LIST?predefinedRange=pastMonth")
            }, listOf(TOURNAMENTS_CHANNEL))
        }
        get("/api/v1/screen/tournament_and_events_list") {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            call.json(buildJsonArray {
                visible(u).forEach { t -> addJsonObject {
                    put("coverImageURI", t.coverImageURI); put("defaultEventId", t.events.firstOrNull()?.id?.toString())
                    put("isPrivate", t.isPrivate); put("name", t.name); put("tournamentId", t.id); put("discipline", t.discipline)
                    put("startDate", t.startDate.toString()); put("startTime", t.startTime); put("endDate", t.endDate?.toString())
                    put("numberOfEvents", t.events.size); put("audienceCode", t.audienceCode)
                } }
            }, listOf(TOURNAMENTS_CHANNEL))
        }
        get(LIST) {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            val q = call.request.queryParameters
            val today = LocalDate.now()
            val range: Pair<LocalDate?, LocalDate?> = when (q["predefinedRange"]) {
                "upcoming" -> today to null
                "pastMonth" -> today.minusMonths(1) to today.minusDays(1)
                "past6Months" -> today.minusMonths(6) to today.minusDays(1)
                "pastYear" -> today.minusYears(1) to today.minusDays(1)
                null, "" -> runCatching { q["dateFrom"]?.let(LocalDate::parse) to q["dateTo"]?.let(LocalDate::parse) }
                    .getOrElse { return@get call.fail(HttpStatusCode.BadRequest, "Bad date") }
                else -> return@get call.fail(HttpStatusCode.BadRequest, "Unknown range ${q["predefinedRange"]}")
            }
            val (from, to) = range
            val found = visible(u).filter { (from == null || (it.endDate ?: it.startDate) >= from) && (to == null || it.startDate <= to) }
            val offset = q["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val next = Parameters.build { appendAll(q); set("offset", (offset + PAGE).toString()) }.formUrlEncode()
            call.json(buildJsonObject {
                put("dateFrom", from?.toString()); put("dateTo", to?.toString())
                put("nextPageUrl", if (found.size > offset + PAGE) "$url$LIST?$next" else null)
                put("tournaments", JsonArray(found.drop(offset).take(PAGE).map { it.json(u) }))
            })
        }
        get("$CUSTOM_LIST/{id}") {
            val u = call.bearerUser() ?: return@get call.unauthorized()
            if (call.parameters["id"] != MY_SECTION) return@get call.fail(HttpStatusCode.NotFound, "Unknown section")
            val page = call.request.queryParameters["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val found = visible(u).filter { it.roles.containsKey(u.id) }
            call.json(buildJsonObject {
                put("customSectionTitle", "My competitions")
                put("nextPageUrl", if (found.size > (page + 1) * PAGE) "$url$CUSTOM_LIST/$MY_SECTION?page=${page + 1}" else null)
                put("tournaments", JsonArray(found.drop(page * PAGE).take(PAGE).map { it.json(u) }))
            })
        }
    }

    // ---- AppSync realtime (AppSyncWsProtocol's server side) ----

    private fun Route.realtime() = webSocket("/graphql/realtime", protocol = "graphql-ws") {
        val subs = ConcurrentHashMap<String, String>()
        sockets[this] = subs
        try {
            for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val msg = runCatching { Json.parseToJsonElement(frame.readText()).jsonObject }.getOrNull() ?: continue
                val id = msg.str("id")
                when (msg.str("type")) {
                    "connection_init" -> send(Frame.Text(obj("type" to "connection_ack") {
                        putJsonObject("payload") { put("connectionTimeoutMs", 300000) }
                    }.toString()))
                    "start" -> {
                        // The payload's data is the GraphQL request as a JSON string; the channel is its variable "name".
                        val request = msg["payload"]?.jsonObject?.str("data")
                            ?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }
                        val name = (request?.get("variables") as? JsonObject)?.str("name")
                        if (id == null || name == null) send(Frame.Text(obj("type" to "error", "id" to id) {
                            putJsonObject("payload") { putJsonArray("errors") { addJsonObject { put("message", "subscription needs id and name") } } }
                        }.toString()))
                        else { subs[id] = name; send(Frame.Text(obj("type" to "start_ack", "id" to id).toString())) }
                    }
                    "stop" -> if (id != null) { subs.remove(id); send(Frame.Text(obj("type" to "complete", "id" to id).toString())) }
                }
            }
        } finally {
            sockets.remove(this)
        }
    }

    // ---- helpers ----

    internal fun usersById(id: Int) = users.firstOrNull { it.id == id }

    internal fun digits(s: String?) = s.orEmpty().filter(Char::isDigit)

    /** Matches the number with or without its country prefix, or an e-mail address. */
    internal fun findUser(phone: String?, prefix: String?): User? {
        if (phone == null) return null
        if ('@' in phone) return users.firstOrNull { it.email.equals(phone, ignoreCase = true) }
        val p = digits(phone)
        if (p.isEmpty()) return null
        return users.firstOrNull { u ->
            val full = digits(u.phonePrefix + u.phoneNumber)
            digits(u.phoneNumber) == p || full == p || full == digits(prefix) + p
        }
    }

    internal fun sendOtp(user: User, channel: String?): String =
        (1..4).joinToString("") { Random.nextInt(10).toString() }.also { sentOtps += SentOtp(user.phonePrefix + user.phoneNumber, it, channel) }

    internal fun drop(s: Session) {
        byAccess.remove(s.tokens.accessToken)
        byRefresh.remove(s.tokens.refreshToken)
    }

    internal fun now() = System.currentTimeMillis() / 1000

    /** An HS256 JWT with sub, exp, iat, jti and token_use, as the app's JWT decoder reads it. */
    internal fun jwt(userId: Int, exp: Long, use: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val claims = buildJsonObject {
            put("sub", userId.toString()); put("exp", exp); put("iat", now()); put("jti", UUID.randomUUID().toString()); put("token_use", use)
        }
        val signed = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + enc.encodeToString(claims.toString().toByteArray())
        return signed + "." + enc.encodeToString(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(signed.toByteArray()))
    }

    internal fun ApplicationCall.bearerTokens(): List<String> =
        request.headers.getAll("Authorization").orEmpty().flatMap { it.split(",") }.map { it.trim().removePrefix("Bearer").trim() }

    /** The user of a live access token; the app's retry after a refresh appends a second Authorization value. */
    internal fun ApplicationCall.bearerUser(): User? = bearerTokens().firstNotNullOfOrNull { t ->
        byAccess[t]?.takeIf { it.accessExpiresAt > now() }?.let { usersById(it.userId) }
    }

    internal fun visible(u: User) = tournaments.filter { !it.isPrivate || it.roles.containsKey(u.id) || u.id in it.audience }.sortedBy { it.startDate }

    internal fun Tournament.json(u: User) = buildJsonObject {
        put("title", name); put("coverImageURI", coverImageURI); put("tournamentId", id.toString())
        put("defaultEventId", events.firstOrNull()?.id?.toString()); put("startDate", startDate.toString())
        put("startTime", startTime); put("endDate", endDate?.toString()); put("numberOfEvents", events.size)
        put("isPrivate", isPrivate); put("audienceCode", audienceCode)
        putJsonArray("userRoles") { roles[u.id]?.let { (role, color) -> addJsonObject { put("role", role); put("color", color) } } }
    }

    internal fun section(title: String, style: String, type: String, seeAll: String?, list: List<Tournament>, u: User) =
        if (list.isEmpty()) null else buildJsonObject {
            put("title", title); put("seeAllUrl", seeAll); put("style", style); put("type", type)
            put("tournaments", JsonArray(list.map { it.json(u) }))
        }

    internal fun event(type: String, key: String, value: Any) = obj("type" to type, key to value.toString()).toString()

    internal fun obj(vararg pairs: Pair<String, String?>, more: JsonObjectBuilder.() -> Unit = {}) =
        buildJsonObject { pairs.forEach { (k, v) -> put(k, v) }; more() }

    internal fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.contentOrNull

    internal suspend fun ApplicationCall.body(): JsonObject =
        runCatching { Json.parseToJsonElement(receiveText()).jsonObject }.getOrDefault(JsonObject(emptyMap()))

    internal suspend fun ApplicationCall.json(body: JsonElement, channels: List<String> = emptyList(), status: HttpStatusCode = HttpStatusCode.OK) {
        if (channels.isNotEmpty()) response.header("x-subscription-Channel", channels.joinToString(","))
        respondText(body.toString(), ContentType.Application.Json, status)
    }

    internal suspend fun ApplicationCall.tokens(t: Tokens) = json(obj("accessToken" to t.accessToken, "refreshToken" to t.refreshToken))

    /** Errors carry {"error":{"message"}}, the ApiErrorWrapper the app reads. */
    internal suspend fun ApplicationCall.fail(status: HttpStatusCode, message: String) =
        json(buildJsonObject { putJsonObject("error") { put("message", message) } }, status = status)

    internal suspend fun ApplicationCall.unauthorized() = fail(HttpStatusCode.Unauthorized, "Please log in again.")

    companion object {
        const val TOURNAMENTS_CHANNEL = "tournaments"
        const val COUNTRIES_CHANNEL = "countries"
        internal const val LIST = "/api/v1/screen/tournament_list"
        internal const val CUSTOM_LIST = "/api/v1/screen/custom_section_tournament_list"
        internal const val MY_SECTION = "1"
        internal const val PAGE = 20
        internal const val REFRESH_TTL = 30L * 24 * 3600
    }
}
