/*
 * Navigation outcomes the splash view model emits for the screen to act on.
 */
package com.lanrenor.platinumleague.splashscreen

sealed class SplashAction {
    data object Logout : SplashAction()

    class OpenEvent(val eventId: String, val tournamentId: String) : SplashAction()

    data object NavigateToHome : SplashAction()
}
