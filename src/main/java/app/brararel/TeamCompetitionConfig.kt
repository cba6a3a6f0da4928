/*
 * Holds optional minimum and additional member counts, each with a change flag defaulting to true.
 */
package app.brararel

data class TeamCompetitionConfig(
    val minMembers: Int? = null,
    val additionalMembers: Int? = null,
    val canBeChangedMinMembers: Boolean = true,
    val canBeChangedAdditionalMembers: Boolean = true,
)
