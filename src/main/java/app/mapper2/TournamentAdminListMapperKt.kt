/*
 * Maps a tournament admin list response to the model by rebuilding the owner and each admin as
 * model types and copying the add-admin flag. The owner is converted first, but the constructor
 * takes the admin list first and the owner last.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TournamentAdminList
import com.lanrenor.platinumleague.model.api.response.TournamentAdminListResponse

/**
 * Owner carries no invite or removal flags, unlike Admin.
 */
private fun toOwner(owner: TournamentAdminListResponse.Owner): TournamentAdminList.Owner {
    return TournamentAdminList.Owner(
        owner.avatarURI,
        owner.displayName,
        owner.isHighlighted,
        owner.phoneNumber,
        owner.userId
    )
}

fun TournamentAdminListResponse.toTournamentAdminList(): TournamentAdminList {
    val owner = toOwner(this.owner)
    val list = toAdminList(admins)
    return TournamentAdminList(
        list,
        canAddNewAdmin,
        owner
    )
}

/**
 * Each admin keeps its seven fields in the same order, and an empty input gives an empty list.
 */
private fun toAdminList(list: List<TournamentAdminListResponse.Admin>): List<TournamentAdminList.Admin> {
    return list
        .map {
            TournamentAdminList.Admin(
                it.avatarURI,
                it.displayName,
                it.isHighlighted,
                it.phoneNumber,
                it.userId,
                it.showInviteViaSMS,
                it.canBeRemoved
            )
        }
        .toList()
}
