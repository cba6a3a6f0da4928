/*
 * Groups three row shapes under one sealed type, so an exhaustive `when` over it needs exactly
 * three branches.
 */
package app.sydazo

sealed class PresentableCompetitionItem {
    data class Category(
        val name: String?,
        val eventId: String?,
        val colorFG: String?,
        val colorBG: String?,
    ) : PresentableCompetitionItem()

    data class Club(
        val name: String?,
        val eventId: String?,
        val colorFG: String?,
        val colorBG: String?,
    ) : PresentableCompetitionItem()

    /**
     * Unlike Category and Club, this variant has no colours, but it has a slot id and a non-null
     * highlight flag.
     */
    data class Contestant(
        val name: String?,
        val eventId: String?,
        val contestantSlotId: String?,
        val highlighted: Boolean,
    ) : PresentableCompetitionItem()
}
