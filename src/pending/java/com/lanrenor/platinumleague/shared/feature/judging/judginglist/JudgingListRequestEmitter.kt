/*
 * Pushes a judging-list request into the view model's judgingListRequests, suspending for as long
 * as emit does.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

class JudgingListRequestEmitter(
    private val viewModel: JudgingListViewModelImpl
) {
    suspend fun invoke(
        request: List<Any>
    ) {
        viewModel.judgingListRequests.emit(request)
    }
}
