/*
 * Maps home section responses into Section models: it parses the see-all URL and the style and
 * type values, and maps the section's tournaments.
 */
package app.mapper.home

import com.lanrenor.platinumleague.shared.feature.home.repository.model.Section
import com.lanrenor.platinumleague.shared.feature.home.repository.model.SectionStyle
import com.lanrenor.platinumleague.shared.feature.home.repository.model.SectionType
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import home.api.model.Section as SectionResponse

/**
 * A null tournament list becomes an empty list; the positional order must match the Section
 * constructor.
 */
fun SectionResponse.mapSection() = Section(
    title,
    TournamentListUrl.parseOrNull(seeAllUrl),
    SectionStyle.fromValue(style),
    SectionType.fromValue(type),
    tournaments?.let { it.mapTournaments() } ?: emptyList()
)

fun List<SectionResponse>.mapSections(): List<Section> {
    val result: MutableList<Section> = ArrayList()
    forEach { result.add(it.mapSection()) }
    return result
}
