package judging

/**
 * Nothing ties total to performances.size, so the two can differ.
 */
internal data class PresentableScoredState(
  val show: Boolean,
  val total: Int,
  val performances: List<PresentableScoredPerformance>,
)
