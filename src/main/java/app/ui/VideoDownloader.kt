/*
 * Starts a single video download on Fetch's default instance and saves it as mp4 in a Clipstore
 * folder under the public Movies directory. Each call sets the default configuration again, then
 * builds a high-priority request. It registers a DownloadListener that reports progress and closes
 * the instance once the download ends, and finally enqueues the request. If enqueueing fails, the
 * listener is removed and the error goes to onError.
 */
package app.ui

import android.content.Context
import android.os.Environment
import callbacks.ActionCallback
import callbacks.ProgressCallback
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import kotlin.jvm.internal.Ref
import logging.CrashLogger

object VideoDownloader {
    fun downloadVideo(
        context: Context,
        videoUrl: String,
        fileName: String,
        onSuccess: ActionCallback,
        onDownloading: ProgressCallback,
        onError: ((Error) -> Unit)?,
    ) {
        val fetchConfiguration = FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(3)
            .enableLogging(false)
            .setAutoRetryMaxAttempts(1)
            .enableRetryOnNetworkGain(true)
            .enableAutoStart(false)
            .setProgressReportingInterval(1000L)
            .setNotificationManager(FetchProvider(context))
            .build()
        // This must run before getDefaultInstance so that the instance it returns is built with
        // this configuration.
        Fetch.setDefaultInstanceConfiguration(fetchConfiguration)
        val fetch = Fetch.getDefaultInstance()
        // For fileName "clip1", the target is the Movies path plus "/Clipstore/clip1.mp4".
        val downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + "/Clipstore/"
        val videoFileName = "$downloadPath${fileName}.mp4"
        val request = Request(videoUrl, videoFileName).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
        }
        // The listener gets a reference to itself so it can unregister once the download ends
        val listener = Ref.ObjectRef<FetchListener?>()
        val downloadListener = DownloadListener(
            request = request,
            context = context,
            onDownloading = onDownloading,
            onSuccess = onSuccess,
            ref = listener,
            fetch = fetch,
            function = onError
        )
        // This assignment comes before addListener, so ref is already filled when the first event
        // arrives.
        listener.element = downloadListener

        fetch.addListener(downloadListener)
        fetch.enqueue(request, { enqueuedRequest -> logEnqueued(fileName, enqueuedRequest) }, { error ->
            fetch.removeListener(downloadListener)
            handleError(onError, error)
        })
    }

    private fun logEnqueued(fileName: String, request: Request) {
        CrashLogger.log("Download enqueued ${fileName}")
    }

    private fun handleError(onError: ((Error) -> Unit)?, error: Error?) {
        // onError only runs for a non-null error, while logging runs in every case.
        if (error != null) onError?.invoke(error)
        CrashLogger.logError(error?.throwable)
    }
}
