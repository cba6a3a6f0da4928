/*
 * Turns an integer resource ID into an android.resource URI under the requesting context's
 * package, or returns null when that context has no entry for that ID.
 */
package app.format

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Formatter] that maps resource IDs to a [Uri].
 */
class ResourceIdMapper : Mapper<Int, Uri> {

    private fun Context.hasResourceEntry(resId: Int): Boolean {
        return try {
            resources.getResourceEntryName(resId) != null
        } catch (ignored: Resources.NotFoundException) { // The resource doesn't exist.
            false
        }
    }

    override fun map(data: Int, options: Options): Uri? {
        if (!options.context.hasResourceEntry(data)) return null
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data".toUri()
    }
}
