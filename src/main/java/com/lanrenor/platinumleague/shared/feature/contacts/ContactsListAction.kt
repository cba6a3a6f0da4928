/*
 * Add actions for each role; only contestants also have an edit action.
 */
package com.lanrenor.platinumleague.shared.feature.contacts

enum class ContactsListAction {

    // Admins
    AddAdmin,

    // Judges
    AddJudge,

    // Contestants
    AddContestant,
    EditContestant,

    // Recorders
    AddRecorder,
}
