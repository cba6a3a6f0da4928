/*
 * Bottom sheet base that sends message and progress callbacks to the hosting BaseActivity, closes
 * flow subscriptions when its view goes away, records screen tracking on creation, and tells a
 * ParentListener parent fragment about resume and dismiss. The activity reference lives only from
 * onAttach to onDetach, so callbacks outside that window do nothing. Subscriptions made through
 * collectFlow belong to the current view and are closed in onDestroyView, so collection should
 * start once the view exists.
 */
package app.common.util

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.flow.Dismissible
import app.ui.callback.UiCallbacks
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.core.CFlow
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.smartlook.android.core.api.Smartlook
import com.user.sdk.UserCom

@Suppress("TagLiteral")
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), UiCallbacks {
    /**
     * Stays null when the host is not a BaseActivity, so showMessage and setProgress then do
     * nothing.
     */
    private var activity: BaseActivity? = null
    open val screenName: String = ""

    private val subscriptions: MutableList<Dismissible> = mutableListOf()


    private fun addSubscription(subscription: Dismissible) {
        subscriptions.add(subscription)
    }

    /**
     * The handle returned by watch is kept so that onDestroyView can close it.
     */
    protected fun <T> CFlow<T>.collectFlow(block: (T) -> Unit) {
        watch(block).let { addSubscription(it) }
    }

    override fun showMessage(errorMessage: String) {
        activity?.showToast(errorMessage)
    }

    override fun setProgress(progress: Int) {
        activity?.setProgress(progress)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UserCom.getInstance().trackScreen(this)

        if (screenName.isNotBlank()) {
            Smartlook.instance.trackNavigationEnter(screenName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.forEach { subscription ->
            subscription.close()
        }

        // Clearing after closing keeps a recreated view from closing the same handles a second
        // time.
        subscriptions.clear()
    }


    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (parentFragment is ParentListener) {
            (parentFragment as ParentListener).onDismissed()
        }
    }



    override fun onResume() {
        super.onResume()

        if (parentFragment is ParentListener) {
            (parentFragment as ParentListener).onResumed()
        }
    }

    interface ParentListener {
        fun onResumed()

        fun onDismissed()
    }
}
