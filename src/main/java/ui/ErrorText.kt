package ui

import android.content.Context
import com.elevien.R
import result.Result2

/** The text a screen shows for a failed result: its message, else the generic unexpected-error text. */
fun Result2.Error.toText(context: Context): String = message ?: context.getString(R.string.unexpected_error_occurred)
