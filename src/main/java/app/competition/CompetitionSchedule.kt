/*
 * Models a tournament schedule as a tree: disciplines hold days, days hold turnuses, turnuses hold
 * apparatuses, and apparatuses hold programs listing categories, clubs and contestants. Almost
 * every field is nullable, so callers must handle absent values and lists at each level.
 */
package app.competition

data class CompetitionSchedule(
    val audienceCode: String?,
    val disciplines: List<Discipline>?
) {
    /**
     * Category and Club have the same shape; eventId ties an entry to an event.
     */
    data class Category(
        val name: String?,
        val eventId: String?,
        val colorFG: String?,
        val colorBG: String?
    )

    data class Club(
        val name: String?,
        val eventId: String?,
        val colorFG: String?,
        val colorBG: String?
    )

    data class Contestant(
        val name: String?,
        val eventId: String?,
        val contestantSlotId: String?
    )

    data class Apparatus(
        val name: String?,
        val apparatusId: String?,
        val iconURI: String?,
        val programs: List<Program>?
    )
    data class Program(
        val name: String?,
        val eventId: String?,
        val categories: List<Category>?,
        val clubs: List<Club>?,
        val contestants: List<Contestant>?
    )

    /**
     * isLive is a nullable Boolean, so it can be true, false or unknown.
     */
    data class Turnus(
        val name: String?,
        val startsAt: String?,
        val isLive: Boolean?,
        val apparatuses: List<Apparatus>?
    )

    data class Day(
        val date: String?,
        val turnuses: List<Turnus>?
    )

    /**
     * name is the only non-null field in the whole schedule tree.
     */
    data class Discipline(
        val name: String,
        val days: List<Day>?
    )
}
