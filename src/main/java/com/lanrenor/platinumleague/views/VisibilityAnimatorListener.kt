package com.lanrenor.platinumleague.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show

/**
 * Pairs with an alpha animation: it shows the view when a fade-in starts and sets it gone when a
 * fade-out ends, so hidden views stop taking touches.
 */
class VisibilityAnimatorListener constructor(private val visible: Boolean, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if(!visible) {
            view.setGone()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if(visible) {
            view.show()
        }
    }
}
