/*
 * Holds the decimal count, the value range and three permission flags for one scoring input, and
 * moves them through a Parcel. It is embedded inside ScoringForm.InputField, whose reader calls
 * the Parcel constructor in the middle of its own field sequence. The six values must therefore be
 * read in exactly the order they are written.
 */
package com.lanrenor.platinumleague.shared.feature.judging.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ScoringFormConstraints(
    val decimals: Int,
    val maxValue: Double,
    val minValue: Double,
    val isEditable: Boolean,
    val canBeNull: Boolean,
    val canBeDNSOrDNF: Boolean
) : Parcelable {
    /**
     * Reads decimals, then maxValue before minValue, then the three Booleans stored as ints, where
     * any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(decimals)
        out.writeDouble(maxValue)
        out.writeDouble(minValue)
        // Each Boolean is written as 1 or 0, the same encoding the constructor reads back.
        out.writeInt(if(isEditable) 1 else 0)
        out.writeInt(if(canBeNull) 1 else 0)
        out.writeInt(if(canBeDNSOrDNF) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<ScoringFormConstraints> {
        override fun newArray(size: Int): Array<ScoringFormConstraints?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ScoringFormConstraints {
            return ScoringFormConstraints(parcel)
        }
    }
}
