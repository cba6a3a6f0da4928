// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served by the registries
// here): Fetch, FetchConfiguration, Request, Download, Error, FetchListener and the notification
// manager base, with the members the app calls. Downloads run one after another on a worker thread
// over HttpURLConnection; listeners hear of them on the main thread.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }

enum class Error(var throwable: Throwable? = null) { NONE, UNKNOWN, NO_STORAGE_SPACE, CONNECTION_TIMED_OUT, REQUEST_NOT_SUCCESSFUL }

open class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

class Download(val id: Int, val url: String, val file: String, val progress: Int)

fun interface Func<R> { fun call(result: R) }

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

/** Hands out the Fetch instance of a namespace to the download notifications. */
abstract class DefaultFetchNotificationManager(val context: Context) {
    abstract fun getFetchInstanceForNamespace(namespace: String): Fetch
}

class FetchConfiguration private constructor(val appContext: Context, val concurrentLimit: Int,
                                             val progressReportingIntervalMillis: Long) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var progressReportingIntervalMillis = 2_000L
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun enableLogging(enabled: Boolean) = this
        fun setAutoRetryMaxAttempts(attempts: Int) = this
        fun enableRetryOnNetworkGain(enabled: Boolean) = this
        fun enableAutoStart(enabled: Boolean) = this
        fun setProgressReportingInterval(millis: Long) = apply { progressReportingIntervalMillis = millis }
        fun setNotificationManager(manager: DefaultFetchNotificationManager?) = this
        fun build() = FetchConfiguration(appContext, concurrentLimit, progressReportingIntervalMillis)
    }
}

class Fetch private constructor(private val configuration: FetchConfiguration) {
    private val listeners = mutableSetOf<FetchListener>()
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor()

    fun addListener(listener: FetchListener) = apply { synchronized(listeners) { listeners += listener } }

    fun removeListener(listener: FetchListener) = apply { synchronized(listeners) { listeners -= listener } }

    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?) = apply {
        main.post { func?.call(request) }
        worker.execute { download(request) }
    }

    var isClosed = false
        private set

    /** Downloads already queued finish; getDefaultInstance then builds a new instance. */
    fun close() {
        isClosed = true
        worker.shutdown()
    }

    private fun notify(block: (FetchListener) -> Unit) = main.post { synchronized(listeners) { listeners.toList() }.forEach(block) }

    private fun download(request: Request) {
        notify { it.onStarted(Download(request.id, request.url, request.file, 0), emptyList(), 1) }
        try {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
            val total = connection.contentLengthLong
            val target = File(request.file).apply { parentFile?.mkdirs() }
            var done = 0L
            var reported = 0L
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val now = System.currentTimeMillis()
                        if (total > 0 && now - reported >= configuration.progressReportingIntervalMillis) {
                            reported = now
                            val progress = (done * 100 / total).toInt()
                            notify { it.onProgress(Download(request.id, request.url, request.file, progress), -1, -1) }
                        }
                    }
                }
            }
            notify { it.onCompleted(Download(request.id, request.url, request.file, 100)) }
        } catch (e: IOException) {
            val error = if (e.message?.contains("ENOSPC") == true) Error.NO_STORAGE_SPACE else Error.REQUEST_NOT_SUCCESSFUL
            error.throwable = e
            notify { it.onError(Download(request.id, request.url, request.file, 0), error, e) }
        }
    }

    companion object Impl {
        private var defaultConfiguration: FetchConfiguration? = null
        private var defaultInstance: Fetch? = null

        @JvmStatic
        fun setDefaultInstanceConfiguration(configuration: FetchConfiguration) = synchronized(this) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Fetch = synchronized(this) {
            defaultInstance?.takeUnless { it.isClosed } ?: Fetch(defaultConfiguration ?: throw IllegalStateException(
                "Global Fetch Configuration not set")).also { defaultInstance = it }
        }
    }
}
