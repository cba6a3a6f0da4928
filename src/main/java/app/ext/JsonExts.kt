package app.ext

import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import org.json.JSONObject

/**
 * Serializes this [JSONObject] to a string and compresses its bytes with a [Deflater] at the best
 * compression level.
 */
fun JSONObject.toDeflatedBytes(): ByteArray {
    val jsonBytes = toString()
    // The string length only sets the buffer's starting capacity.
    ByteArrayOutputStream(jsonBytes.length).apply {
        // use closes the deflater stream, which writes the last compressed block, so the bytes are
        // read only after it.
        DeflaterOutputStream(this, Deflater(Deflater.BEST_COMPRESSION)).use {
            // Encoded as UTF-8, Kotlin's default charset.
            it.write(jsonBytes.toByteArray())
        }
        return toByteArray().also { close() }
    }
}

/**
 * Low-level function to get a [Float] value out of a [JSONObject] by its name key.
 */
fun JSONObject.getFloat(name: String) = getDouble(name).toFloat()

/**
 * Low-level function to get a [Boolean] value out of a [JSONObject] by its name key.
 */
fun JSONObject.getBooleanOrNull(name: String) = if (has(name)) optBoolean(name) else null

/**
 * Low-level function to get a [Float] value out of a [JSONObject] by its name key, or null.
 */
fun JSONObject.getFloatOrNull(name: String) = optDouble(name).run { if (isNaN()) null else toFloat() }

/**
 * Low-level function to get a [Long] value out of a [JSONObject] by its name key, or null.
 */
fun JSONObject.getLongOrNull(name: String) = optDouble(name).run { if (isNaN()) null else toLong() }

/**
 * Low-level function to get a [String] value out of a [JSONObject] by its key, or null.
 */
fun JSONObject.getStringOrNull(key: String) = if (has(key)) getString(key) else null
