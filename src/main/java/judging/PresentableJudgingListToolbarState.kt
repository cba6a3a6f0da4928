/*
 * Pairs the toolbar title with the realtime deduction state.
 */
package judging

data class PresentableJudgingListToolbarState(
  val title: String,
  val realtimeDeductionState: PresentableJudgingListRealtimeDeductionState,
)
