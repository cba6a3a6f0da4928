/*
 * Forwards each user status to the view model's userStatusFlow, suspending until that emit
 * returns.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.presence.UserStatus

internal class UserStatusHandler(
    private val viewModel: JudgingMelmeNiaViewModelImpl
) {

    suspend operator fun invoke(status: UserStatus) {
        viewModel.userStatusFlow.emit(status)
    }
}
