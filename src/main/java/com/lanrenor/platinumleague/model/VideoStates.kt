/*
 * Holds a map from video key to a long value, plus the key of the video now playing, and flattens
 * both into a Parcel so Android can pass or restore them. The creator reads the fields back in
 * exactly the order they were written.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcel
import android.os.Parcelable

data class VideoStates(val videoStates: MutableMap<String, Long> = mutableMapOf(),
                       var currentlyPlayingVideo: String? = null) :
        Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many key/value pairs follow; for example,
        // {"a"=5,"b"=9} writes 2, "a", 5, "b", 9, in the map's iteration order.
        out.writeInt(videoStates.size)
        videoStates.forEach {
            out.writeString(it.key)
            out.writeLong(it.value)
        }

        out.writeString(currentlyPlayingVideo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoStates> = object : Parcelable.Creator<VideoStates> {
            override fun createFromParcel(parcel: Parcel): VideoStates {
                val size = parcel.readInt()
                val videoStates = mutableMapOf<String, Long>()
                repeat(size) {
                    videoStates[parcel.readString()] = parcel.readLong()
                }

                val currentlyPlayingVideo = parcel.readString()
                return VideoStates(videoStates, currentlyPlayingVideo)
            }

            override fun newArray(size: Int): Array<VideoStates?> {
                return arrayOfNulls(size)
            }
        }
    }
}
