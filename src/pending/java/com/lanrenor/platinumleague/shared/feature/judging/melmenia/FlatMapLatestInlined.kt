package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Body of `flatMapLatest { id -> ... }`: emits everything from the repository flow
 * for the given id, passed through the library's flow operator first.
 */
internal class FlatMapLatestInlined(
    private val viewModel: JudgingMelmeNiaViewModelImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, id: Any?) {
        // The id is cast to String, so any other type throws ClassCastException before the
        // repository is called.
        collector.emitAll(viewModel.judgingRepository.slotsFor(id as String).distinctUntilChanged())
    }
}
