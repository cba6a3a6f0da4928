package app.performance

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * Video cache of the performance screens: a video fetched once is played from a local file.
 */
class PerformanceSinglePresenter(context: Context) {

    private val dir = File(context.cacheDir, "video-cache").apply { mkdirs() }

    private fun fileFor(url: String) =
        File(dir, MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) })

    /**
     * The local copy when the video is cached, else the remote URL to stream.
     */
    fun getProxyUrl(url: String): String =
        fileFor(url).takeIf { it.exists() }?.let { Uri.fromFile(it).toString() } ?: url

    /**
     * Fetches the video into the cache first (blocking: callers run it on the IO dispatcher) and
     * returns the local copy; the remote URL when the fetch fails.
     */
    fun getCachedVideoUrl(url: String): String = runCatching {
        val file = fileFor(url)
        if (!file.exists()) {
            val part = File(dir, file.name + ".part")
            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(file)
        }
        Uri.fromFile(file).toString()
    }.getOrElse { url }
}
