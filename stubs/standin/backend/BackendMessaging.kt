/*
 * Part of the backend stand-in (see BackendServer.kt): presence, push, in-app messages and analytics.
 *  - User.com's server, which can't be had: the SDK's REST calls (ping registers a customer and answers its key,
 *    event, fcm_key, preload_content) and its automation socket (ws/widget/{appId}/{userKey}/), where the server
 *    tells the user's devices of new preload content. The SDK turns its base URL into wss://, so User.com is served
 *    over TLS on a port of its own (a front that hands each connection on to the plain server), with a
 *    certificate made here that [trustTheStandIn] makes this JVM trust.
 *  - Media that pushes name in attachmentUrl (GET /media/{name}).
 */
package standin.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** A customer that the SDK registered: its key, the customer attributes and its device's push token. */
class UsercomCustomer(val key: String, @Volatile var attributes: Map<String, String>, @Volatile var fcmKey: String?)

/** An event (or screen, "screen_event") that the SDK sent for the customer [userKey]. */
class UsercomEvent(val userKey: String, val name: String, val data: Map<String, String>)

internal class Messaging {
    val customers = CopyOnWriteArrayList<UsercomCustomer>()
    val events = CopyOnWriteArrayList<UsercomEvent>()
    /** key -> (content, valid for minutes) */
    val preloadContents = ConcurrentHashMap<String, Pair<String, Int>>()
    val preloadFetches = CopyOnWriteArrayList<String>()
    /** socket -> the user key it was opened for */
    val widgets = ConcurrentHashMap<DefaultWebSocketServerSession, String>()
    val media = ConcurrentHashMap<String, ByteArray>()
    var front: ServerSocket? = null
}

private val certificate by lazy { HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build() }

/** Makes this JVM trust the stand-in's User.com certificate (the trust store that HTTPS clients build on). */
fun trustTheStandIn() {
    val file = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
    KeyStore.getInstance("PKCS12").apply {
        load(null, null)
        setCertificateEntry("standin", certificate.certificate)
        file.outputStream().use { store(it, "standin".toCharArray()) }
    }
    System.setProperty("javax.net.ssl.trustStore", file.path)
    System.setProperty("javax.net.ssl.trustStorePassword", "standin")
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
}

/** Serves TLS on [onPort] (a free one when 0), handing each connection on to the plain server on [plainPort]. */
internal fun Messaging.startFront(plainPort: Int, onPort: Int): Int {
    val tls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
    val server = tls.sslContext().serverSocketFactory.createServerSocket(onPort, 50, InetAddress.getByName("127.0.0.1"))
    front = server
    thread(isDaemon = true, name = "usercom-front") {
        while (!server.isClosed) {
            val client = runCatching { server.accept() }.getOrNull() ?: break
            val plain = runCatching { Socket("127.0.0.1", plainPort) }.getOrNull()
            if (plain == null) client.close() else { pipe(client, plain); pipe(plain, client) }
        }
    }
    return server.localPort
}

private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
    runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
    runCatching { from.close() }
    runCatching { to.close() }
}

internal fun BackendServer.messagingRoutes(route: Route) = with(route) {
    post("/api/sdk/v1/ping/") {
        if (!call.usercomKey()) return@post call.unauthorized()
        val b = call.body()
        val attributes = b["customer"]?.strings().orEmpty()
        val fcmKey = b["device"]?.strings()?.get("fcm_key")
        val known = (call.request.headers["X-User-Key"]?.takeIf { it.isNotEmpty() } ?: attributes["userKey"])
            ?.let { k -> messaging.customers.firstOrNull { it.key == k } }
        // A known key updates its customer; otherwise the user id names the customer, else it is a new one.
        val customer = known ?: attributes["user_id"]?.let { id -> messaging.customers.firstOrNull { it.attributes["user_id"] == id } }
        val c = customer?.apply { this.attributes = this.attributes + (attributes - "userKey"); this.fcmKey = fcmKey }
            ?: UsercomCustomer(UUID.randomUUID().toString(), attributes - "userKey", fcmKey).also { messaging.customers += it }
        call.json(buildJsonObject { putJsonObject("user") { put("key", c.key) } })
    }
    post("/api/sdk/v1/event/") {
        if (!call.usercomKey()) return@post call.unauthorized()
        val b = call.body()
        messaging.events += UsercomEvent(call.request.headers["X-User-Key"].orEmpty(), b.str("event").orEmpty(), b["data"]?.strings().orEmpty())
        call.json(JsonObject(emptyMap()))
    }
    post("/api/sdk/v1/fcm_key/") {
        if (!call.usercomKey()) return@post call.unauthorized()
        val key = call.request.headers["X-User-Key"]
        messaging.customers.firstOrNull { it.key == key }?.fcmKey = call.body().str("fcm_key")
        call.json(JsonObject(emptyMap()))
    }
    get("/api/sdk/v1/preload_content/{app}/{key}/") {
        if (!call.usercomKey()) return@get call.unauthorized()
        messaging.preloadFetches += call.parameters["key"].orEmpty()
        val (content, validFor) = messaging.preloadContents[call.parameters["key"]]
            ?: return@get call.fail(HttpStatusCode.NotFound, "No content")
        call.json(buildJsonObject { put("content", content); put("valid_for", validFor) })
    }
    webSocket("/ws/widget/{app}/{key}/") {
        messaging.widgets[this] = call.parameters["key"].orEmpty()
        try {
            for (frame in incoming) { /* the SDK only listens */ }
        } finally {
            messaging.widgets.remove(this)
        }
    }
    get("/media/{name}") {
        val bytes = messaging.media[call.parameters["name"]] ?: return@get call.fail(HttpStatusCode.NotFound, "No media")
        call.respondBytes(bytes, ContentType.Image.PNG)
    }
}

private fun ApplicationCall.usercomKey() = request.headers["Authorization"]?.startsWith("Token ") == true

private fun JsonElement.strings(): Map<String, String> =
    (this as? JsonObject)?.mapValues { (_, v) -> (v as? JsonPrimitive)?.content ?: v.toString() }.orEmpty()

// ---- Kotlin API ----

/** The base URL of User.com's server (TLS), for the setting usercom.url. */
val BackendServer.usercomUrl get() = "https://127.0.0.1:${messaging.front?.localPort}/"

val BackendServer.usercomCustomers: List<UsercomCustomer> get() = messaging.customers.toList()

val BackendServer.usercomEvents: List<UsercomEvent> get() = messaging.events.toList()

/** The keys of the preload contents that the SDK fetched, in order. */
val BackendServer.usercomPreloadFetches: List<String> get() = messaging.preloadFetches.toList()

/** The user keys of the open automation sockets. */
val BackendServer.usercomSockets: List<String> get() = messaging.widgets.values.toList()

/** Holds [content] under [key] and tells the devices of [userKey] on their sockets; returns how many were told. */
fun BackendServer.holdPreloadContent(userKey: String, key: String, content: String, validForMinutes: Int = 60): Int {
    messaging.preloadContents[key] = content to validForMinutes
    val message = obj("type" to "preload_content") { putJsonObject("payload") { put("content", key) } }.toString()
    val sockets = messaging.widgets.filterValues { it == userKey }.keys
    sockets.forEach { s -> s.launch { runCatching { s.send(Frame.Text(message)) } } }
    return sockets.size
}

/**
 * An in-app campaign for the customer [userKey]: the data message User.com's push carries (its values hold the
 * marker user_com_notification), as Firebase hands it to the app.
 */
fun BackendServer.inAppCampaign(userKey: String, title: String, message: String, button: String, url: String?): Map<String, String> {
    check(messaging.customers.any { it.key == userKey }) { "unknown customer" }
    return listOfNotNull("source" to "user_com_notification", "type" to "in_app", "id" to UUID.randomUUID().toString(),
        "title" to title, "message" to message, "actionBtn" to button, url?.let { "actionUrl" to it }).toMap()
}

/** Serves [png] at the returned URL. */
fun BackendServer.addMedia(name: String, png: ByteArray): String {
    messaging.media[name] = png
    return "$url/media/$name"
}
