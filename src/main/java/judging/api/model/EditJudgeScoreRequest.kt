/*
 * Request body editing scores for one contestant slot and judge slot; the scores map is written
 * under the JSON key "score", and its values may be null.
 */
package judging.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditJudgeScoreRequest(
  val contestantSlotId: String,
  val judgeSlotId: String,
  @SerialName("score")
  val scores: HashMap<String, String?>,
)
