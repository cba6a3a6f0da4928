/*
 * Accepts every value, null included, by always returning true.
 */
package com.lanrenor.platinumleague.repository.events

internal object EditCompetitionDetailsPredicate : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return true
    }
}
