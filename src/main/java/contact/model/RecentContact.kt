/*
 * Holds one recent contact's display data; the phone number and avatar URI may be absent.
 */
package contact.model

data class RecentContact(
    val isMe: Boolean,
    val displayName: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val countryCode: String,
    val avatarURI: String?,
)
