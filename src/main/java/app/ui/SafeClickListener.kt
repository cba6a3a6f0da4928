/*
 * Wraps a click handler so that any click arriving within intervalMillis of the last accepted
 * click is dropped.
 */
package app.ui

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var intervalMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click passes once device uptime exceeds the
        // interval.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
