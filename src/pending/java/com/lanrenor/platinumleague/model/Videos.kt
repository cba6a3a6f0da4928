/*
 * Parcelable wrapper for a list of Video objects. writeToParcel writes the count and then lets
 * each Video write itself; the creator reads the count and rebuilds that many Videos through
 * Video.CREATOR in the same order.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcel
import android.os.Parcelable

data class Videos(val videos: List<Video>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many Video records to read; for example,
        // three videos write 3 followed by three Video records.
        out.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Videos> = object : Parcelable.Creator<Videos> {
            override fun createFromParcel(parcel: Parcel): Videos {
                val size = parcel.readInt()
                val videos = mutableListOf<Video>()
                repeat(size) {
                    // Each call reads one Video's data from the parcel's current position, so the
                    // order must match the write loop.
                    videos.add(Video.CREATOR.createFromParcel(parcel))
                }

                return Videos(videos)
            }

            override fun newArray(size: Int): Array<Videos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
