/*
 * Holds the access and refresh token strings as one value.
 */
package auth.model

data class Tokens(
    val accessToken: String,
    val refreshToken: String
)
