// Stand-in for gotev's Android Upload Service (net.gotev:uploadservice, not served by the
// registries here): runs each upload on its own thread with OkHttp, retries it up to its
// maxRetries, and delivers progress, success, error and completion to the registered
// GlobalRequestObservers on the main thread.
package net.gotev.uploadservice

import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class UploadWorker private constructor() {
    companion object {
        private val client = OkHttpClient()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private class Task { @Volatile var call: Call? = null; @Volatile var stopped = false }
        private val tasks = ConcurrentHashMap<String, Task>()
        internal val observers = CopyOnWriteArrayList<GlobalRequestObserver>()

        /** Ids of the uploads now running. */
        val taskList: List<String> get() = tasks.keys.toList()

        fun stopAllUploads() {
            tasks.values.forEach { it.stopped = true; it.call?.cancel() }
            tasks.clear()
        }

        internal fun start(request: BinaryUploadRequest) {
            val task = Task()
            if (tasks.putIfAbsent(request.uploadId, task) != null) return
            thread(name = "upload-${request.uploadId}") { run(request, task) }
        }

        private fun dispatch(info: UploadInfo, event: (RequestObserverDelegate, GlobalRequestObserver) -> Unit) {
            mainHandler.post {
                observers.filter { it.shouldAcceptEventsFrom(info) }.forEach { event(it.delegate, it) }
            }
        }

        private fun run(request: BinaryUploadRequest, task: Task) {
            val file = File(request.filePath)
            // A picked video (content://) is read through the app's content resolver, any other path as a file.
            val uri = android.net.Uri.parse(request.filePath)
            val open = { if (uri.scheme == "content") request.context.contentResolver.openInputStream(uri)!! else file.inputStream() }
            val startTime = System.currentTimeMillis()
            val total = if (uri.scheme == "content") open().use { it.copyTo(OutputStream.nullOutputStream()) } else file.length()
            var retries = 0
            var error: Throwable
            while (true) {
                var uploaded = 0L
                val body = object : RequestBody() {
                    override fun contentType() = request.headers["Content-Type"]?.toMediaTypeOrNull()
                    override fun contentLength() = total
                    override fun writeTo(sink: BufferedSink) {
                        open().source().use { source ->
                            while (true) {
                                val read = source.read(sink.buffer, 64 * 1024L)
                                if (read < 0) break
                                sink.emit()
                                uploaded += read
                                val info = UploadInfo(request.uploadId, startTime, uploaded, total, retries)
                                dispatch(info) { d, o -> d.onProgress(o.application, info) }
                            }
                        }
                    }
                }
                val builder = Request.Builder().url(request.serverUrl).method(request.method, body)
                request.headers.forEach { (name, value) -> builder.header(name, value) }
                val call = client.newCall(builder.build())
                task.call = call
                if (task.stopped) call.cancel()
                error = try {
                    call.execute().use { response ->
                        if (response.isSuccessful) {
                            tasks.remove(request.uploadId, task)
                            if (request.autoDeleteFiles) file.delete()
                            val info = UploadInfo(request.uploadId, startTime, total, total, retries)
                            val serverResponse = ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0))
                            dispatch(info) { d, o ->
                                d.onSuccess(o.application, info, serverResponse)
                                d.onCompleted(o.application, info)
                            }
                            return
                        }
                        IOException("Upload failed with HTTP ${response.code}")
                    }
                } catch (e: Exception) {
                    e
                }
                if (task.stopped || retries >= request.maxRetries) break
                retries++
            }
            tasks.remove(request.uploadId, task)
            val info = UploadInfo(request.uploadId, startTime, 0L, total, retries)
            dispatch(info) { d, o ->
                d.onError(o.application, info, error)
                d.onCompleted(o.application, info)
            }
        }
    }
}
