/*
 * Data-class wrapper over ELayoutItem groups, compared by content, unlike ELayout.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class ExecutionLayout(
        val list: List<ELayoutItem>
)
