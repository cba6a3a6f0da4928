/*
 * Bundles three boolean flags with the last-scored, unscored and scored section states into one
 * immutable value.
 */
package judging

data class PresentableJudgingList(
  val showAllDone: Boolean,
  val showAllDoneNextApparatus: Boolean,
  val showNoGymnastsFoundEmptyState: Boolean,
  val lastScoredState: PresentableLastScoredState,
  val unscoredState: PresentableUnscoredState,
  val scoredState: PresentableScoredState,
)
