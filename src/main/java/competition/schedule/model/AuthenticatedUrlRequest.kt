/*
 * Serializable request body carrying a single url string, encoded under the fixed name given by
 * SerialName.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.shared.feature.competition.api.model.AuthenticatedUrlRequest")
public data class AuthenticatedUrlRequest(
  public val url: String,
) {
}
