/*
 * Maps section tournaments into Tournament models, filling defaults for missing counts and roles
 * and parsing the date and time fields.
 */
package app.mapper.home

import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.platinumleague.shared.feature.home.repository.model.UserRole
import home.api.model.Tournament as SectionTournamentResponse

/**
 * The end date is parsed with no time, while the start combines date and time.
 */
fun SectionTournamentResponse.mapTournament(): Tournament {
    // Null entries are dropped before each role and color pair becomes a UserRole; a missing list
    // stays null here and becomes empty below.
    val userRoles = this.userRoles?.filterNotNull()?.map { item -> UserRole(item.role, item.color) }
    return Tournament(
        id = tournamentId,
        title = title,
        image = coverImageURI,
        defaultEventId = defaultEventId,
        numberOfEvents = numberOfEvents ?: 0,
        privacy = PrivacyTypeMapper.toPrivacyType(isPrivate),
        audienceCode = audienceCode,
        userRoles = userRoles ?: emptyList(),
        startDateTime = TournamentDateTimeParser.parse(startDate, startTime),
        endDateTime = TournamentDateTimeParser.parse(endDate, null),
    )
}

fun List<SectionTournamentResponse>.mapTournaments(): List<Tournament> {
    val result: MutableList<Tournament> = ArrayList()
    forEach { result.add(it.mapTournament()) }
    return result
}
