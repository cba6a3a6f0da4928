/*
 * Three kinds of removal: a supervisor, a role, or a judge.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.management

enum class RemoveType {
    DeleteSupervisor,
    DeleteRole, DeleteJudge
}
