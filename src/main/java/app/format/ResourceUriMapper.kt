package app.format

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Formatter] that maps [Uri] to resolved resource [Uri].
 *
 * For example, a URI like 'android.resource://com.example/drawable/dog'
 * will be transformed to 'android.resource://com.example/42'
 * if the resource id is 42.
 */
class ResourceUriMapper : Mapper<Uri, Uri> {

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        // Only the type/name form has two path segments; the numeric id form has one, so it gets
        // null here.
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            uri.authority?.isNotBlank() == true &&
            uri.pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(data)) return null

        val authority = data.authority.orEmpty()
        val packageManager = options.context.packageManager
        // Throws if no installed package matches the authority.
        val res = packageManager.getResourcesForApplication(authority)
        val (type, name) = data.pathSegments
        val resId = res.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when nothing matches, so this throws rather than build a URI
        // with id 0.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId".toUri()
    }
}
