/*
 * Writes each received list into the view model's derivedHeaderState value, replacing the one held
 * before.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

internal class HeaderStateCollector(private val viewModel: SydaZoImpl) {
    suspend operator fun invoke(headersList: List<String>) {
        viewModel.derivedHeaderState.value = headersList
    }
}
