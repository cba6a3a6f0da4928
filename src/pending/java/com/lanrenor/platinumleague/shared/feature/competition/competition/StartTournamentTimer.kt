/*
 * Publishes the seconds left until endTime to SydaZoImpl.timerState in one-minute steps, then sets
 * it to 0.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal suspend fun SydaZoImpl.startTournamentTimer(endTime: Instant) {
    // Counts the remaining seconds down once a minute
    var secondsLeft = endTime.epochSeconds - Clock.System.now().epochSeconds

    // With 150 seconds left it publishes 150, then 90, then stops at 30 and sets 0. Starting below
    // 60 sets 0 at once.
    while (secondsLeft >= 60) {
        timerState.value = secondsLeft
        delay(60 * 1000L)
        secondsLeft -= 60
    }

    timerState.value = 0L
}
