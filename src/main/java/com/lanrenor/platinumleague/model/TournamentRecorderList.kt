package com.lanrenor.platinumleague.model

data class TournamentRecorderList(
    val recorders: List<Recorder>,
    val canAddNewRecorder: Boolean
) {
    data class Recorder(
        val avatarURI: String?,
        val displayName: String,
        val isHighlighted: Boolean,
        val phoneNumber: String?,
        val userId: Int,
        val showInviteViaSMS: Boolean,
        val canBeRemoved: Boolean
    )
}
