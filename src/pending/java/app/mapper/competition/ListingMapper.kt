package app.mapper.competition

import app.competition.CompetitionSchedule
import competition.schedule.model.CompetitionScheduleResponse

/**
 * Null lists stay null here and in the other schedule mappers rather than becoming empty, so
 * callers must tell null from empty.
 */
private fun CompetitionScheduleResponse.Apparatus2.toEntry(): CompetitionSchedule.Apparatus2 =
    CompetitionSchedule.Apparatus2(
        apparatusName = name,
        apparatusId = apparatusId,
        apparatusIconURI = iconURI,
        eventPrograms = programs?.map { it.toRecord() }
    )

/**
 * categoryId is taken from the category's eventId; contestants do the same for contestantId.
 */
private fun CompetitionScheduleResponse.Category.toRow(): CompetitionSchedule.Category =
    CompetitionSchedule.Category(
        categoryName = name,
        categoryId = eventId,
        categoryFontColor = colorFG,
        categoryBackgroundColor = colorBG
    )

/**
 * clubId comes from the eventId argument, not from the club, so every club of one program shares
 * that program's id.
 */
private fun CompetitionScheduleResponse.Club.toDetail(eventId: String?): CompetitionSchedule.Club =
    CompetitionSchedule.Club(
        clubName = name,
        clubId = eventId,
        clubFontColor = colorFG,
        clubBackgroundColor = colorBG
    )

private fun CompetitionScheduleResponse.Contestant.toSummary(): CompetitionSchedule.Contestant =
    CompetitionSchedule.Contestant(
        contestantName = name,
        contestantId = eventId,
        contestantSlotId = contestantSlotId
    )

private fun CompetitionScheduleResponse.Day.toGroup(): CompetitionSchedule.Day =
    CompetitionSchedule.Day(
        resultsDate = date,
        turnuses = turnuses?.map { it.toBlock() }
    )

private fun CompetitionScheduleResponse.Discipline.toSection(): CompetitionSchedule.Discipline =
    CompetitionSchedule.Discipline(
        disciplineName = name,
        days = days?.map { it.toGroup() }
    )

private fun CompetitionScheduleResponse.Program.toRecord(): CompetitionSchedule.Program =
    CompetitionSchedule.Program(
        eventProgramName = name,
        eventProgramId = eventId,
        categories = categories?.map { it.toRow() },
        clubs = clubs?.map { it.toDetail(eventId) },
        contestants = contestants?.map { it.toSummary() }
    )

private fun CompetitionScheduleResponse.Turnus.toBlock(): CompetitionSchedule.Turnus =
    CompetitionSchedule.Turnus(
        turnusName = name,
        turnusStart = startsAt,
        turnusIsLive = isLive,
        apparatuses = apparatuses?.map { it.toEntry() }
    )

/**
 * Builds the tree disciplines, days, turnuses, apparatuses, programs, then categories, clubs and
 * contestants.
 */
fun CompetitionScheduleResponse.toModel(): CompetitionSchedule =
    CompetitionSchedule(
        audienceCode = audienceCode,
        disciplines = disciplines?.map { it.toSection() }
    )
