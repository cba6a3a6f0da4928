/*
 * Two states for whether the screen is off or on.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex

sealed class ScreenState {

    data object ScreenOff : ScreenState()
    data object ScreenOn : ScreenState()
}
