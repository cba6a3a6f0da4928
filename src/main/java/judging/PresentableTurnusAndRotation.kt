/*
 * One turnus and rotation group: nullable schedule IDs, a name, a rotation index, a sortable flag
 * and its unscored performances.
 */
package judging

data class PresentableTurnusAndRotation(
  val scheduleTurnusId: String?,
  val scheduleApparatusId: String?,
  val turnusName: String,
  val rotationIndex: Int,
  val canBeSorted: Boolean,
  val performances: List<PresentableUnscoredPerformance>,
)
