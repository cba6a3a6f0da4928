package app.judge

import app.ui.callback.UiCallbacks
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.elevien.R

/**
 * Shows a [ErrorState] to the user. Network and server errors get their own message.
 *
 * @param onErrorStateHandler Might be used to set a lambda, which will be used to process any other error state.
 * If it is provided, the method will not show the error state's message through [uiCallbacks].
 */
fun ErrorState.showError(uiCallbacks: UiCallbacks? = null, onErrorStateHandler: ((ErrorState) -> Unit)? = null) {
    // Network and server errors go through setProgress. Any other type goes to onErrorStateHandler
    // when given; otherwise its message is shown. With no uiCallbacks, nothing is shown.
    when (type) {
        ErrorState.Type.NO_NETWORK      -> uiCallbacks?.setProgress(R.string.network_error)
        ErrorState.Type.SERVER_ERROR    -> uiCallbacks?.setProgress(R.string.server_error)
        else                            -> onErrorStateHandler?.invoke(this) ?: uiCallbacks?.showMessage(description)
    }
}
