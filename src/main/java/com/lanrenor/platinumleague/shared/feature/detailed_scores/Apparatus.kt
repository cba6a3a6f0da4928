/*
 * Holds one apparatus row's display, permission and reorder fields and lets it pass between
 * Android components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both together.
 * Booleans travel as 1 or 0 ints, and the nullable options list is preceded by a presence flag and
 * a size.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import android.os.Parcel
import android.os.Parcelable

data class Apparatus(
    val id: String,
    val name: String,
    val iconUri: String? = null,
    val isOrderingVisible: Boolean = false,
    val options: List<Option>? = null,
    val eventName: String? = null,
    val eventId: String? = null,
    val canIxviRelJury: Boolean = false,
    val canExpand: Boolean = false,
    val isExpanded: Boolean = false,
    val canEditRank: Boolean = false,
    val canReorder: Boolean = false,
    val reorderScheduleTurnusId: String? = null,
    val reorderScheduleApparatusId: String? = null,
    val reorderScheduleRotationIndex: String? = null,
) : Parcelable {
    /**
     * id and name are non-null properties, so writeToParcel never stores null for them and the !!
     * reads hold for parcels it wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0){
            null
        } else {
            val size = parcel.readInt()
            val array = ArrayList<Option>(size)
            for (index in 0 until size) {
                array.add(Option.CREATOR.createFromParcel(parcel))
            }
            array
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(iconUri)
        parcel.writeInt(if (isOrderingVisible) 1 else 0)
        if(options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                // Each Option is written inline with the same flags, matching the Option.CREATOR
                // reads in the constructor.
                option.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(eventName)
        parcel.writeString(eventId)
        parcel.writeInt(if(canIxviRelJury) 1 else 0)
        parcel.writeInt(if(canExpand) 1 else 0)
        parcel.writeInt(if(isExpanded) 1 else 0)
        parcel.writeInt(if(canEditRank) 1 else 0)
        parcel.writeInt(if(canReorder) 1 else 0)
        parcel.writeString(reorderScheduleTurnusId)
        parcel.writeString(reorderScheduleApparatusId)
        parcel.writeString(reorderScheduleRotationIndex)
    }

    /**
     * Returns 0 because no field needs special marshalling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds the factory through the static field Parcelable types
     * require.
     */
    companion object CREATOR : Parcelable.Creator<Apparatus> {
        override fun createFromParcel(parcel: Parcel): Apparatus {
            return Apparatus(parcel)
        }

        /**
         * Returns a null-filled array for the framework to fill.
         */
        override fun newArray(size: Int): Array<Apparatus?> {
            return arrayOfNulls(size)
        }
    }

}
