/*
 * Models a tournament's management summary: staff counts, permission flags and per-discipline
 * details, each discipline holding programs made of events. Only Program and Event implement
 * Parcelable. Program writes its name, then an event count, then each event's fields inline. Its
 * creator reads them back in that exact order and hands each event to Event.CREATOR.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcel
import android.os.Parcelable

data class TournamentManage(

    val tournamentId: String,
    val tournamentName: String,
    val numberOfAdmins: Int,
    val numberOfRecorders: Int,
    val canManageAdmins: Boolean,
    val canManageRecorders: Boolean,
    val canManagePrivacy: Boolean,
    val canEditCompetitionDetails: Boolean,
    val disciplineDetails: List<DisciplineDetails>

) {

    data class DisciplineDetails(
        val disciplineId: String,
        val disciplineName: String,
        val iconURI: String?,
        val canManageCategories: Boolean,
        val canManageContestants: Boolean,
        val canManageJudges: Boolean,
        val canManageTournamentTeams: Boolean,
        val numberOfCategories: Int,
        val numberOfContestantSlots: Int,
        val numberOfJudgeSlotsAssigned: Int,
        val numberOfTeamsPerDiscipline: Int,
        val programs: List<Program>
    ) {

        data class Event(
            val eventId: String,
            val name: String,
            val isTeamCompetitionEnabled: Boolean
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(eventId)
                parcel.writeString(name)
                // The flag travels as an int: 1 or 0 here, and the reader treats any nonzero value
                // as true.
                parcel.writeInt(if (isTeamCompetitionEnabled) 1 else 0)
            }

            /**
             * Returns 0 because no fields are file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Event> {
                /**
                 * Reads fields in the order writeToParcel wrote them; the !! throws if a string
                 * came back null.
                 */
                override fun createFromParcel(parcel: Parcel): Event {
                    return Event(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                /**
                 * Called by the platform when it unparcels arrays; the creator fills the slots
                 * later.
                 */
                override fun newArray(size: Int): Array<Event?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Program(
            val name: String,
            val events: List<Event>
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(events.size)
                events.forEach {
                    // Each event is written without a null marker or length prefix, so the reader
                    // must consume exactly three fields per event for the stream to stay aligned.
                    it.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Program> {
                override fun createFromParcel(parcel: Parcel): Program {
                    val name = parcel.readString()!!
                    // Events are written as a count followed by each event, without per-item markers
                    val size = parcel.readInt()
                    val events = ArrayList<Event>(size)
                    var i = 0
                    // Reads exactly size events; a count of 0 yields an empty list without
                    // touching the parcel further.
                    while (i != size) {
                        events.add(Event.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    return Program(name, events)
                }

                override fun newArray(size: Int): Array<Program?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
