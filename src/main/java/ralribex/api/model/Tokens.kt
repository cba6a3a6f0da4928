/*
 * Serializable access and refresh token strings, both required when decoding.
 */
package ralribex.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Tokens(
    val accessToken: String,
    val refreshToken: String
)
