package judging

/**
 * Toolbar content: a ready-to-show title plus the realtime deduction state.
 */
internal data class PresentableJudgingListToolbarState(
  val title: String,
  val realtimeDeductionState: JudgingListRealtimeDeductionState,
)
