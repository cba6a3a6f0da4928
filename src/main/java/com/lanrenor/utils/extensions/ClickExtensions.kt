package com.lanrenor.utils.extensions

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click; clicks within 500 ms of the last handled one are ignored. */
infix fun View.onClick(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
