package app.flag

import android.os.Parcel
import kotlinx.datetime.LocalTime
import kotlinx.parcelize.Parceler

/** Parcels an optional time as its ISO text (null stays null). */
object TimeParcelSerializer : Parceler<LocalTime?> {
    override fun create(parcel: Parcel): LocalTime? = parcel.readString()?.let(LocalTime::parse)
    override fun LocalTime?.write(parcel: Parcel, flags: Int) = parcel.writeString(this?.toString())
}
