package com.lanrenor.common.mvvm.ui

import androidx.fragment.app.Fragment
import com.lanrenor.utils.hideKeyboard

abstract class BaseFragment : Fragment() {

    /** Name under which the screen is tracked; screens that don't name themselves keep null. */
    open fun getScreenName(): String? = null

    /** Readies the host activity before the screen is left: the keyboard this screen opened is hidden. */
    fun onPrepareActivity() {
        activity?.currentFocus?.hideKeyboard()
    }
}
