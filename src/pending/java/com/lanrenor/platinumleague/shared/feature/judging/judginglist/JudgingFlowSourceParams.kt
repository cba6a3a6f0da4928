/*
 * Supplies Koin injection parameters holding the view model's tournamentId and then its
 * apparatusId.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import org.koin.core.parameter.parametersOf

internal class JudgingFlowSourceParams(private val viewModel: JudgingListViewModelImpl) {
    /**
     * Both ids are read each time this is called, in this positional order.
     */
    operator fun invoke() = parametersOf(
        viewModel.tournamentId,
        viewModel.apparatusId
    )
}
