package app.flag

import android.os.Parcel
import kotlinx.datetime.LocalDate
import kotlinx.parcelize.Parceler

/** Parcels a date as its ISO text. */
object DateParcelSerializer : Parceler<LocalDate> {
    override fun create(parcel: Parcel): LocalDate = LocalDate.parse(parcel.readString()!!)
    override fun LocalDate.write(parcel: Parcel, flags: Int) = parcel.writeString(toString())
}
