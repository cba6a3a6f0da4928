/*
 * Parcels a date with an optional time by handing each part to its serializer, date first and time
 * second. The creator reads them back in that same order, so the two sides must stay in step.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable

import app.flag.DateParcelSerializer
import app.flag.TimeParcelSerializer

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class TournamentDateTime(val date: LocalDate, val time: LocalTime?) : Parcelable {

    private class TournamentDateTimeParcelCreator : Parcelable.Creator<TournamentDateTime> {

        override fun createFromParcel(parcel: Parcel): TournamentDateTime =
            TournamentDateTime(DateParcelSerializer.create(parcel), TimeParcelSerializer.create(parcel))

        override fun newArray(size: Int): Array<TournamentDateTime?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentDateTime> = TournamentDateTimeParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(DateParcelSerializer) { date.write(parcel, flags) }
        // The time is passed even when null, so TimeParcelSerializer's write must accept a
        // nullable value.
        with(TimeParcelSerializer) { time.write(parcel, flags) }
    }
}
