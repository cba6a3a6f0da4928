package app.coil.utils

import android.content.res.Configuration

/** Configuration parts that cache keys of resource uris carry. */
object ConfigurationUtils {

    /** The orientation a resource is loaded for, as [Configuration.orientation] gives it. */
    fun orientationKey(configuration: Configuration): Int = configuration.orientation
}
