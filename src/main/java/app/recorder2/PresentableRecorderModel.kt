/*
 * Holds the recorder's selected and recording track, contestant slot and discipline as one
 * immutable snapshot, with every field defaulting to null so an empty instance needs no arguments.
 */
package app.recorder2

import apparatus.ApparatusRecordList
import apparatus.ApparatusRecordList.ApparatusTrack
import apparatus.ApparatusRecordList.ApparatusTrack.ContestantSlot

/**
 * All properties are val, so a new state comes from copy() rather than by mutating this one.
 */
data class PresentableRecorderModel(
    val apparatusRecordList: ApparatusRecordList? = null,
    val selectedSlot: ApparatusTrack? = null,
    val selectedDrarolio: IndexedValue<ContestantSlot>? = null,
    val selectedDiscipline: String? = null,
    val tappedDiscipline: String? = null,
    val recordingSlot: ApparatusTrack? = null,
    val recordingDrarolio: IndexedValue<ContestantSlot>? = null,
)
