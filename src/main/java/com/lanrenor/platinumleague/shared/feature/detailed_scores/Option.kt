/*
 * Holds a named option with an optional label, a map from integer keys to strings and an optional
 * integer default, and makes it Parcelable by hand. writeToParcel and createFromParcel must handle
 * the fields in the same order: name, label, map size, each key/value pair, then a presence flag
 * and the default. equals and hashCode both use all four fields.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val name: String,
    val label: String?,
    val values: HashMap<Int, String>,
    val default: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        // The count goes first so the reader knows how many key/value pairs follow; an empty map
        // writes only 0.
        parcel.writeInt(values.size)
        values.forEach { (key, value) ->
            parcel.writeInt(key)
            parcel.writeString(value)
        }

        // A 0/1 flag comes before the value because writeInt cannot carry null; for example
        // default = 5 writes 1 then 5, while default = null writes only 0.
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(default)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (name != other.name) return false
        if (label != other.label) return false
        if (values != other.values) return false
        if (default != other.default) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + values.hashCode()
        result = 31 * result + (default?.hashCode() ?: 0)
        return result
    }
    companion object CREATOR : Parcelable.Creator<Option> {

        // Values are stored as read, including null strings.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(
                name = parcel.readString()!!,
                label = parcel.readString(),
                values = parcel.readInt().let { size ->
                    HashMap<Int, String>(size).apply {
                        repeat(size) {
                            (this as MutableMap<Int, String?>)[parcel.readInt()] = parcel.readString()
                        }
                    }
                },
                default = run {
                    // Reads the flag written by writeToParcel and reads the value only when the
                    // flag is nonzero.
                    if (parcel.readInt() != 0) parcel.readInt() else null
                }
            )
        }

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
