package app.mapper.home

import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.platinumleague.shared.feature.home.repository.model.UserRole
import home.api.model.SectionTournamentResponse

fun SectionTournamentResponse.mapTournament(): Tournament {
    // Null role entries are dropped and a null list becomes empty.
    val userRoles = this.userRoles?.filterNotNull()?.map { item -> UserRole(item.role, item.color) }
    return Tournament(
        tournamentId = tournamentId,
        title = title,
        coverImageURI = coverImageURI,
        defaultEventId = defaultEventId,
        numberOfEvents = numberOfEvents ?: 0,
        privacyType = toPrivacyType(isPrivate),
        audienceCode = audienceCode,
        userRoles = userRoles ?: emptyList(),
        startDate = parseTournamentDateTime(startDate, startTime),
        endDate = parseTournamentDateTime(endDate),
    )
}

fun List<SectionTournamentResponse>.mapTournaments(): List<Tournament> {
    val result: MutableList<Tournament> = ArrayList()
    forEach { result.add(it.mapTournament()) }
    return result
}
