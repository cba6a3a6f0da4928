/*
 * One member slot of a team; all identity fields may be null, and placeholder slots are flagged.
 */
package app.teamdetails

data class TeamDetailsMember(
    val contestantId: String?,
    val userId: String?,
    val displayName: String?,
    val additionalDisplayName: String?,
    val countryName: String?,
    val avatarUrl: String?,
    val canBeRemoved: Boolean,
    val isPlaceholder: Boolean
)
