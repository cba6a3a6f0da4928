package result

import androidx.fragment.app.Fragment
import app.ui.callback.UiCallbacks

/**
 * Reports a result to a screen: [startLoading] gets true while loading and false after, a Success
 * goes to [onSuccess], an Error to [onError] (by default its message through the activity).
 */
fun <T> Result2<T>.handleResult(
    fragment: Fragment,
    startLoading: (Boolean) -> Unit = {},
    onError: (Result2.Error) -> Unit = { error -> error.message?.let { (fragment.activity as? UiCallbacks)?.showMessage(it) } },
    onSuccess: (T) -> Unit = {}
) {
    startLoading(this is Result2.Loading)
    when (this) {
        is Result2.Success -> onSuccess(data)
        is Result2.Error -> onError(this)
        Result2.Loading -> Unit
    }
}

/**
 * Reports a result to an activity's [callbacks]: [startLoading] as in [handleResult], an Error's
 * message through [UiCallbacks.showMessage], a Success to [onSuccess].
 */
fun <T> Result2<T>.handle(
    callbacks: UiCallbacks,
    startLoading: (Boolean) -> Unit = {},
    onSuccess: (T) -> Unit = {}
) {
    startLoading(this is Result2.Loading)
    when (this) {
        is Result2.Success -> onSuccess(data)
        is Result2.Error -> message?.let { callbacks.showMessage(it) }
        Result2.Loading -> Unit
    }
}
