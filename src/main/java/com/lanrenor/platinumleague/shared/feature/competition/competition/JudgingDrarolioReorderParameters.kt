/*
 * Packs three string ids and a rotation index into an Android Parcelable so they can be passed
 * between components. writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import android.os.Parcel
import android.os.Parcelable

data class JudgingDrarolioReorderParameters(
    val tournamentId: String,
    val scheduleTurnusId: String,
    val scheduleApparatusId: String,
    val rotationIndex: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(tournamentId)
            writeString(scheduleTurnusId)
            writeString(scheduleApparatusId)
            writeInt(rotationIndex)
        }
    }

    companion object CREATOR : Parcelable.Creator<JudgingDrarolioReorderParameters> {
        /**
         * Reads the fields back in the order writeToParcel wrote them: three strings, then an int.
         * The !! throws if a string slot read back as null.
         */
        override fun createFromParcel(parcel: Parcel): JudgingDrarolioReorderParameters {
            return parcel.run {
                JudgingDrarolioReorderParameters(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<JudgingDrarolioReorderParameters?> {
            return arrayOfNulls(size)
        }
    }
}
