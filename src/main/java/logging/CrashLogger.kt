package logging

import android.util.Log

/**
 * Records the app's non-fatal errors and breadcrumb messages (to Logcat).
 */
object CrashLogger {
    private const val TAG = "CrashLogger"

    fun log(message: String) { Log.i(TAG, message) }
    fun log(throwable: Throwable?) = logException(throwable)
    fun logMessage(message: String) = log(message)
    fun v(message: String) { Log.v(TAG, message) }
    fun d(throwable: Throwable?, message: String) { Log.d(TAG, message, throwable) }
    fun e(throwable: Throwable?) = logException(throwable)
    fun logError(message: String, throwable: Throwable? = null) { Log.e(TAG, message, throwable) }
    fun logError(throwable: Throwable?) = logException(throwable)
    fun logErrorWithMessage(throwable: Throwable?, message: String) = logException(throwable, message)
    fun logExceptionWithMessage(exception: Throwable?, message: String) = logException(exception, message)
    fun logErrorToFirebase(throwable: Throwable?) = logException(throwable)
    fun record(throwable: Throwable?) = logException(throwable)
    fun recordException(throwable: Throwable?) = logException(throwable)
    fun logException(throwable: Throwable?, message: String? = null) {
        Log.e(TAG, message ?: throwable?.message.orEmpty(), throwable)
    }
}
