/*
 * For each id list it receives, this emits the current selection joined with the selected id and
 * the id that follows it.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import kotlinx.coroutines.flow.FlowCollector

class SelectedIdsCollector(
    private val collector: FlowCollector<Set<String>>,
    private val selected: String,
    private val viewModel: VelteVelViewModelImpl
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val index = value.indexOf(selected)
        // For [a,b,c], selected b adds b and c, and selected c adds only c. If selected is not in
        // the list, indexOf gives -1, so the first id is added.
        val ids = listOfNotNull(selected, value.getOrNull(index + 1))
        val currentSelected = viewModel.selectedIds.value
        // Because this is a set union, the selection only grows, and ids already present are not
        // duplicated.
        val newSet = currentSelected + ids
        collector.emit(newSet)
    }
}
