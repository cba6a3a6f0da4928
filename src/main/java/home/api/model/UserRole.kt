/*
 * Pairs a role name with a color; both fields are required when decoded.
 */
package home.api.model

import kotlinx.serialization.Serializable

@Serializable
data class UserRole(
    val role: String,
    val color: String
)
