/*
 * Converts contact response objects into RecentContact models, one per input in the same order, so
 * an empty list gives an empty list.
 */
package app.mapper

import contact.model.RecentContact
import contacts.model.RecentContactResponse

fun List<RecentContactResponse>.mapList(): List<RecentContact> {
    val result = mutableListOf<RecentContact>()
    forEach {
        result.add(it.mapItem())
    }
    return result
}

/**
 * Copies field for field.
 */
fun RecentContactResponse.mapItem(): RecentContact {
   return RecentContact(
        isMe = isMe,
        displayName = displayName,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        countryCode = countryCode,
        avatarURI = avatarURI
    )
}
