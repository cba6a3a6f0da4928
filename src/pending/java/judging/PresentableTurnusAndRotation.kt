package judging

/**
 * Both schedule ids are nullable, so a group can lack either id.
 */
internal data class PresentableTurnusAndRotation(
  val scheduleTurnusId: ScheduleTurnusId?,
  val scheduleApparatusId: ScheduleApparatusId?,
  val turnusName: String,
  val rotationIndex: Int,
  val canBeSorted: Boolean,
  val performances: List<PresentableUnscoredPerformance>,
)
