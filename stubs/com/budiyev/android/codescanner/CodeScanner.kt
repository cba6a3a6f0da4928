// Stand-in for the budiyev code scanner (com.budiyev.android:code-scanner, not served by the
// registries here). There is no camera to read frames from: the preview state is kept, and a decoded
// frame reaches the callbacks through [onFrameDecoded] (what the library's decoder thread does).
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.Result

/** The view the camera preview is drawn in. */
class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(thrown: Throwable)
}

class CodeScanner(val context: Context, val scannerView: CodeScannerView) {

    var decodeCallback: DecodeCallback? = null

    var errorCallback: ErrorCallback? = null

    var isPreviewActive: Boolean = false
        private set

    fun startPreview() {
        isPreviewActive = true
    }

    /** Stops the preview and lets the camera go. */
    fun releaseResources() {
        isPreviewActive = false
    }

    /** A frame decoded while the preview runs goes to [decodeCallback]; a failure to [errorCallback]. */
    fun onFrameDecoded(result: Result?, error: Throwable? = null) {
        if (!isPreviewActive) return
        if (result != null) decodeCallback?.onDecoded(result) else errorCallback?.onError(error ?: IllegalStateException())
    }
}
