/*
 * Lists the kinds of profile update and makes them Parcelable by writing each constant's name and
 * reading it back with valueOf.
 */
package com.lanrenor.platinumleague.updateprofile

import android.os.Parcel
import android.os.Parcelable

enum class UpdateProfileAction
: Parcelable {
    AddAdmin,
    AddJudge,
    AddContestant,
    EditContestant,
    EditMyContestant,
    AddTeamMember,
    AddRecorder;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<UpdateProfileAction> {
        override fun createFromParcel(parcel: Parcel): UpdateProfileAction {
            val string = parcel.readString()
            // A null or unknown name throws here, so renaming a constant stops previously written
            // parcels from being read.
            return valueOf(string!!)
        }

        override fun newArray(size: Int): Array<UpdateProfileAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateProfileAction> = ParcelCreator()
    }
}
