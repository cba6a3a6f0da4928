package app.size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlin.math.max

/** A [SizeResolver] that computes the size from the device display metrics. */
internal class DisplayMetricsSizeResolver(
    private val context: Context,
) : SizeResolver {

    /**
     * Both sides take the longer display edge, so 1080x2400 resolves to 2400x2400.
     */
    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        // Use the longest edge of the display for both dimensions.
        val dimension = Dimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size(dimension, dimension)
    }

    /**
     * Resolvers bound to equal Contexts compare equal, and hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayMetricsSizeResolver &&
            context == other.context
    }

    override fun hashCode() = context.hashCode()
}
