/*
 * Reads the image file at the path held in the receiver string and returns it as a base64 data
 * URI, or null if any step throws.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import logging.CrashLogger

fun String.toDataUri(): String? {
    return try {
        val bitmap = BitmapFactory.decodeFile(this)
        val baos = ByteArrayOutputStream()
        // If decoding yields null, compression is skipped rather than throwing.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageAsBytes: ByteArray = baos.toByteArray()
        val result = Base64.encodeToString(imageAsBytes,Base64.DEFAULT)
        "data:image/png;base64, $result"
    } catch (e: Exception) {
        CrashLogger.logErrorWithMessage(e, "imageToBitmap failed")
        null
    }
}
