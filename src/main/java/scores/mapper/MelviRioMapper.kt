/*
 * Converts an IxviRelJuryResponse tree of apparatuses, programs and events into the IxviRelJury
 * model, top-down from toMelviRio. Missing strings are replaced with defaults, and missing lists
 * become empty lists.
 */
package scores.mapper

import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import melvirio.response.IxviRelJuryResponse

/**
 * A missing programId becomes "", but a missing programName becomes "n/a". A null events list
 * becomes empty.
 */
private fun IxviRelJuryResponse.Program.toProgram() =
    IxviRelJury.Program(
        programId = this.programId ?: "",
        programName = this.programName ?: "n/a",
        events = this.events?.map { it.toEvent() } ?: emptyList()
    )

/**
 * eventId is copied as is, with no default, unlike the other two fields.
 */
private fun IxviRelJuryResponse.Event.toEvent() =
    IxviRelJury.Event(
        eventId = this.eventId,
        eventName = this.eventName ?: "",
        destinationApparatusTrackId = this.destinationApparatusTrackId ?: ""
    )

/**
 * isPreselected is copied without a default. A null programs list becomes an empty list.
 */
private fun IxviRelJuryResponse.Apparatus.toApparatus() =
    IxviRelJury.Apparatus(
        apparatusName = this.apparatusName ?: "",
        apparatusId = this.apparatusId ?: "",
        apparatusIconUri = this.apparatusIconUri ?: "",
        isPreselected = this.isPreselected,
        destinationApparatusTrackId = this.destinationApparatusTrackId ?: "",
        programs = this.programs?.map { it.toProgram() } ?: emptyList()
    )

/**
 * This is the only public entry. A null apparatuses list yields an empty list.
 */
fun IxviRelJuryResponse.toMelviRio() =
    IxviRelJury(
        showScoredApparatusTracksWarning = this.showScoredApparatusTracksWarning,
        apparatuses = this.apparatuses?.map { it.toApparatus() } ?: emptyList()
    )
