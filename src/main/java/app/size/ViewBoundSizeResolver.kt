/*
 * Ties view-based size resolution to one view and one padding flag, using the interface's own size
 * logic. Two resolvers are equal when both view and flag match, and hashCode combines both.
 */
package app.size

import android.view.View
import coil.size.ViewSizeResolver

/** A [ViewSizeResolver] bound to [view]. */
internal class ViewBoundSizeResolver(
    override val view: View,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<View> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewBoundSizeResolver &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        return 31 * view.hashCode() + subtractPadding.hashCode()
    }
}
