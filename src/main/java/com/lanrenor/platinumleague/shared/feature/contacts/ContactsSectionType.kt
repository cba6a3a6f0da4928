/*
 * Defines two contact section kinds: SUGGESTIONS has ordinal 0, LETTER 1.
 */
package com.lanrenor.platinumleague.shared.feature.contacts

enum class ContactsSectionType {
    SUGGESTIONS,
    LETTER,
}
