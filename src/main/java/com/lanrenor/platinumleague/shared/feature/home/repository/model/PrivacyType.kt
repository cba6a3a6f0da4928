/*
 * Makes the privacy enum Parcelable by writing each constant's name as a string and rebuilding the
 * constant through the static CREATOR.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable

enum class PrivacyType : Parcelable {
    Private,
    Public,
    Unknown;

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Renaming a constant breaks reading parcels that still hold the old name.
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PrivacyTypeCreator : Parcelable.Creator<PrivacyType> {
        override fun createFromParcel(source: Parcel): PrivacyType {
            // valueOf throws on a name that no constant has, and !! throws on a null string.
            return PrivacyType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PrivacyType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyType> = PrivacyTypeCreator()
    }
}
