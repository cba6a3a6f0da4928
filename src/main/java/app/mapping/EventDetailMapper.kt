/*
 * Converts a competition schedule tree into its presentable counterpart, one level at a time:
 * schedule, disciplines, days, turnuses, apparatuses, programs, and then categories, clubs and
 * contestants. Each extension function builds its own node and calls the next level's function on
 * its child list through a null-safe map, so a null list stays null and an empty list stays empty.
 * Only two values are derived rather than copied. Turnuses get a collapsible flag, and each
 * contestant gets a highlight flag from its row position. Clubs also take their eventId from the
 * enclosing program.
 */
package app.mapping

import app.competition.CompetitionSchedule
import app.sydazo.PresentableCompetitionItem
import app.sydazo.PresentableCompetitionSchedule
import app.sydazo.PresentableCompetitionScheduleApparatus
import app.sydazo.PresentableCompetitionScheduleDay
import app.sydazo.PresentableCompetitionScheduleDiscipline
import app.sydazo.PresentableCompetitionScheduleProgram
import app.sydazo.PresentableCompetitionScheduleTurnus

/**
 * A null disciplines list is passed on as null, not turned into an empty list, and the same holds
 * at every level below.
 */
fun CompetitionSchedule.toEvent(): PresentableCompetitionSchedule {
    return PresentableCompetitionSchedule(
        audienceCode = audienceCode,
        disciplines = disciplines?.map { discipline -> discipline.toGroup() }
    )
}

fun CompetitionSchedule.Discipline.toGroup(): PresentableCompetitionScheduleDiscipline {
    return PresentableCompetitionScheduleDiscipline(
        name = name,
        days = days?.map { day -> day.toSection() }
    )
}

fun CompetitionSchedule.Day.toSection(): PresentableCompetitionScheduleDay {
    return PresentableCompetitionScheduleDay(
        date = date,
        turnuses = turnuses?.map { turnus -> turnus.toTeamEntry() }
    )
}

fun CompetitionSchedule.Turnus.toTeamEntry(): PresentableCompetitionScheduleTurnus {
    // The == true comparisons turn null apparatus or program lists into false. So a blank or null
    // name, null apparatuses, or programs whose contestant lists are all null or empty leave
    // isCollapsible false.
    val turnusName = name
    // A named turnus can be collapsed only if some program in it has contestants
    val hasContestants = !turnusName.isNullOrBlank() && apparatuses?.any { apparatus ->
        apparatus.programs?.any { program ->
            !program.contestants.isNullOrEmpty()
        } == true
    } == true

    // The flag is computed from the raw schedule contestants, not from the mapped apparatuses, so
    // mapping order does not affect it.
    return PresentableCompetitionScheduleTurnus(
        name = turnusName,
        startsAt = startsAt,
        isLive = isLive,
        apparatuses = apparatuses?.map { apparatus -> apparatus.toParticipant() },
        isCollapsible = hasContestants
    )
}

fun CompetitionSchedule.Apparatus.toParticipant(): PresentableCompetitionScheduleApparatus {
    return PresentableCompetitionScheduleApparatus(
        name = name,
        apparatusId = apparatusId,
        iconURI = iconURI,
        programs = programs?.map { program -> program.toCategory() }
    )
}

/**
 * Categories are mapped alone. Each club gets this program's eventId, and mapIndexed gives each
 * contestant its zero-based position in this program's list.
 */
fun CompetitionSchedule.Program.toCategory(): PresentableCompetitionScheduleProgram {
    return PresentableCompetitionScheduleProgram(
        name = name,
        eventId = eventId,
        categories = categories?.map { category -> category.toScoreEntry() },
        clubs = clubs?.map { club -> club.toNamedEntry(eventId) },
        contestants = contestants?.mapIndexed { index, contestant ->
            contestant.toSideEntry(index)
        }
    )
}

fun CompetitionSchedule.Category.toScoreEntry(): PresentableCompetitionItem.Category {
    return PresentableCompetitionItem.Category(
        name = name,
        colorFG = colorFG,
        colorBG = colorBG,
        eventId = eventId
    )
}

/**
 * The eventId argument is what the club entry stores. A club listed under two programs therefore
 * produces two entries with different eventIds.
 */
fun CompetitionSchedule.Club.toNamedEntry(
    eventId: String?
): PresentableCompetitionItem.Club {
    return PresentableCompetitionItem.Club(
        name = name,
        colorFG = colorFG,
        colorBG = colorBG,
        eventId = eventId
    )
}

/**
 * The index restarts for each program. Rows 0, 2 and 4 are transparent and rows 1 and 3 are highlighted,
 * which gives alternating rows.
 */
fun CompetitionSchedule.Contestant.toSideEntry(
    index: Int
): PresentableCompetitionItem.Contestant {
    return PresentableCompetitionItem.Contestant(
        name = name,
        eventId = eventId,
        contestantSlotId = contestantSlotId,
        highlighted = index % 2 != 0
    )
}
