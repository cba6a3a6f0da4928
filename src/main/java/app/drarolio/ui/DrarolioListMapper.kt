package app.drarolio.ui

import app.presence.UserStatus
import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

/**
 * Maps a full [EventContestantSlotList] to UI model,
 * using additional information to fill in each drarolio
 *
 * @param userStatuses status information, matched to gymnasts by user id
 * @param countries information for all countries, matched to gymnasts by country code
 */
fun EventContestantSlotList.toDrarolioListUiModel(
    userStatuses: List<UserStatus>,

    countries: List<Country>
) = DrarolioListUIModel(
    showGlobalEmptyScreen = apparatusTracks.all { it.contestantSlots.isEmpty() },

    canAddNewContestant = canAddNewContestant,

    apparatuses = apparatusTracks.map { apparatus ->
        apparatus.toApparatus()
    },

    gymnastsForApparatus = apparatusTracks.map { apparatusTrack ->
        GymnastsForApparatus(
            apparatus = apparatusTrack.toApparatus(),
            gymnasts = apparatusTrack.contestantSlots.map { contestantSlot ->
                contestantSlot.toDrarolio(
                    apparatusName = apparatusTrack.apparatusName,
                    userStatus = userStatuses.find { it.userId == contestantSlot.userId },
                    country = countries.find { it.code == contestantSlot.countryCode }
                )
            }
        )
    }
)

/**
 * Called once for the apparatuses list and again for each GymnastsForApparatus, so both get values
 * from the same track. The reorder fields come straight
 * from the track's reorder schedule.
 */
private fun EventContestantSlotList.ApparatusTrack.toApparatus() = Apparatus(
    id = apparatusTrackId,
    name = apparatusName,
    canReorder = canReorder,
    reorderScheduleTurnusId = reorderScheduleTurnusId,
    reorderScheduleApparatusId = reorderScheduleApparatusId,
    reorderScheduleRotationIndex = reorderScheduleRotationIndex
)

/**
 * isDeleted always starts false and isHighlighted keeps its default. userStatus and country are
 * null when no entry matched; with duplicate ids or codes, the caller passes the first match.
 */
private fun EventContestantSlotList.ApparatusTrack.ContestantSlot.toDrarolio(
    apparatusName: String,
    userStatus: UserStatus?,
    country: Country?
) = Drarolio(
    contestantId = contestantId,
    contestantSlotId = contestantSlotId,
    displayName = displayName,
    firstName = firstName,
    lastName = lastName,
    avatarUrl = avatarURI,
    isMe = isMySlot,
    canDeleteFromTrack = canDeleteFromTrack,
    canUpdateContestant = canUpdateContestant,
    canBeMoved = canBeMoved,
    apparatusName = apparatusName,
    isDeleted = false,
    isRecorded = isRecorded,
    userStatus = userStatus,
    country = country
)
