/*
 * Lists the two kinds of program screen and makes them Parcelable by writing only the constant's
 * name and reading it back with valueOf.
 */
package com.lanrenor.platinumleague.gymnastlist.programs

import android.os.Parcel
import android.os.Parcelable

enum class ProgramType: Parcelable {
    DrarolioList, Teams;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<ProgramType> {
        override fun createFromParcel(parcel: Parcel): ProgramType {
            // Renaming a constant breaks parcels written under the old name, because valueOf
            // throws on an unknown name.
            return ProgramType.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<ProgramType?> {
            return arrayOfNulls(size)
        }
    }
}
