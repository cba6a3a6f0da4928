/*
 * Roles whose lowercase names choose which recent contacts are requested.
 */
package com.lanrenor.platinumleague.shared.feature.contacts.repository.model

enum class RecentType {
    Admin,
    Judge,
    Contestant
}
