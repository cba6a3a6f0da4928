/*
 * Show flag, a separately stored total count, and the scored performances.
 */
package judging

data class PresentableScoredState(
  val show: Boolean,
  val total: Int,
  val performances: List<PresentableScoredPerformance>,
)
