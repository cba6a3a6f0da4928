/*
 * Stores each received list as the view model's derivedTagsState value, overwriting whatever it
 * held before.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

internal class TagsStateCollector(private val viewModel: SydaZoImpl) {
    suspend operator fun invoke(tagList: List<String>) {
        viewModel.derivedTagsState.value = tagList
    }
}
