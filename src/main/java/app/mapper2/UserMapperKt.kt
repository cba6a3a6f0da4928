/*
 * Turns tournament admins, the owner and recorders into User objects so all of them share one user
 * model. Each one gets empty first and last names and a null country. A null phone number or
 * avatar becomes an empty string, and selection and invitation are set to false. The owner is
 * never shown as invitable by SMS or removable, while admins and recorders keep their own flags.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TournamentAdminList
import com.lanrenor.platinumleague.model.TournamentRecorderList
import com.lanrenor.platinumleague.model.User

// The full phone number and the password flag keep the User defaults.
fun TournamentAdminList.Admin.adminToUser(): User {
    return User(
        userId.toString(),
        "",
        "",
        null,
        phoneNumber ?: "",
        "",
        displayName = displayName,
        avatarURI = avatarURI ?: "",
        isHighlighted = isHighlighted,
        isSelected = false,
        showInviteViaSMS = showInviteViaSMS,
        isInvited = false,
        canBeRemoved = canBeRemoved
    )
}

/**
 * The owner's SMS invite and removal flags are fixed to false instead of being read from the
 * owner.
 */
fun TournamentAdminList.Owner.ownerToUser(): User {
    return User(
        userId.toString(),
        "",
        "",
        null,
        phoneNumber ?: "",
        "",
        displayName = displayName,
        avatarURI = avatarURI ?: "",
        isHighlighted = isHighlighted,
        isSelected = false,
        showInviteViaSMS = false,
        isInvited = false,
        canBeRemoved = false
    )
}

// The phone number prefix also keeps its default here.
fun TournamentRecorderList.Recorder.recorderToUser(): User {
    return User(
        userId.toString(),
        "",
        "",
        null,
        phoneNumber ?: "",
        displayName = displayName,
        avatarURI = avatarURI ?: "",
        isHighlighted = isHighlighted,
        isSelected = false,
        showInviteViaSMS = showInviteViaSMS,
        isInvited = false,
        canBeRemoved = canBeRemoved
    )
}

/**
 * Converts each admin in order, and empty input gives an empty list.
 */
fun List<TournamentAdminList.Admin>.adminListToUsers(): List<User> {
    return this
        .map {
            it.adminToUser()
        }
        .toList()
}

/**
 * Works like adminListToUsers but goes through recorderToUser, so the phone number prefix keeps
 * its User default.
 */
fun List<TournamentRecorderList.Recorder>.recorderListToUsers(): List<User> {
    return this
        .map {
            it.recorderToUser()
        }
        .toList()
}
