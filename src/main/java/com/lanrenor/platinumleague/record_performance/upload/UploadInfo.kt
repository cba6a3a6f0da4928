/*
 * Holds the state of one upload: the ids it belongs to, byte counts, a start time in epoch
 * milliseconds and a retry count. Progress, elapsed time and rate are derived from these on each
 * call, using the current clock. The Parcelable support is written by hand: writeToParcel and
 * CREATOR must read and write the fields in one fixed order.
 */
package com.lanrenor.platinumleague.record_performance.upload

import android.os.Parcel
import android.os.Parcelable
import time.ElapsedTime
import java.util.Date

data class UploadInfo(
    val tournamentId: String,
    val eventId: String,
    val contestantSlotId: String,
    private val startTime: Long = 0L,
    val uploadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    private val numberOfRetries: Int = 0,
    private val uploadUrl: String,
) : Parcelable {

    fun getElapsedTime(): ElapsedTime {
        val currentTime = Date().time
        // Whole seconds since startTime, split into minutes and seconds. A start 125,000 ms ago
        // gives 125 s, which is 2 minutes and 5 seconds.
        val timeDiff = ((currentTime - startTime) / 1000).toInt()
        val minutes = timeDiff / 60
        val seconds = timeDiff - minutes * 60
        return ElapsedTime(minutes, seconds)
    }

    fun getProgressPercent(): Int {
        // Multiplying by 100 before the Long division keeps the result from truncating to 0: 512
        // of 2048 bytes gives 51200 / 2048 = 25. Zero total bytes returns 0 instead of dividing by
        // zero.
        return if (totalBytes == 0L) 0 else (100 * uploadedBytes / totalBytes).toInt()
    }

    fun getUploadRate(): UploadRate {
        val elapsedMinutes = getElapsedTime().minutes
        // The result is in kilobits per second. After 120 s with 600,000 bytes sent: 600000 / 1000
        // * 8 / 120 = 40. Because of the one-minute check, the divisor is at least 60 seconds.
        val rate: Double =
            if (elapsedMinutes < 1) {
                // fixed estimate while less than a minute has passed
                102.4
            } else {
                // also convert bytes to kilobits
                uploadedBytes.toDouble() / 1000 * 8 / ((Date().time - startTime) / 1000)
            }

        // The value is rescaled to a readable unit and truncated: 0.5 becomes 500 bit/s, 40.7
        // becomes 40 kbit/s and 2500 becomes 2 Mbit/s.
        return when {
            rate < 1.0 -> UploadRate((rate * 1000).toInt(), UploadRate.UploadRateUnit.BitPerSecond)
            rate >= 1000 -> UploadRate((rate / 1000).toInt(), UploadRate.UploadRateUnit.MegabitPerSecond)
            else -> UploadRate(rate.toInt(), UploadRate.UploadRateUnit.KilobitPerSecond)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel exactly; changing either
     * side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tournamentId)
        out.writeString(eventId)
        out.writeString(contestantSlotId)
        out.writeLong(startTime)
        out.writeLong(uploadedBytes)
        out.writeLong(totalBytes)
        out.writeInt(numberOfRetries)
        out.writeString(uploadUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadInfo> = object : Parcelable.Creator<UploadInfo> {
            override fun createFromParcel(parcel: Parcel): UploadInfo {
                // The !! calls rely on the strings having been written non-null, which holds for
                // parcels written by writeToParcel because these fields are non-null.
                return UploadInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UploadInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
