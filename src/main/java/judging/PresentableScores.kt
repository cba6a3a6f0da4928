/*
 * Nullable final score strings and a flag for whether final scores may be viewed.
 */
package judging

data class PresentableScores(
  val canViewFinalScores: Boolean,
  val finalScore: String?,
  val finalDScore: String?,
)
