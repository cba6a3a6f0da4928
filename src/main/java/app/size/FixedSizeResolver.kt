/*
 * A resolver that always returns the size it was built with. Equality and hash depend only on that
 * size, so equal sizes give equal resolvers.
 */
package app.size

import coil.size.Size
import coil.size.SizeResolver

/** A [SizeResolver] that always resolves to [size]. */
internal class FixedSizeResolver(
    private val size: Size,
) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
