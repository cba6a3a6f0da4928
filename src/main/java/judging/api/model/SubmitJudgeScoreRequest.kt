/*
 * Request body carrying scores for one slot and track; the map serializes under key score.
 */
package judging.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitJudgeScoreRequest(
    val contestantSlotId: String,
    val apparatusTrackId: String,
    @SerialName("score")
    val scores: HashMap<String, String?>
)
