package app.format

import android.net.Uri
import androidx.core.net.toUri
import app.coil.FormatOptions

/**
 * A [Formatter] that maps [String] to a [Uri].
 */
class StringUriMapper : Formatter<String, Uri> {

    /**
     * Always returns a Uri, because Uri.parse does not reject malformed strings.
     */
    override fun map(data: String, options: FormatOptions): Uri = data.toUri()
}
