/*
 * A closed two-value status, Loading or Loaded, carrying no payload.
 */
package com.lanrenor.platinumleague.shared.core

sealed class LoadState {
    data object Loading : LoadState()

    data object Loaded : LoadState()
}
