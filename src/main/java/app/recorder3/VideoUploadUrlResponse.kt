/*
 * Holds the upload URI string from a video upload response.
 */
package app.recorder3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name replaces the Kotlin class name wherever the type is recorded.
 */
@Serializable
@SerialName("com.example.app.shared.feature.recorder.api.model.VideoUploadUrlResponse")
data class VideoUploadUrlResponse (
    val videoUploadURI: String,
)
