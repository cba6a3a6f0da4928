/*
 * Holds one contestant slot for the list screen, filled from the slot plus its matched user status
 * and country.
 */
package app.drarolio.ui

import app.presence.UserStatus
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * isDeleted is the only mutable field and starts false; a null userStatus or country means no
 * match was found.
 */
data class Drarolio(
    val contestantId: String,
    val contestantSlotId: String,

    val displayName: String,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,

    val isMe: Boolean,
    val canDeleteFromTrack: Boolean,
    val canUpdateContestant: Boolean,
    val canBeMoved: Boolean,

    val apparatusName: String,

    var isDeleted: Boolean,

    val isRecorded: Boolean,

    val userStatus: UserStatus?,

    val country: Country?,

    val isHighlighted: Boolean = false
)
