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
         * The most negative double is the minValue, so zero and negatives are not below it
         * (Double.MIN_VALUE is the smallest positive double).
         */
        val DEFAULT = Constraints(
            canBeNull = true,
            decimals = 0,
            maxValue = java.lang.Double.MAX_VALUE,
            minValue = -java.lang.Double.MAX_VALUE,
            canBeDNSOrDNF = false,
            isEditable = true
        )
    }
}
