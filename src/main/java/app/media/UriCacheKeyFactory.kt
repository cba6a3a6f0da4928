package app.media

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import app.coil.utils.ConfigurationUtils

class UriCacheKeyFactory : Keyer<Uri> {

    override fun key(model: Uri, options: Options): String = buildKey(model, options)

    fun buildKey(model: Uri, options: Options): String {
        val scheme = model.scheme
        // Resource URIs also depend on the current configuration, so it becomes part of the key
        return if(scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            // Only android.resource URIs get the orientation suffix, so the same resource URI
            // caches separately for each orientation key.
            val orientation = ConfigurationUtils.orientationKey(configuration)
            "$model-$orientation"
        } else {
            // Other schemes key on the URI string alone, so configuration changes never alter
            // their key.
            model.toString()
        }
    }
}
