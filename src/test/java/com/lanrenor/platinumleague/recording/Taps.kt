package com.lanrenor.platinumleague.recording

import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets Robolectric's clock run [millis], so the app's timers and delays come due; the app's click
 * listeners also ignore a click within 500 ms of the last one (and of the clock's start).
 */
fun letTimePass(millis: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A user's tap: some time after the last one. */
fun View.tap() {
    letTimePass()
    performClick()
}
