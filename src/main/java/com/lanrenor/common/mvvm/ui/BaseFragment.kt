package com.lanrenor.common.mvvm.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.callback.UiCallbacks
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.utils.hideKeyboard

abstract class BaseFragment : Fragment(), UiCallbacks {

    /** Name under which the screen is tracked; screens that don't name themselves keep null. */
    open fun getScreenName(): String? = null

    /**
     * Collects on the main dispatcher while the view exists; the watch handle is closed when the
     * view is destroyed.
     */
    protected fun <T> observe(flow: CFlow<T>, block: (T) -> Unit) {
        val handle = flow.watch(block)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = handle.close()
        })
    }

    // Messages, progress and the loading state go to the host activity.
    override fun showMessage(message: String) { (activity as? UiCallbacks)?.showMessage(message) }

    override fun showMessage(messageRes: Int) { (activity as? UiCallbacks)?.showMessage(messageRes) }

    override fun setProgress(progress: Int) { (activity as? UiCallbacks)?.setProgress(progress) }

    override fun setEnabled(enabled: Boolean) { (activity as? UiCallbacks)?.setEnabled(enabled) }

    protected fun <T> collectFlow(flow: CFlow<T>, block: (T) -> Unit) = observe(flow, block)

    /** Readies the host activity before the screen is left: the keyboard this screen opened is hidden. */
    fun onPrepareActivity() {
        activity?.currentFocus?.hideKeyboard()
    }
}
