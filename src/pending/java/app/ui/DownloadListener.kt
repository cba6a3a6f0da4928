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

/**
 * Every handler ignores downloads whose id differs from request.id, because the shared default
 * instance reports events for all downloads.
 */
class DownloadListener(
    private val request: Request,
    private val context: Context,
    private val onDownloading: ProgressCallback,
    private val onSuccess: ActionCallback,
    private val ref: Ref.ObjectRef<FetchListener?>,
    private val fetch: Fetch,
    private val function: ((Error) -> Unit)?
) : FetchListener {
    override fun a(download: Download, downloadBlocks: List<DownloadBlock>, i: Int) {
        if (request.id == download.id) {
            onDownloading.invoke(true, 0)
        }
    }

    override fun b(download: Download, error: Error, throwable: Throwable?) {
        if (request.id == download.id) {
            CrashLogger.logErrorToFirebase(throwable)
            onDownloading.invoke(false, 0)
            function?.invoke(error)
            // After reporting the error, it removes itself through ref and closes fetch, so no
            // further events arrive.
            ref.element?.let { fetch.removeListener(it) }
            fetch.close()
        }
    }

    override fun c(download: Download, l: Long, l1: Long) {
        if (request.id == download.id) {
            // Passes download.progress straight through; a reports 0 with the flag set to true.
            onDownloading.invoke(true, download.progress)
        }
    }

    override fun d(download: Download, downloadBlock: DownloadBlock, i: Int) {

    }

    override fun e(download: Download) {

    }

    override fun f(download: Download) {

    }

    override fun g(download: Download) {

    }

    override fun h(download: Download) {

    }

    override fun i(download: Download) {
    }

    override fun j(download: Download) {

    }

    override fun k(download: Download) {

    }

    override fun l(download: Download) {
        if (request.id == download.id) {
            // Scanning adds the saved file to the media store so that other apps can see it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(download.file),
                arrayOf("video/mp4"),
                null
            )
            // Reports 100 and success before it unregisters and closes fetch, the same way as the
            // error path.
            onDownloading.invoke(false, 100)
            onSuccess.invoke()
            ref.element?.let { fetch.removeListener(it) }
            fetch.close()
        }
    }

    override fun m(download: Download, b: Boolean) {

    }

}
