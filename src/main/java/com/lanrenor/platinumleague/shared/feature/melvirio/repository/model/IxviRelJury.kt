/*
 * Holds a three-level selection tree of apparatuses, their programs and each program's events,
 * where every node carries a SelectionStates value, and writes it to and reads it from an Android
 * Parcel by hand. Toggling a whole apparatus pushes one state down to all its programs and events
 * and then recounts selected events. Toggling a single program or event changes only that branch,
 * so the parents' updateSelectionState and updateSelectedEventCount have to be called afterwards,
 * from the bottom up. Each writeToParcel writes its fields in a fixed order, with lists as a count
 * followed by the items, and each CREATOR reads them back in that same order.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the tree; apparatuses is a var so the list can be replaced, while nodes inside it are
 * changed in place through their var fields.
 */
class IxviRelJury(
    val showScoredApparatusTracksWarning: Boolean,
    var apparatuses: List<Apparatus>
) : Parcelable  {

    data class Apparatus(
        val apparatusName: String,
        val apparatusId: String,
        val apparatusIconUri: String,
        val isPreselected: Boolean,
        val destinationApparatusTrackId: String,
        val programs: List<Program>,
        var selectionState: SelectionStates = SelectionStates.NOTHING_SELECTED,
        var numberOfSelectedEvents: Int = 0,
    ): Parcelable {
        /**
         * Only ALL_SELECTED flips to NOTHING_SELECTED; SOME_SELECTED and NOTHING_SELECTED both
         * become ALL_SELECTED, so a partly selected apparatus is filled rather than cleared.
         */
        fun toggleAllSelected() {
            selectionState = if (this.selectionState == SelectionStates.ALL_SELECTED) {
                SelectionStates.NOTHING_SELECTED
            } else {
                SelectionStates.ALL_SELECTED
            }
            // map is run only for its side effect of assigning each program's state; the lists it
            // builds are discarded.
            this.programs.map { it.selectionState = selectionState }
            this.programs.map { it.events.map { it.selectionState = selectionState } }
            // Recounts after the cascade, e.g. two programs with 3 and 1 events give 4 when all
            // are selected and 0 when cleared.
            updateSelectedEventCount()
        }

        fun updateSelectedEventCount() {
            // Only events in ALL_SELECTED are counted, summed over all programs; e.g. programs
            // whose events are 2 of 3 and 1 of 1 selected give 3.
            this.numberOfSelectedEvents = this.programs.sumOf {
                it.events.count{ it.selectionState == SelectionStates.ALL_SELECTED }
            }
        }

        /**
         * Derives this state from the programs' current states only, so each affected
         * Program.updateSelectionState must run first; numberOfSelectedEvents is not touched. With
         * no programs, all() is true and the result is ALL_SELECTED.
         */
        fun updateSelectionState() {
            selectionState = when {
                programs.all { it.selectionState == SelectionStates.ALL_SELECTED } -> SelectionStates.ALL_SELECTED
                // A program counts toward partial selection if it is full or partial, so one full
                // program out of three gives SOME_SELECTED.
                programs.any { it.selectionState == SelectionStates.ALL_SELECTED || it.selectionState == SelectionStates.SOME_SELECTED } -> SelectionStates.SOME_SELECTED
                else -> SelectionStates.NOTHING_SELECTED
            }
        }

        companion object CREATOR : Parcelable.Creator<Apparatus> {
            override fun createFromParcel(parcel: Parcel): Apparatus {
                // Reads fields in exactly the order writeToParcel writes them; readString()!!
                // throws on a null string, and valueOf throws IllegalArgumentException on an
                // unknown state name.
                return Apparatus(
                    apparatusName = parcel.readString()!!,
                    apparatusId = parcel.readString()!!,
                    apparatusIconUri = parcel.readString()!!,
                    isPreselected = parcel.readInt() != 0,
                    destinationApparatusTrackId = parcel.readString()!!,
                    programs = buildList { repeat(parcel.readInt()) { add(Program.CREATOR.createFromParcel(parcel)) } },
                    selectionState = SelectionStates.valueOf(parcel.readString()!!),
                    numberOfSelectedEvents = parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<Apparatus?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(apparatusName)
            parcel.writeString(apparatusId)
            parcel.writeString(apparatusIconUri)
            parcel.writeInt(if (isPreselected) 1 else 0)
            parcel.writeString(destinationApparatusTrackId)
            // The count goes before the items so createFromParcel knows how many Program entries
            // to read.
            parcel.writeInt(programs.size)
            programs.forEach { it.writeToParcel(parcel, flags) }
            // Stored by enum name, so renaming a SelectionStates constant makes parcels holding
            // the old name unreadable.
            parcel.writeString(selectionState.name)
            parcel.writeInt(numberOfSelectedEvents)
        }
    }

    data class Program(
        val programId: String,
        val programName: String,
        val events: List<Event>,
        var selectionState: SelectionStates = SelectionStates.NOTHING_SELECTED,
    ): Parcelable {
        /**
         * Sets every event to the program's new state but leaves the owning apparatus state and
         * event count stale until they are refreshed.
         */
        fun toggleSelection() {
            selectionState = if (this.selectionState == SelectionStates.ALL_SELECTED) {
                SelectionStates.NOTHING_SELECTED
            } else {
                SelectionStates.ALL_SELECTED
            }
            this.events.map { it.selectionState = selectionState }
        }

        fun updateSelectionState() {
            selectionState = when {
                events.all { it.selectionState == SelectionStates.ALL_SELECTED } -> SelectionStates.ALL_SELECTED
                // Only events in ALL_SELECTED make the program partial; an event in SOME_SELECTED
                // is not counted here. An empty events list yields ALL_SELECTED.
                events.any { it.selectionState == SelectionStates.ALL_SELECTED } -> SelectionStates.SOME_SELECTED
                else -> SelectionStates.NOTHING_SELECTED
            }
        }

        companion object CREATOR : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(
                    programId = parcel.readString()!!,
                    programName = parcel.readString()!!,
                    events = buildList { repeat(parcel.readInt()) { add(Event.CREATOR.createFromParcel(parcel)) } },
                    selectionState = SelectionStates.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(programId)
            parcel.writeString(programName)
            parcel.writeInt(events.size)
            events.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(selectionState.name)
        }
    }

    data class Event(
        val eventId: String,
        val eventName: String,
        val destinationApparatusTrackId: String,
        var selectionState: SelectionStates = SelectionStates.NOTHING_SELECTED
    ): Parcelable {
        /**
         * Flips this event only; the parent program and apparatus states are not updated here.
         */
        fun toggleSelection() {
            selectionState = if (this.selectionState == SelectionStates.ALL_SELECTED) {
                SelectionStates.NOTHING_SELECTED
            } else {
                SelectionStates.ALL_SELECTED
            }
        }

        companion object CREATOR: Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(
                    eventId = parcel.readString()!!,
                    eventName = parcel.readString()!!,
                    destinationApparatusTrackId = parcel.readString()!!,
                    selectionState = SelectionStates.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventId)
            parcel.writeString(eventName)
            parcel.writeString(destinationApparatusTrackId)
            parcel.writeString(selectionState.name)
        }
    }

    /**
     * Reads the flag first and then the apparatus count, mirroring writeToParcel below.
     */
    companion object CREATOR : Parcelable.Creator<IxviRelJury> {
        override fun createFromParcel(parcel: Parcel): IxviRelJury {
            return IxviRelJury(
                showScoredApparatusTracksWarning = parcel.readInt() != 0,
                apparatuses = buildList { repeat(parcel.readInt()) { add(Apparatus.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<IxviRelJury?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as the int 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if(showScoredApparatusTracksWarning) 1 else 0)
        parcel.writeInt(apparatuses.size)
        apparatuses.forEach { it.writeToParcel(parcel, flags) }
    }
}
