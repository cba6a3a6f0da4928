/*
 * Converts the create-competition form state into a request with one event per selected
 * discipline. Each event carries a privacy code, the chosen apparatus and competition type ids,
 * option maps holding only selected values, and a date with an optional time. Times are sent in
 * UTC with a Z suffix, while date-only values keep the local calendar date.
 */
package evmevan

import app.competition3.CreateCompetitionRequest
import app.createcompetition.state.CreateCompetitionState
import app.createcompetition.state.Discipline
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Gives null for both when the date is disabled, so an enabled time without a date is ignored.
 */
private fun Discipline.toDateAndTimeOffset(): Pair<String?, String?> {
    val dateTimeConfig = this.dateTimeConfig

    val parts = when {
        // With both flags set, the date fields come from date and the time fields from time.
        dateTimeConfig.dateEnabled && dateTimeConfig.timeEnabled -> LocalDateTime(
            dateTimeConfig.date.year,
            dateTimeConfig.date.month,
            dateTimeConfig.date.dayOfMonth,
            dateTimeConfig.time.hour,
            dateTimeConfig.time.minute,
            dateTimeConfig.time.second
        )
        // Date only: midnight just completes the value, since only the local date is emitted below
        // and no zone shift applies to it.
        dateTimeConfig.dateEnabled -> LocalDateTime(
            dateTimeConfig.date.year,
            dateTimeConfig.date.month,
            dateTimeConfig.date.dayOfMonth,
            0,
            0,
            0
        )
        else -> return null to null
    }
    val offset = TimeZone.currentSystemDefault()
    val englishOffset = TimeZone.UTC

    // The entered wall-clock value is read in the device zone and re-expressed in UTC, so 01:30
    // entered at UTC+2 becomes 23:30 UTC on the previous day.
    val offsetParts = parts.toInstant(offset)
    val englishOffsetParts = offsetParts.toLocalDateTime(englishOffset)

    // With a time, the UTC date is sent so it agrees with the UTC time; without one, the local
    // date is kept.
    val dateString = (if (dateTimeConfig.timeEnabled) englishOffsetParts.date else parts.date)
        .format(LocalDate.Formats.ISO)

    val timeString =
        if (dateTimeConfig.timeEnabled)
            "${englishOffsetParts.time.format(LocalTime.Formats.ISO)}Z"
        else null

    return dateString to timeString
}

/**
 * Keyed by apparatus id, then option name, with the selected value as a string; unselected options
 * are dropped, and an apparatus left with none is omitted.
 */
private fun Discipline.buildCompetitionMaxScoreMap(): Map<String, Map<String, String>> {
    return this.selectedApparatuses
        .map { apparatus ->
            apparatus.options
                .map { option ->
                    option.selectedValue?.let { option.name to it.toString() }
                }
                .filterNotNull()
                .toMap()
                .takeIf { it.isNotEmpty() }
                ?.let { apparatus.id to it }
        }
        .filterNotNull()
        .toMap()
}

private fun Discipline.buildCompetitionTypeOptionsMap(): Map<String, Map<String, String>> =
    this.selectedCompetitionTypes
        .map { comp ->
            comp.options
                .map {
                    // A team option adds its two member-count options separately, so they are
                    // flattened in with the single options and mapped the same way.
                    when (it) {
                        is CompetitionType.CompetitionTypeOption.SingleOption -> listOf(it)
                        is CompetitionType.CompetitionTypeOption.TeamOption -> listOf(
                            it.minMembers,
                            it.additionalMembers
                        )
                    }
                }
                .flatten()
                .map { option ->
                    option.selectedValue?.let { option.name to it.toString() }
                }
                .filterNotNull()
                .toMap()
                .takeIf { it.isNotEmpty() }
                ?.let { comp.id to it }
        }
        .filterNotNull()
        .toMap()

/**
 * Privacy is checked inside the per-discipline loop, so Unknown throws only when at least one
 * discipline is selected.
 */
fun CreateCompetitionState.toCompetitionDto(): CreateCompetitionRequest {
    return CreateCompetitionRequest(
        this.name,
        this.selectedDisciplines.mapIndexed { _, discipline ->
            val (date, time) = discipline.toDateAndTimeOffset()
            val privacy = when (this.privacy) {
                PrivacyType.Private -> 1
                PrivacyType.Public -> 2
                PrivacyType.Unknown -> throw Exception("Unsupported Privacy type, please check your code.")
            }
            CreateCompetitionRequest.EventRequest(
                discipline.id,
                privacy,
                discipline.selectedApparatuses.map { it.id },
                discipline.buildCompetitionMaxScoreMap(),
                date,
                time,
                discipline.selectedCompetitionTypes.map { it.id },
                discipline.buildCompetitionTypeOptionsMap()
            )
        }
    )
}
