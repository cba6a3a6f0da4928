/*
 * Holds one contact and its phone numbers, and flattens them into an Android Parcel so they can
 * travel between components. writeToParcel and CREATOR.createFromParcel work as a pair and must
 * handle the same fields in the same order, because a Parcel carries no field names. Booleans go
 * as 1/0 ints, the phone list is prefixed by its size, and the optional country is prefixed by a
 * presence flag.
 */
package com.lanrenor.platinumleague.shared.feature.contacts.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

data class ContactInfo(
    val id: String,
    val isMe: Boolean,
    val displayName: String,
    val phoneNumbers: List<PhoneNumber>,
    val photo: String,
    val isRecent: Boolean,
    val country: Country?,
    val firstName: String,
    val lastName: String,
    val isSelected: Boolean
) : Parcelable {

    data class PhoneNumber(
        val label: String,
        val number: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(label)
            parcel.writeString(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up this companion reflectively as the static CREATOR field, so the
         * compiler sees no use of it.
         */
        @Suppress("unused")
        companion object CREATOR : Parcelable.Creator<PhoneNumber> {
            override fun createFromParcel(parcel: Parcel): PhoneNumber {
                // Reads label then number, the order writeToParcel uses; the non-null assertions
                // throw if either slot holds null, which writeToParcel does not write because both
                // fields are non-null.
                return PhoneNumber(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PhoneNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isMe) 1 else 0)
        parcel.writeString(displayName)
        // The count tells createFromParcel how many entries follow: with two numbers the stream
        // holds 2, then the first entry's label and number, then the second entry's.
        parcel.writeInt(phoneNumbers.size)
        phoneNumbers.forEach { phoneNumber ->
            phoneNumber.writeToParcel(parcel, i)
        }
        parcel.writeString(photo)
        parcel.writeInt(if (isRecent) 1 else 0)
        // A 1 flag comes before the country's own fields and a 0 stands alone, so the reader can
        // tell an absent country from one whose data follows.
        if (country != null) {
            parcel.writeInt(1)
            country.writeToParcel(parcel, i)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            val id = parcel.readString()!!
            val isMe = parcel.readInt() != 0
            val displayName = parcel.readString()!!
            val phoneNumberCount = parcel.readInt()
            val phoneNumbers = ArrayList<PhoneNumber>(phoneNumberCount)
            repeat(phoneNumberCount) {
                phoneNumbers.add(PhoneNumber.CREATOR.createFromParcel(parcel))
            }
            val photo = parcel.readString()!!
            val isRecent = parcel.readInt() != 0
            // Country.CREATOR must consume exactly what Country.writeToParcel wrote, or firstName
            // and every later field is read from the wrong position.
            val country = if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel)
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            val isSelected = parcel.readInt() != 0
            return ContactInfo(
                id,
                isMe,
                displayName,
                phoneNumbers,
                photo,
                isRecent,
                country,
                firstName,
                lastName,
                isSelected
            )
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
