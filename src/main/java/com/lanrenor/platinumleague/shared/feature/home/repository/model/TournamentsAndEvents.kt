/*
 * Parcels a list of sections and an optional previous-competitions URL. Sections are written as a
 * count followed by each section's own data. The URL goes through writeParcelable, which records
 * its class so readParcelable can rebuild it or give back null.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl

data class TournamentsAndEvents(
    val sections: List<Section>,
    val viewPreviousCompetitionsUrl: TournamentListUrl?
) : Parcelable {

    /**
     * True exactly when a URL is present. It is derived, so it is never parcelled itself.
     */
    val hasViewPreviousCompetitionsUrl: Boolean
        get() = viewPreviousCompetitionsUrl != null

    private class TournamentsAndEventsParcelCreator : Parcelable.Creator<TournamentsAndEvents> {

        override fun createFromParcel(parcel: Parcel): TournamentsAndEvents =

            with(parcel) {
                // Sections are rebuilt with the creator that parcelableCreator finds for Section.
                // The URL is then read with this class's loader, mirroring the write order.
                TournamentsAndEvents(
                    List(readInt()) { parcelableCreator<Section>().createFromParcel(this) },
                    readParcelable(TournamentsAndEvents::class.java.classLoader)
                )
            }

        override fun newArray(size: Int): Array<TournamentsAndEvents?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TournamentsAndEvents> = TournamentsAndEventsParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(sections.size)
            sections.forEach { it.writeToParcel(parcel, flags) }
            writeParcelable(viewPreviousCompetitionsUrl, flags)
        }
    }
}
