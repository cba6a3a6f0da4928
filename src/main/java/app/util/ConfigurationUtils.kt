package app.util

import android.content.ContentResolver
import android.net.Uri

/** Uri checks of the mappers in `app.format`. */
object ConfigurationUtils {

    fun isContentUri(uri: Uri): Boolean = uri.scheme == ContentResolver.SCHEME_CONTENT

    /** The file path that a local uri names, or null when it names none. */
    fun getLocalPath(uri: Uri): String? = uri.path
}
