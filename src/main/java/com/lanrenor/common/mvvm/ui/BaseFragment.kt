package com.lanrenor.common.mvvm.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /** Name under which the screen is tracked; screens that don't name themselves keep null. */
    open fun getScreenName(): String? = null
}
