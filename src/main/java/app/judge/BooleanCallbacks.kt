package app.judge

import app.ui.callback.UiCallbacks
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.core.LoadState.Loaded
import com.lanrenor.platinumleague.shared.core.LoadState.Loading

/**
 * Passes the loading flag of this state to [doWorkAtLambda] when given, otherwise to [callbacks].
 */
fun LoadState.notifyResult(
    callbacks: UiCallbacks? = null,
    doWorkAtLambda: ((isLoading: Boolean) -> Unit)? = null,
) {
    // The lambda takes precedence, and callbacks get the flag only when no lambda is given. States
    // other than Loading and Loaded notify neither.
    when (this) {
        is Loading -> doWorkAtLambda?.invoke(true) ?: callbacks?.setEnabled(true)

        is Loaded -> doWorkAtLambda?.invoke(false) ?: callbacks?.setEnabled(false)

        else -> {}
    }
}
