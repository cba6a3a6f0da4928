/*
 * Publishes a performance list to the view model's judgingData, then gathers ids from its scored,
 * queued and featured parts and emits them as one list to dnsTutorialEvents.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

class JudgingPerformanceCollector(
    private val viewModel: JudgingListViewModelImpl
) {
    suspend fun invoke(
        performance: JudgingPerformanceList
    ) {
        viewModel.judgingData.emit(performance)
        val scoredDnsIds = performance.scored.mapNotNull { it.finalTimeScore }
        // Queued ids are the non-null userId of every contestant slot across all
        // turnusAndRotations.
        val inQueueDnsIds = performance.inQueue.turnusAndRotations
            .flatMap { it.contestantSlots }
            .mapNotNull { it.userId }
        val featuredDnsIds = performance.featured.mapNotNull { it.finalTimeScore }
        // The order is scored, then queued, then featured, and duplicates are kept.
        val dnsIds = scoredDnsIds + inQueueDnsIds + featuredDnsIds
        viewModel.dnsTutorialEvents.emit(dnsIds)
    }
}
