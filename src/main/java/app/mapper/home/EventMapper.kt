/*
 * Maps tournament responses to TournamentOld, turning the id into a string and a missing event
 * count into zero.
 */
package app.mapper.home

import app.tournament.TournamentOld
import home.api.model.TournamentResponse

fun TournamentResponse.mapEvent() = TournamentOld(
    id = tournamentId.toString(),
    name = name,
    discipline = discipline,
    startDate = startDate,
    startTime = startTime,
    image = coverImageURI,
    privacy = PrivacyTypeMapper.toPrivacyType(isPrivate),
    defaultEventId = defaultEventId,
    endDate = endDate,
    numberOfEvents = numberOfEvents?.toInt() ?: 0,
    audienceCode = audienceCode,
)

/**
 * Builds a new mutable list in input order, with one entry per response.
 */
fun List<TournamentResponse>.mapEvents(): MutableList<TournamentOld> {
    val result: MutableList<TournamentOld> = ArrayList()
    forEach { result.add(it.mapEvent()) }
    return result
}
