/*
 * Models a competition schedule as a tree of kotlinx.serialization classes: disciplines hold days,
 * days hold turnuses, turnuses hold apparatuses, and apparatuses list programs with their
 * categories, clubs and contestants.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default decoding settings, properties without a default must appear as keys even when
 * nullable, while properties with defaults may be omitted.
 */
@Serializable
data class CompetitionScheduleResponse(
    val audienceCode: String?,
    val disciplines: List<Discipline>?
) {
    @Serializable
    data class Discipline(
        val name: String,
        val days: List<Day>?
    )

    @Serializable
    data class Day(
        val date: String? = null,
        val turnuses: List<Turnus>?
    )

    @Serializable
    data class Turnus(
        val name: String? = null,
        val startsAt: String? = null,
        val isLive: Boolean? = false,
        val apparatuses: List<Apparatus>?
    )

    @Serializable
    data class Apparatus(
        val name: String?,
        val apparatusId: String?,
        val iconURI: String?,
        val programs: List<Program>?
    )

    @Serializable
    data class Program(
        val name: String?,
        val eventId: String?,
        val categories: List<Category>? = null,
        val clubs: List<Club>? = null,
        val contestants: List<Contestant>? = null
    )

    @Serializable
    data class Category(
        val name: String?,
        val eventId: String?,
        val colorFG: String?,
        val colorBG: String?
    )

    @Serializable
    data class Club(
        val name: String?,
        val colorFG: String?,
        val colorBG: String?
    )

    @Serializable
    data class Contestant(
        @SerialName("displayName")
        val name: String?,
        val eventId: String?,
        val contestantSlotId: String?
    )
}
