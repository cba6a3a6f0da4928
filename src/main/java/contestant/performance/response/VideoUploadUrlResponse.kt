/*
 * Holds the video upload address from a serialized response, whose key is videoUploadURI rather
 * than the property name.
 */
package contestant.performance.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.performancesingle.api.model.VideoUploadUrlResponse")
data class VideoUploadUrlResponse (
    @SerialName("videoUploadURI")
    val videoUploadUrl: String
)
