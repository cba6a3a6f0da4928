/*
 * Contestant display values; the additional name and avatar URL may be null.
 */
package app.judging.viewmodel

data class PresentableDeductionContestantData(
    val displayName: String,
    val additionalDisplayName: String?,
    val avatarUrl: String?
)
