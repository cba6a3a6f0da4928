/*
 * Holds a show flag and a list of scored performances.
 */
package judging

data class PresentableLastScoredState(
  val show: Boolean,
  val performances: List<PresentableScoredPerformance>,
)
