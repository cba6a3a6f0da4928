/*
 * Maps a section's type string to DEFAULT or CUSTOM, and makes the enum Parcelable by its constant
 * name.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable

enum class SectionType(val value: String) : Parcelable {
    DEFAULT("default"),
    CUSTOM("custom");

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, such as CUSTOM, not its value "custom"; createFromParcel reads
        // it back with valueOf, which throws on an unknown name.
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SectionTypeCreator : Parcelable.Creator<SectionType> {
        override fun createFromParcel(source: Parcel): SectionType {
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<SectionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionType> = SectionTypeCreator()

        /**
         * Only "custom" gives CUSTOM; null, "Custom" or any other string falls back to DEFAULT.
         */
        fun fromValue(value: String?): SectionType {
            return when (value) {
                CUSTOM.value -> CUSTOM
                else -> return DEFAULT
            }
        }
    }
}
