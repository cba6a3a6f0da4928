/*
 * Serializable record of a recent contact, where the phone number and avatar URI may be null.
 */
package contacts.model

import kotlinx.serialization.Serializable

@Serializable
data class RecentContactResponse(
    val isMe: Boolean,
    val displayName: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val countryCode: String,
    val avatarURI: String?
)
