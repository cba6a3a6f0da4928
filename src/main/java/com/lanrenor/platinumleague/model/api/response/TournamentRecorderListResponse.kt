package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * recorders is nullable, so a missing list must be handled apart from an empty one.
 */
data class TournamentRecorderListResponse(
    @c_2("recorders")
    val recorders: List<Recorder>?,
    @c_2("canAddNewRecorder")
    val canAddNewRecorder: Boolean

) {
    /**
     * isHighlighted is tagged "isMe", the one field whose property name differs from its key.
     */
    data class Recorder(
        @c_2("avatarURI")
        val avatarURI: String?,
        @c_2("displayName")
        val displayName: String,
        @c_2("isMe")
        val isHighlighted: Boolean,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("userId")
        val userId: Int,
        @c_2("showInviteViaSMS")
        val showInviteViaSMS: Boolean,
        @c_2("canBeRemoved")
        val canBeRemoved: Boolean
    )
}
