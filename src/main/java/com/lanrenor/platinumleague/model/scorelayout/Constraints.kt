package com.lanrenor.platinumleague.model.scorelayout

data class Constraints(
    val canBeNull: Boolean,
    val decimals: Int,
    val maxValue: Double,
    val minValue: Double,
    val canBeDNSOrDNF: Boolean,
    val isEditable: Boolean
) {
    companion object {
        /**
         * Double.MIN_VALUE is the smallest positive double, not the most negative one, so zero and
         * negatives fall below this minValue.
         */
        val DEFAULT = Constraints(
            canBeNull = true,
            decimals = 0,
            maxValue = java.lang.Double.MAX_VALUE,
            minValue = java.lang.Double.MIN_VALUE,
            canBeDNSOrDNF = false,
            isEditable = true
        )
    }
}
