/*
 * Serializable response tree in which a tournament holds apparatus tracks and each track holds
 * judge slots; several Kotlin property names differ from their JSON keys.
 */
package judging.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JudgingListResponse(
  val tournamentId: String,
  val tournamentName: String? = null,
  val apparatusTracks: List<ApparatusTrack>,
) {

  @Serializable
  data class ApparatusTrack(
    val apparatusName: String,
    val apparatusId: String,
    val hasItemsToJudge: Boolean,
    @SerialName("judgeRoles")
    val judgeSlots: List<JudgeSlot>,
  )

  /**
   * The JSON key "judgeRole" is singular but holds a list; nullable fields take null when their
   * key is absent from the JSON.
   */
  @Serializable
  data class JudgeSlot(
    val apparatusTrackId: String,
    val title: String? = null,
    @SerialName("judgeRole")
    val judgeRoles: List<String>,
    val isDone: Boolean,
    val statusSubLabel: String? = null,
  )
}
