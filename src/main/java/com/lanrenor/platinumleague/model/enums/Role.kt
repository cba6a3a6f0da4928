/*
 * Defines three fixed roles: Supervisor, Judge and Other.
 */
package com.lanrenor.platinumleague.model.enums

enum class Role {
    Supervisor,
    Judge,
    Other
}
