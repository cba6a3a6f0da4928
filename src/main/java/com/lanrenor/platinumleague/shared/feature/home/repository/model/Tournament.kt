/*
 * Moves a tournament summary through an Android Parcel by writing its fields in a fixed order and
 * reading them back by position through the private creator exposed as CREATOR. Privacy, role and
 * date-time values are delegated to their own writeToParcel and creator. Adding or reordering a
 * field therefore means changing writeToParcel and createFromParcel together.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable

data class Tournament(
    val id: String,
    val title: String,
    val image: String?,
    val defaultEventId: String?,
    val numberOfEvents: Int,
    val privacy: PrivacyType,
    val audienceCode: String?,
    val userRoles: List<UserRole>,
    val startDateTime: TournamentDateTime?,
    val endDateTime: TournamentDateTime?
) : Parcelable {

    private class TournamentParcelCreator : Parcelable.Creator<Tournament> {

        override fun createFromParcel(parcel: Parcel): Tournament =

            with(parcel) {
                // Arguments follow the write order. Id and title are asserted non-null, so a null
                // in either makes reading throw. The role list reads its count first, for example
                // 2 followed by two role records.
                Tournament(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readInt(),
                    PrivacyType.CREATOR.createFromParcel(parcel),
                    readString(),
                    List(readInt()) { UserRole.CREATOR.createFromParcel(parcel) },
                    // a 0 marker means the date-time was not written
                    when (readInt()) {
                        0 -> null
                        else -> TournamentDateTime.CREATOR.createFromParcel(parcel)
                    },
                    when (readInt()) {
                        0 -> null
                        else -> TournamentDateTime.CREATOR.createFromParcel(parcel)
                    }
                )
            }

        override fun newArray(size: Int): Array<Tournament?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tournament> = TournamentParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(image)
            writeString(defaultEventId)
            writeInt(numberOfEvents)
            privacy.writeToParcel(parcel, flags)
            writeString(audienceCode)
            // The count goes first so the reader knows how many role records follow.
            writeInt(userRoles.size)
            userRoles.forEach { it.writeToParcel(parcel, flags) }
            // Each nullable date-time is written as a 1 followed by its data, or as a lone 0 when
            // absent.
            when (startDateTime) {
                null -> writeInt(0)
                else -> with(writeInt(1)) { startDateTime.writeToParcel(parcel, flags) }
            }
            when (endDateTime) {
                null -> writeInt(0)
                else -> with(writeInt(1)) { endDateTime.writeToParcel(parcel, flags) }
            }
        }
    }
}
