package com.lanrenor.common.mvvm.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.flow.Dismissible
import app.ui.callback.UiCallbacks
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setLightStatusBar
import com.lanrenor.utils.setVisible
import com.user.sdk.UserCom

abstract class BaseFragment : Fragment(), UiCallbacks {

    private val closeables = mutableListOf<Dismissible>()

    /** Name under which the screen is tracked; screens that don't name themselves keep null. */
    open fun getScreenName(): String? = null

    // Messages, progress and the loading state go to the host activity.
    override fun showMessage(message: String) { (activity as? UiCallbacks)?.showMessage(message) }

    override fun showMessage(messageRes: Int) { (activity as? UiCallbacks)?.showMessage(messageRes) }

    override fun setProgress(progress: Int) { (activity as? UiCallbacks)?.setProgress(progress) }

    override fun setEnabled(enabled: Boolean) { (activity as? UiCallbacks)?.setEnabled(enabled) }

    /** Readies the host activity before the screen is left: the keyboard this screen opened is hidden. */
    fun onPrepareActivity() {
        activity?.currentFocus?.hideKeyboard()
    }

    /** Watches [flow] on the main thread until the view is destroyed. */
    protected fun <T> subscribe(flow: CFlow<T>, block: (T) -> Unit) {
        closeables += flow.watch(block)
    }

    protected fun <T> observe(flow: CFlow<T>, block: (T) -> Unit) = subscribe(flow, block)

    protected fun <T> collectFlow(flow: CFlow<T>, block: (T) -> Unit) = subscribe(flow, block)

    @JvmName("collectFlowOf") protected fun <T> CFlow<T>.collectFlow(block: (T) -> Unit) = subscribe(this, block)

    /** Shows [titleRes] as the title of the host activity's action bar. */
    protected fun setToolbarTitle(titleRes: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(titleRes)
    }

    /** Colours the host's status bar with [color] and sets whether its icons are drawn for a light bar. */
    protected fun applyStatusBar(color: Int, isLightStatusBar: Boolean = true) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), color)
        requireActivity().setLightStatusBar(isLightStatusBar)
    }

    protected fun show(view: View) = view.setVisible(true)

    protected fun showIf(view: View, condition: Boolean) = view.setVisible(condition)

    /** Stops at the first missing permission; an empty list returns true. */
    fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    fun showToastError(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /** Each screen is tracked on User.com as it is created, under its @ScreenName. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserCom.getInstance().trackScreen(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
