package app.format

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Formatter] that maps [String] to a [Uri].
 */
class StringUriMapper : Mapper<String, Uri> {

    /**
     * Always returns a Uri, because Uri.parse does not reject malformed strings.
     */
    override fun map(data: String, options: Options): Uri = data.toUri()
}
