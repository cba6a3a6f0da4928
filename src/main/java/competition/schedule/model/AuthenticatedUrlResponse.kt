/*
 * Serializable response body carrying a single url string, decoded under the fixed name given by
 * SerialName.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.shared.feature.competition.api.model.AuthenticatedUrlResponse")
public data class AuthenticatedUrlResponse(
  public val url: String,
) {
}
