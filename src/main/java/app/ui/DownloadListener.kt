/*
 * Passes the progress and outcome of one Fetch download to callbacks, and ignores events whose
 * download id differs from the request's. Start and progress events call onDownloading with the
 * flag true. Error, cancel and completion events call it with false, then remove the listener held
 * in ref and close the Fetch instance. Completion also hands the file to the media scanner as mp4
 * before onSuccess fires. The caller must fill ref with this listener before events arrive, or the
 * removal is skipped.
 */
package app.ui

import android.content.Context
import android.media.MediaScannerConnection
import callbacks.ActionCallback
import callbacks.ProgressCallback
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import kotlin.jvm.internal.Ref
import logging.CrashLogger

class DownloadListener(
    private val request: Request,
    private val context: Context,
    private val onDownloading: ProgressCallback,
    private val onSuccess: ActionCallback,
    private val ref: Ref.ObjectRef<FetchListener?>,
    private val fetch: Fetch,
    private val function: ((Error) -> Unit)?
) : FetchListener {
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        // The listener is registered on a shared instance, so it also receives events for other
        // downloads, and this id check filters those out.
        if (request.id == download.id) {
            onDownloading.invoke(true, 0)
        }
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        if (request.id == download.id) {
            CrashLogger.logErrorToFirebase(throwable)
            onDownloading.invoke(false, 0)
            function?.invoke(error)
            // ref.element is set by the caller after construction, because the listener cannot be
            // passed to itself in its own constructor.
            ref.element?.let { fetch.removeListener(it) }
            // Closing comes after removing the listener, so the instance is shut down with no
            // listener attached.
            fetch.close()
        }
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        if (request.id == download.id) {
            // Passes download.progress straight through; onStarted reports 0 with the flag set to true.
            onDownloading.invoke(true, download.progress)
        }
    }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

    }

    override fun onAdded(download: Download) {

    }

    override fun onWaitingNetwork(download: Download) {

    }

    override fun onPaused(download: Download) {

    }

    override fun onResumed(download: Download) {

    }

    override fun onCancelled(download: Download) {
        if (request.id == download.id) {
            onDownloading.invoke(false, 0)
            ref.element?.let { fetch.removeListener(it) }
            fetch.close()
        }
    }

    override fun onRemoved(download: Download) {

    }

    override fun onDeleted(download: Download) {

    }

    override fun onCompleted(download: Download) {
        if (request.id == download.id) {
            // No completion callback is given, so the scan runs without waiting and onSuccess may
            // fire before indexing finishes.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(download.file),
                arrayOf("video/mp4"),
                null
            )
            // Completion reports 100 with the flag false, marking the end of the download.
            onDownloading.invoke(false, 100)
            onSuccess.invoke()
            ref.element?.let { fetch.removeListener(it) }
            fetch.close()
        }
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

    }

}
