/*
 * Turns tournament events into one view model per event, in input order. Each model holds a list
 * for each apparatus track of that event. mapEvents walks events, then tracks, then judge slots.
 * It sorts each slot into an assigned judge, an open slot to assign, or an add placeholder.
 * Presence for assigned judges comes from the status list, matched by user id. The two private
 * helpers build the assigned and open cases, and the placeholder case is built inline.
 */
package app.pelretor

import com.lanrenor.platinumleague.shared.feature.melvirio.management.MelviRioForEvent
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import app.presence.UserStatus
import app.judge2.AssignedJudge
import app.judge2.AvatarData
import app.judge2.JudgeToAdd
import app.judge2.JudgeToAssign
import melnetro.JudgeSlotManageListForTournament

/**
 * Maps events and user presence statuses into one [MelviRioForEvent] per event,
 * in the order of [events].
 */
class ScheduleEventMapper {

    fun mapEvents(
        events: List<JudgeSlotManageListForTournament.Event>,
        userStatuses: List<UserStatus>,
    ): List<MelviRioForEvent> = events.map { eventData ->

        val judgeApparatuses = eventData.apparatusTracks.map { apparatusTrack ->
            val judgeList = apparatusTrack.judgeSlots.map { judge ->
                val role = judge.judgeRole
                when {
                    // A real slot with a non-empty user id counts as assigned. Presence is the
                    // first status whose userId matches, or null if none matches, and
                    // mapPlayerEntry turns null into OFFLINE.
                    !judge.isAddPlaceholder && !judge.userId.isNullOrEmpty() ->
                        mapPlayerEntry(
                            judge = judge,
                            presence = userStatuses.find { it.userId == judge.userId }?.userStatus,
                            eventId = eventData.eventId,
                        )
                    // A real slot whose user id is null or empty becomes an open slot. Every
                    // placeholder reaches else whatever its userId is. Its slotId joins the track
                    // id and role, so track "A1" with role "X" gives "A1-X".
                    !judge.isAddPlaceholder && judge.userId.isNullOrEmpty() ->
                        mapEmptyEntry(judge, apparatusTrack.apparatus.id, eventData.eventId)
                    else ->
                        JudgeToAdd(
                            slotId = "${apparatusTrack.apparatus.id}-$role",
                            role = role,
                            trackId = apparatusTrack.apparatus.id,
                            eventId = eventData.eventId,
                        )
                }
            }
            MelviRioForEvent.MelviRioForApparatus(
                apparatus = apparatusTrack.apparatus,
                judges = judgeList,
            )
        }

        MelviRioForEvent(
            event = eventData,
            judgesForApparatus = judgeApparatuses,
        )
    }

    /**
     * Replaces a null name or phone with an empty string and missing presence with OFFLINE. The
     * slot's highlight flag becomes me.
     */
    private fun mapPlayerEntry(
        judge: JudgeSlotManageListForTournament.JudgeSlot,
        presence: AvatarUserStatus?,
        eventId: String,
    ): AssignedJudge = AssignedJudge(
        slotId = judge.judgeSlotId,
        role = judge.judgeRole,
        displayName = judge.displayName ?: "",
        phoneNumber = judge.phoneNumber ?: "",
        avatarData = AvatarData(
            presence ?: AvatarUserStatus.OFFLINE,
            judge.avatarURI,
        ),
        me = judge.isHighlighted,
        showInviteViaSms = judge.showInviteViaSMS,
        eventId = eventId,
    )

    /**
     * Keeps the slot's own id and ties it to the given track and event.
     */
    private fun mapEmptyEntry(
        judge: JudgeSlotManageListForTournament.JudgeSlot,
        apparatusId: String,
        eventId: String,
    ): JudgeToAssign = JudgeToAssign(
        slotId = judge.judgeSlotId,
        role = judge.judgeRole,
        trackId = apparatusId,
        eventId = eventId,
    )
}
