/*
 * Holds one page of tournaments along with the URL that produced it and the URL of the next page,
 * if any, and writes itself into an Android Parcel by hand. writeToParcel and
 * TournamentListCreator.createFromParcel must keep the same order: title, current URL, next URL,
 * tournament count, then each tournament. The filter is read from the current URL, not stored
 * separately.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament

data class TournamentList(
  val customSectionTitle: String?,
  val currentPageUrl: TournamentListUrl,
  val nextPageUrl: TournamentListUrl?,
  val tournaments: List<Tournament>,
) : Parcelable {

  /**
   * This is null whenever the current URL is Custom, because only Default carries a filter.
   */
  val filter: TournamentListFilter?
    get() = (currentPageUrl as? TournamentListUrl.Default)?.filter

  fun hasFilter(): Boolean = filter != null

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(customSectionTitle)
    dest.writeParcelable(currentPageUrl, flags)
    dest.writeParcelable(nextPageUrl, flags)
    // The count comes before the items so the reader knows how many tournaments to read back; an
    // empty list writes just 0.
    dest.writeInt(tournaments.size)
    for (tar in tournaments) {
      tar.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class TournamentListCreator : Parcelable.Creator<TournamentList> {
    override fun createFromParcel(parcel: Parcel): TournamentList {
      val customSectionTitle = parcel.readString()
      // currentPageUrl is never null when written, so this !! fails only if the parcel is out of
      // step with writeToParcel.
      val currentPageUrl =
        parcel.readParcelable<TournamentListUrl>(TournamentList::class.java.classLoader)!!
      val nextPageUrl =
        parcel.readParcelable<TournamentListUrl>(TournamentList::class.java.classLoader)

      val tournaments = mutableListOf<Tournament>()
      // parcel.readInt() is read once, as the end of the range, before any tournament is read,
      // which matches the count written first.
      for (i in 0 until parcel.readInt()) {
        tournaments.add(Tournament.CREATOR.createFromParcel(parcel))
      }

      return TournamentList(
        customSectionTitle = customSectionTitle,
        currentPageUrl = currentPageUrl,
        nextPageUrl = nextPageUrl,
        tournaments = tournaments
      )
    }

    override fun newArray(size: Int): Array<TournamentList?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = TournamentListCreator()
  }
}
