package app.http.logging

import okio.Buffer
import java.io.EOFException

/**
 * Checks whether the first code points of the buffer look like readable text.
 */
fun Buffer.isPlainText(): Boolean {
    try {
        val prefix = Buffer()
        // Looks at no more than 64 bytes and 16 code points; a multi-byte character cut at the
        // 64-byte boundary throws EOFException and counts as not text.
        val byteCount = if (size < 64) size else 64
        copyTo(prefix, 0, byteCount)
        var i = 0
        while (i < 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                    codePoint
                )
            ) {
                return false
            }
            i++
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
