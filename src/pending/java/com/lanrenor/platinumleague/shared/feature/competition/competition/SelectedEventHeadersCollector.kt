/*
 * Adds a clicked header key and the name after it to the expanded list read from SydaZoImpl, then
 * emits that enlarged copy downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedEventHeadersCollector(
    private val downstream: FlowCollector<Any?>,
    private val headerKey: String,
    private val viewModel: SydaZoImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      val names = value as List<String>
      // If headerKey is absent, indexOf gives -1, so the pair becomes headerKey plus the first
      // name.
      val clickedIndex = names.indexOf(headerKey)
      // The clicked key together with the entry following it (null when there is none)
      val clickedHeader = listOf(headerKey, names.getOrNull(clickedIndex + 1))
      val updated = viewModel.getExpandedState().value.toMutableList()
      if (!updated.containsAll(clickedHeader)) {
          // Only missing entries are appended, so expanded [a] with names [a, b, c] and key b
          // gives [a, b, c].
          updated.addAll(clickedHeader.filterNot { it in updated })
      }
      downstream.emit(updated)
    }
}
