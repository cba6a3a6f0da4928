/*
 * Makes a discipline and its apparatus list Parcelable by hand: writeToParcel writes id, iconUri
 * and name, then a count and each Apparatus, and Creator reads them back in that same order, so
 * both sides must change together.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

data class Discipline(
    val id: String,
    val iconUri: String,
    val name: String,
    val apparatuses: MutableList<Apparatus>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(iconUri)
        parcel.writeString(name)
        // Apparatuses are written as a count followed by each element
        parcel.writeInt(apparatuses.size)
        for (apparatus in apparatuses) {
            parcel.writeParcelable(apparatus, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Discipline> {
        override fun createFromParcel(parcel: Parcel): Discipline {
            // Reads must follow the write order exactly, and !! throws if a string comes back
            // null.
            val id = parcel.readString()!!
            val iconUri = parcel.readString()!!
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val apparatuses = ArrayList<Apparatus>(size)
            for (index in 0 until size) {
                // Discipline's class loader is used to resolve Apparatus, and a null element
                // throws.
                apparatuses.add(parcel.readParcelable(Discipline::class.java.classLoader)!!)
            }
            return Discipline(id, iconUri, name, apparatuses)
        }

        override fun newArray(size: Int): Array<Discipline?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discipline> = Creator()
    }
}
