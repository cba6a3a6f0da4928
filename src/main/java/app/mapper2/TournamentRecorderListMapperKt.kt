/*
 * Maps a recorder list response to the model by copying the add-recorder flag and rebuilding each
 * recorder with the private helper.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TournamentRecorderList
import com.lanrenor.platinumleague.model.api.response.TournamentRecorderListResponse

fun TournamentRecorderListResponse.toTournamentRecorderList(): TournamentRecorderList {
    val recorders = recorders
    // A null recorders list from the response becomes an empty list, so the model is never given
    // null.
    val list = recorders?.let { toRecorderList(it) } ?: emptyList()
    return TournamentRecorderList(
        list,
        canAddNewRecorder
    )
}

/**
 * Each recorder is rebuilt from the same seven fields, in the same order, that the admin mapper
 * uses.
 */
private fun toRecorderList(list: List<TournamentRecorderListResponse.Recorder>): List<TournamentRecorderList.Recorder> {
    return list
        .map {
            TournamentRecorderList.Recorder(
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
