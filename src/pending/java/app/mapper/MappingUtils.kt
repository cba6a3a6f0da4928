package app.mapper

import contact.model.RecentContact2
import contacts.model.RecentContactResponse

/**
 * Keeps input order with one output per input; an empty list gives an empty list.
 */
fun List<RecentContactResponse>.mapList(): List<RecentContact2> {
    val result = mutableListOf<RecentContact2>()
    forEach {
        result.add(it.mapItem())
    }
    return result
}

/**
 * Copies field for field; avatarURI maps to avatarUri.
 */
fun RecentContactResponse.mapItem(): RecentContact2 {
   return RecentContact2(
        isMe = isMe,
        displayName = displayName,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        countryCode = countryCode,
        avatarUri = avatarURI
    )
}
