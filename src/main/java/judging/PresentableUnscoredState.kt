/*
 * Unscored section state: show and empty-state flags, visibility and enablement of the
 * start-judging button, a total, a flat performance list and a list of turnus-and-rotation groups.
 */
package judging

data class PresentableUnscoredState(
  val show: Boolean,
  val total: Int,
  val showStartJudgingButton: Boolean,
  val isStartJudgingButtonEnabled: Boolean,
  val showEmptyState: Boolean,
  val performances: List<PresentableUnscoredPerformance>,
  val turnusesAndRotations: List<PresentableTurnusAndRotation>,
)
