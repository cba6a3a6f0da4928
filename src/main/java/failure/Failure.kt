package failure

import com.lanrenor.common.mvvm.ui.BaseActivity
import app.ui.DialogHelper
import com.elevien.R
import result.Result2

/** A result of a remote fetch as a screen receives it from its view model's live data. */
typealias Failure = Result2<*>

/**
 * Shows a result on an activity: the progress dialog while loading, and an error's message in a
 * dialog whose button runs [onRetry].
 */
fun Failure.handleFailure(activity: BaseActivity, onRetry: () -> Unit) {
    activity.setProgressVisible(this is Result2.Loading)
    if (this is Result2.Error) {
        DialogHelper.showAlertDialog(activity, null, message, activity.getString(R.string.ok), confirmCallback = onRetry).show()
    }
}
