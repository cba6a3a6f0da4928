/*
 * Maps the contestant slot list response into its model: each apparatus track is copied with its
 * reorder settings and its slots, and programs are converted by mapPrograms from
 * TournamentManageMapper, so both screens share one program shape. Lists keep their order, and the
 * track and slot lists are mapped without any null defaults.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse

/**
 * Each track's slots are mapped by mapContestantSlots, giving a two-level copy; canReorder and the
 * three reorderSchedule values pass through untouched.
 */
private fun mapApparatusTracks(data: List<ContestantSlotListResponse.ApparatusTrack>): List<EventContestantSlotList.ApparatusTrack> =
    data.map { apparatusTrack ->
        EventContestantSlotList.ApparatusTrack(
            apparatusName = apparatusTrack.apparatusName,
            apparatusTrackId = apparatusTrack.apparatusTrackId,
            contestantSlots = mapContestantSlots(apparatusTrack.contestantSlots),
            apparatusId = apparatusTrack.apparatusId,
            canReorder = apparatusTrack.canReorder,
            reorderScheduleTurnusId = apparatusTrack.reorderScheduleTurnusId,
            reorderScheduleApparatusId = apparatusTrack.reorderScheduleApparatusId,
            reorderScheduleRotationIndex = apparatusTrack.reorderScheduleRotationIndex
        )
    }

/**
 * Copies every slot field one to one, including the permission flags canDeleteFromTournament,
 * canDeleteFromTrack, canUpdateContestant and canBeMoved, with no defaults for missing values.
 */
private fun mapContestantSlots(data: List<ContestantSlotListResponse.ApparatusTrack.ContestantSlot>): List<EventContestantSlotList.ApparatusTrack.ContestantSlot> =
    data.map { contestantSlot ->
        EventContestantSlotList.ApparatusTrack.ContestantSlot(
            avatarURI = contestantSlot.avatarURI,
            canDeleteFromTournament = contestantSlot.canDeleteFromTournament,
            canDeleteFromTrack = contestantSlot.canDeleteFromTrack,
            canUpdateContestant = contestantSlot.canUpdateContestant,
            canBeMoved = contestantSlot.canBeMoved,
            contestantId = contestantSlot.contestantId,
            contestantSlotId = contestantSlot.contestantSlotId,
            displayName = contestantSlot.displayName,
            firstName = contestantSlot.firstName,
            lastName = contestantSlot.lastName,
            isMySlot = contestantSlot.isMySlot,
            phoneNumber = contestantSlot.phoneNumber,
            userId = contestantSlot.userId,
            isRecorded = contestantSlot.isRecorded,
            countryCode = contestantSlot.countryCode
        )
    }

/**
 * Function which maps [ContestantSlotListResponse] to [EventContestantSlotList]
 */
fun ContestantSlotListResponse.mapEventContestantSlotList(): EventContestantSlotList =
    EventContestantSlotList(
        apparatusTracks = mapApparatusTracks(apparatusTracks),
        canAddNewContestant = canAddNewContestant,
        eventId = eventId,
        tournamentId = tournamentId,
        programs = mapPrograms(programs)
    )
