package com.lanrenor.platinumleague.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown TextView under this view whose text contains [text], or null. */
internal fun View.withText(text: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.contains(text) == true -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks the view showing [text], or the nearest ancestor that takes clicks. */
internal fun View.clickText(text: String) {
    var v: View? = withText(text) ?: throw AssertionError("no \"$text\" on the screen")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** Clicks this view, or its first descendant that takes clicks. */
internal fun View.clickIn() {
    fun find(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    (find(this) ?: throw AssertionError("nothing to click in $this")).performClick()
}

/**
 * A recorded video waiting in the upload queue: handed to [manager] as the recorder does, for a video store (a local
 * socket) that takes the upload and doesn't answer. Closing it stops the upload.
 */
internal class PendingUpload(private val manager: videoupload.banner.UploadManager, dir: java.io.File) : java.io.Closeable {
    private val store = java.net.ServerSocket(0)
    private val taken = java.util.concurrent.CopyOnWriteArrayList<java.net.Socket>()

    init {
        kotlin.concurrent.thread(isDaemon = true) { runCatching { while (true) taken += store.accept() } }
        val video = java.io.File(dir, "routine.mp4").apply { writeBytes(ByteArray(256 * 1024)) }
        manager.startUpload(video.path, "http://127.0.0.1:${store.localPort}/video", "slot-" + System.nanoTime(), "1", "2", true)
    }

    override fun close() {
        manager.stopAllUploads()
        store.close()
        taken.forEach { it.close() }
        Thread.sleep(300)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
