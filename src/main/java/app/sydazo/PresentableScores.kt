/*
 * Holds nullable display strings for final scores beside the canViewFinalScores flag.
 */
package app.sydazo

data class PresentableScores(
    val canViewFinalScores: Boolean,
    val finalScore: String?,
    val finalScoreBreakdown: String?,
    val finalDScore: String?
)
