package app.media

import android.content.ContentResolver
import android.net.Uri
import app.coil.FormatOptions
import app.coil.utils.ConfigurationUtils

class UriCacheKeyFactory : ModelKeyFactory<Uri> {

    override fun key(model: Uri, options: FormatOptions): String = buildKey(model, options)

    fun buildKey(model: Uri, options: FormatOptions): String {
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
