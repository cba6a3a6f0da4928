/*
 * Sends a message to Android's log under a tag built from an optional sub-tag, printing it whole
 * when shorter than 4000 characters and otherwise line by line in parts of at most 4000
 * characters.
 */
package app.logging

import android.os.Build
import android.util.Log

class TaggedLogger(
    val defaultTag: String = "Cisco",
    val tagPrefix: String = "SR_"
) {

    fun log(
        priority: Int,
        time: Long,
        subTag: String?,
        message: String
    ) {
        // A null subTag uses defaultTag; otherwise tagPrefix is prepended, so "Net" becomes
        // "SR_Net".
        val tage = if (subTag == null) {
            defaultTag
        } else {
            var t = tagPrefix + subTag
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && t.length > 23) {
                // Prior to Android 24, the maximum tag length was 23
                t = t.substring(0, 23)
            }
            t
        }
        if (message.length < 4000) {
            // Log.ASSERT messages are never printed.
            if (priority != Log.ASSERT) {
                Log.println(priority, tage, message)
            }
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            val length = message.length
            var i = 0
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline == -1) length else newline
                do {
                    // A 9000-character line prints as parts of 4000, 4000 and 1000.
                    val end = Math.min(newline, i + 4000)
                    val part = message.substring(i, end)
                    if (priority != Log.ASSERT) {
                        Log.println(priority, tage, part)
                    }
                    i = end
                } while (i < newline)
                // Skips the newline itself.
                i++
            }
        }
    }

    companion object
}
