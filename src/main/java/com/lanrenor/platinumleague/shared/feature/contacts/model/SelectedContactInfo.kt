/*
 * Carries the contact picked from the list, with a single phone number and an optional user id, as
 * a Parcelable. Its write and read methods must keep the same field order, and that order differs
 * from ContactInfo's.
 */
package com.lanrenor.platinumleague.shared.feature.contacts.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

data class SelectedContactInfo(
    val id: String,
    val firstName: String,
    val lastName: String,
    val country: Country?,
    val phoneNumber: String,
    val photo: String?,
    val isRecent: Boolean,
    val userId: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        if (country != null) {
            parcel.writeInt(1)
            country.writeToParcel(parcel, i)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(phoneNumber)
        // photo and userId are nullable, and writeString/readString carry null through, so they
        // are read without a non-null assertion; the other strings are asserted non-null on read.
        parcel.writeString(photo)
        parcel.writeInt(if (isRecent) 1 else 0)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<SelectedContactInfo> {
        override fun createFromParcel(parcel: Parcel): SelectedContactInfo {
            return SelectedContactInfo(
                id = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                country = if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                phoneNumber = parcel.readString()!!,
                photo = parcel.readString(),
                isRecent = parcel.readInt() != 0,
                userId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectedContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
