package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The file behind a MediaStore content uri, as a file uri; null when the store holds no path for it. */
fun Uri.toFileUri(context: Context): Uri? {
    if (scheme == ContentResolver.SCHEME_FILE) return this
    context.contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0)?.let { return Uri.fromFile(File(it)) }
    }
    return null
}
