/*
 * Returns the app's no-backup files directory, or filesDir if that is null.
 */
package app.storage

import android.content.Context
import java.io.File

fun Context.getSafeFilesDir(): File {
    return noBackupFilesDir ?: filesDir
}
