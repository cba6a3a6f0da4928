/*
 * Maps a competition schedule response tree onto the CompetitionSchedule model, using one private
 * converter per node. toModel starts at the disciplines and the calls nest downward: discipline to
 * days, day to turnuses, turnus to apparatuses, apparatus to programs, and program to its
 * categories, clubs and contestants. Every list is mapped with ?.map, so a null list at any level
 * stays null in the model rather than becoming empty, and element order is kept.
 */
package app.mapper.competition

import app.competition.CompetitionSchedule
import competition.schedule.model.CompetitionScheduleResponse

private fun CompetitionScheduleResponse.Apparatus.toEntry(): CompetitionSchedule.Apparatus =
    CompetitionSchedule.Apparatus(
        name = name,
        apparatusId = apparatusId,
        iconURI = iconURI,
        programs = programs?.map { it.toRecord() }
    )

/**
 * The category keeps the response's eventId; contestants do the same.
 */
private fun CompetitionScheduleResponse.Category.toRow(): CompetitionSchedule.Category =
    CompetitionSchedule.Category(
        name = name,
        eventId = eventId,
        colorFG = colorFG,
        colorBG = colorBG
    )

/**
 * The club's eventId comes from the eventId argument, not from the club, so every club of one program shares
 * that program's id.
 */
private fun CompetitionScheduleResponse.Club.toDetail(eventId: String?): CompetitionSchedule.Club =
    CompetitionSchedule.Club(
        name = name,
        eventId = eventId,
        colorFG = colorFG,
        colorBG = colorBG
    )

private fun CompetitionScheduleResponse.Contestant.toSummary(): CompetitionSchedule.Contestant =
    CompetitionSchedule.Contestant(
        name = name,
        eventId = eventId,
        contestantSlotId = contestantSlotId
    )

private fun CompetitionScheduleResponse.Day.toGroup(): CompetitionSchedule.Day =
    CompetitionSchedule.Day(
        date = date,
        turnuses = turnuses?.map { it.toBlock() }
    )

private fun CompetitionScheduleResponse.Discipline.toSection(): CompetitionSchedule.Discipline =
    CompetitionSchedule.Discipline(
        name = name,
        days = days?.map { it.toGroup() }
    )

/**
 * The program hands its own eventId to each club, so a program with a null eventId gives all its
 * clubs a null eventId.
 */
private fun CompetitionScheduleResponse.Program.toRecord(): CompetitionSchedule.Program =
    CompetitionSchedule.Program(
        name = name,
        eventId = eventId,
        categories = categories?.map { it.toRow() },
        clubs = clubs?.map { it.toDetail(eventId) },
        contestants = contestants?.map { it.toSummary() }
    )

/**
 * isLive and startsAt are copied as received; nothing here works out liveness from the start time.
 */
private fun CompetitionScheduleResponse.Turnus.toBlock(): CompetitionSchedule.Turnus =
    CompetitionSchedule.Turnus(
        name = name,
        startsAt = startsAt,
        isLive = isLive,
        apparatuses = apparatuses?.map { it.toEntry() }
    )

fun CompetitionScheduleResponse.toModel(): CompetitionSchedule =
    CompetitionSchedule(
        audienceCode = audienceCode,
        disciplines = disciplines?.map { it.toSection() }
    )
