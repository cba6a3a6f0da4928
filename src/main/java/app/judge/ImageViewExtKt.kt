/*
 * Shows an avatar from Base64 image data or from a URL, falling back to a placeholder drawable. It
 * also turns a selection state into a drawable-state attribute.
 */
package app.judge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Patterns
import android.widget.ImageView
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.SelectionStates
import com.lanrenor.utils.loadUrl
import com.elevien.R

fun ImageView.loadBase64OrUrl(photoData: String) {
    // Input that isn't valid Base64 gives null here, and the string is then tried as a URL.
    val bytes = runCatching {
        Base64.decode(photoData, Base64.DEFAULT)
    }.getOrNull()

    if (bytes != null && bytes.isNotEmpty()) {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // If the bytes don't decode to a bitmap, the original string is passed on and loaded as a
        // URL.
        setPhotoOrPlaceholder(bitmap ?: photoData)
    } else {
        loadUrlOrPlaceholder(photoData)
    }
}

fun ImageView.setSelectionState(state: SelectionStates) {
    when (state) {
        // With merge true the attribute is added to the drawable state, so a state-list drawable
        // can pick the matching image.
        SelectionStates.ALL_SELECTED -> this.setImageState(intArrayOf(R.attr.all_selected), true)
        SelectionStates.SOME_SELECTED -> this.setImageState(intArrayOf(R.attr.some_selected), true)
        else -> this.setImageState(intArrayOf(R.attr.nothing_selected), true)
    }
}

private fun ImageView.setPhotoOrPlaceholder(photo: Any) {
    when (photo) {
        is String -> loadUrl(photo, true, placeholder = R.drawable.ic_avatar_placeholder)
        is Bitmap -> setImageBitmap(photo)
        else -> setImageResource(R.drawable.ic_avatar_placeholder)
    }
}

private fun ImageView.loadUrlOrPlaceholder(url: String) {
    // Only strings matching the WEB_URL pattern are loaded. Anything else shows the placeholder.
    if (Patterns.WEB_URL.matcher(url).matches()) {
        loadUrl(url, true, placeholder = R.drawable.ic_avatar_placeholder)
    } else {
        setImageResource(R.drawable.ic_avatar_placeholder)
    }
}
