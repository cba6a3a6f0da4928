package app.format

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import app.util.ConfigurationUtils
import java.io.File

/**
 * A [Formatter] that maps a [Uri] to a [File].
 */
class FileUriMapper : Mapper<Uri, File> {

    private fun isLocalFileUri(uri: Uri): Boolean {
        // A file URI has no scheme or the file scheme and a path that starts with '/'.
        return !ConfigurationUtils.isContentUri(uri) &&
            (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            (uri.path.orEmpty().startsWith('/') && ConfigurationUtils.getLocalPath(uri) != null)
    }

    /**
     * Returns null unless the URI has no scheme or the file scheme, is not a content URI, and has
     * an absolute path.
     */
    override fun map(data: Uri, options: Options): File? {
        if (!isLocalFileUri(data)) return null

        // Remove the scheme from the URI so it can be made into a file.
        val localUri = if (data.scheme != null) {
            // The scheme is dropped so that toString() gives a path for File, not a string
            // starting with "file:".
            data.buildUpon()
                .scheme(null)
                .build()
        } else {
            data
        }
        return File(localUri.toString())
    }
}
