/*
 * Describes how a tournament list is narrowed, either by a named range or by an explicit pair of
 * dates, and carries that choice both in URL query parameters and in Parcels. FilterParser.parse
 * turns a URL's query into a filter, and applyTo writes the same parameters back onto a
 * URLBuilder. The four Predefined objects and Other implement Parcelable by hand, while DateRange
 * uses Parcelize. Each hand-written writeToParcel must write exactly what its Creator reads.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.flow.parseOrNull
import kotlinx.datetime.LocalDate
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.flag.DateParcelSerializer

sealed interface TournamentListFilter : Parcelable {

  /**
   * Appends this filter's query parameters to the given builder, changing it in place, and returns
   * the same builder.
   */
  fun applyTo(urlBuilder: URLBuilder): URLBuilder

  /**
   * With a private constructor, every subclass has to be nested here. range is the value sent as
   * predefinedRange.
   */
  sealed class Predefined private constructor(open val range: String) : TournamentListFilter {

    /**
     * Its Creator returns this same singleton, so an object read from a Parcel is identical to the
     * original.
     */
    object Upcoming : Predefined("upcoming") {
      @JvmField
      val CREATOR = UpcomingCreator()

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A placeholder int is written so UpcomingCreator has one value to read and discard; the
        // other objects below use the same pattern.
        parcel.writeInt(1) // Dummy
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Upcoming) return false
        return true
      }

      override fun hashCode(): Int {
        // A fixed value per object, which keeps it consistent with an equals that checks only the
        // type.
        return 316162649
      }

      override fun toString(): String {
        return "Upcoming"
      }

      class UpcomingCreator : Parcelable.Creator<Upcoming> {
        override fun createFromParcel(p: Parcel): Upcoming {
          p.readInt()
          return Upcoming
        }

        override fun newArray(size: Int): Array<Upcoming?> {
          return arrayOfNulls(size)
        }
      }
    }

    object PastMonth : Predefined("pastMonth") {
      @JvmField
      val CREATOR = PastMonthCreator()

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // Dummy
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastMonth) return false
        return true
      }

      override fun hashCode(): Int {
        return -1579943951
      }

      override fun toString(): String {
        return "PastMonth"
      }

      class PastMonthCreator : Parcelable.Creator<PastMonth> {
        override fun createFromParcel(p: Parcel): PastMonth {
          p.readInt()
          return PastMonth
        }

        override fun newArray(size: Int): Array<PastMonth?> {
          return arrayOfNulls(size)
        }
      }
    }

    object PastSixMonths : Predefined("past6Months") {
      @JvmField
      val CREATOR = PastSixMonthsCreator()

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // Dummy
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastSixMonths) return false
        return true
      }

      override fun hashCode(): Int {
        return -6301082
      }

      override fun toString(): String {
        return "PastSixMonths"
      }

      class PastSixMonthsCreator : Parcelable.Creator<PastSixMonths> {
        override fun createFromParcel(p: Parcel): PastSixMonths {
          p.readInt()
          return PastSixMonths
        }

        override fun newArray(size: Int): Array<PastSixMonths?> {
          return arrayOfNulls(size)
        }
      }
    }

    object PastYear : Predefined("pastYear") {
      @JvmField
      val CREATOR = PastYearCreator()

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // Dummy
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastYear) return false
        return true
      }

      override fun hashCode(): Int {
        return 226476204
      }

      override fun toString(): String {
        return "PastYear"
      }

      class PastYearCreator : Parcelable.Creator<PastYear> {
        override fun createFromParcel(p: Parcel): PastYear {
          p.readInt()
          return PastYear
        }

        override fun newArray(size: Int): Array<PastYear?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Holds any range outside the four known objects; as a data class, it is equal to another
     * Other only when range matches.
     */
    data class Other(override val range: String) : Predefined(range) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(range)
      }

      override fun describeContents(): Int {
        return 0
      }

      class OtherCreator : Parcelable.Creator<Other> {
        /**
         * range is written as a non-null String, so the !! holds as long as the parcel is read in
         * step.
         */
        override fun createFromParcel(p: Parcel): Other = Other(p.readString()!!)

        override fun newArray(size: Int): Array<Other?> {
          return arrayOfNulls(size)
        }
      }

      companion object {
        @JvmField
        val CREATOR = OtherCreator()
      }
    }

    /**
     * Shared by all Predefined values, including Other. Because append adds a value instead of
     * replacing one, applying twice to one builder gives two predefinedRange values.
     */
    override fun applyTo(urlBuilder: URLBuilder): URLBuilder {
      return urlBuilder.apply {
        parameters.append("predefinedRange", range)
      }
    }

    companion object PredefinedLookup {
      /**
       * Other is left out, so find only falls back to it when none of these four match.
       */
      fun getAll(): List<Predefined> =
        listOf(Upcoming, PastMonth, PastSixMonths, PastYear)

      // Unknown range values are kept as Other so they survive a round trip
      fun find(range: String): Predefined = getAll().firstOrNull { it.range == range } ?: Other(range)
    }
  }

  /**
   * TypeParceler makes Parcelize use DateParcelSerializer for both LocalDate fields.
   */
  @Parcelize
  @TypeParceler<LocalDate, DateParcelSerializer>()
  data class DateRange(
    val start: LocalDate,
    val end: LocalDate,
  ) : TournamentListFilter {
    override fun applyTo(urlBuilder: URLBuilder): URLBuilder {
      return urlBuilder.apply {
        // LocalDate.toString gives the ISO-8601 year-month-day form.
        parameters.append("dateFrom", start.toString())
        parameters.append("dateTo", end.toString())
      }
    }
  }

  companion object FilterParser {
    /**
     * For example, predefinedRange=pastYear gives PastYear, predefinedRange=foo gives
     * Other("foo"), and dateFrom alone with no dateTo gives null.
     */
    fun parse(url: Url): TournamentListFilter? {
      val query = url.parameters

      val predefinedRange = query["predefinedRange"]

      val start = query["dateFrom"].parseOrNull()
      val end = query["dateTo"].parseOrNull()

      return when {
        // A non-empty predefinedRange takes priority over any dates; an empty value falls through
        // to the date check.
        !predefinedRange.isNullOrEmpty() -> Predefined.find(predefinedRange)

        // Both dates must parse. The code does not check that start comes before end.
        start != null && end != null -> DateRange(start, end)

        else -> null
      }
    }
  }
}
