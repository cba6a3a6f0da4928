package logging

import android.util.Log

/**
 * The shared module's logger: leveled messages with an optional throwable (to Logcat).
 */
object AppLogger {
    private const val TAG = "AppLogger"

    fun log(message: String) { Log.i(TAG, message) }
    fun info(message: String) { Log.i(TAG, message) }
    fun debug(message: String) { Log.d(TAG, message) }
    fun d(message: String, throwable: Throwable? = null) { Log.d(TAG, message, throwable) }
    fun warn(message: String, throwable: Throwable? = null) { Log.w(TAG, message, throwable) }
    fun warning(message: String) = warn(message)
    fun error(message: String, throwable: Throwable? = null) { Log.e(TAG, message, throwable) }
    fun e(message: String) = error(message)
    fun logError(message: String, throwable: Throwable?) = error(message, throwable)
}
