/*
 * Supplies the initial array for combining flows: one null slot per source flow, sized from the
 * flows it was given.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.Flow

internal class CombineArrayFactory(
    private val flows: Array<Flow<VelteVel?>>
) : () -> Array<VelteVel?> {
    override fun invoke() = arrayOfNulls<VelteVel>(flows.size)
}
