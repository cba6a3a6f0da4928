package com.lanrenor.platinumleague.repository.teams

/**
 * Mapping applied to emitted data structures when saving the team format.
 */
internal object SaveTeamFormatPredicate : (Any?) -> Boolean {

    /**
     * Maps any provided item to `true`.
     *
     * @param value The candidate element.
     * @return Always true.
     */
    override fun invoke(value: Any?): Boolean {
        // The value is never inspected, so null and any type give the same result.
        return true
    }
}
