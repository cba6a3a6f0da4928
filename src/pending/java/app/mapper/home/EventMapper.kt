package app.mapper.home

import app.tournament.TournamentEvent
import home.api.model.TournamentResponse

/**
 * The numeric tournamentId is turned into the string id used by TournamentEvent.
 */
fun TournamentResponse.mapEvent() = TournamentEvent(
    id = tournamentId.toString(),
    name = name,
    discipline = discipline,
    startDate = startDate,
    startTime = startTime,
    coverImageEventURI = coverImageURI,
    privacyType = toPrivacyType(isPrivate),
    defaultEventId = defaultEventId,
    endDate = endDate,
    numberOfEvents = numberOfEvents?.toInt() ?: 0,
    audienceCode = audienceCode,
)

/**
 * Returns a new mutable list in input order.
 */
fun List<TournamentResponse>.mapEvents(): MutableList<TournamentEvent> {
    val result: MutableList<TournamentEvent> = ArrayList()
    forEach { result.add(it.mapEvent()) }
    return result
}
