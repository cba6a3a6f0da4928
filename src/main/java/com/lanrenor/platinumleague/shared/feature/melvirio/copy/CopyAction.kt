/*
 * Sealed copy outcome reporting success and how many events were selected.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.copy

sealed class CopyAction {
    data class CopyEvent(
        val success: Boolean,
        val numberOfEventsSelected: Int
    ) : CopyAction()
}
