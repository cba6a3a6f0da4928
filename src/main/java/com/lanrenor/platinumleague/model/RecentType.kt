/*
 * Three kinds of recent entry, one per role.
 */
package com.lanrenor.platinumleague.model

enum class RecentType {
    Admin,
    Judge,
    Contestant
}
