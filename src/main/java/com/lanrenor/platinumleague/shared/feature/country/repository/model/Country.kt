/*
 * Country is a Parcelable value type made of five strings, shown as flag plus name and dialled
 * with a "+" in front of phoneCode. writeToParcel and CountryCreator pass the five fields through
 * a Parcel in one fixed order. equals and hashCode use the same five fields, so two instances with
 * identical strings are interchangeable.
 */
package com.lanrenor.platinumleague.shared.feature.country.repository.model

import android.os.Parcel
import android.os.Parcelable

class Country(val uuid: String, val code: String, val flag: String, val name: String, val phoneCode: String) :
    Parcelable {

    /**
     * Computed on each read by putting "+" before phoneCode, so a phoneCode of "44" gives "+44".
     */
    val dialingCode: String
        get() = "+$phoneCode"

    override fun toString(): String {
        return "$flag $name"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All five fields must match, in the same set that hashCode combines, so equal countries
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (uuid != other.uuid) return false
        if (code != other.code) return false
        if (flag != other.flag) return false
        if (name != other.name) return false
        return phoneCode == other.phoneCode
    }

    override fun hashCode(): Int {
        // The multiply-by-31 chain folds each field's hash in turn, so any field change usually
        // changes the result.
        var result = uuid.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + flag.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phoneCode.hashCode()
        return result
    }

    /**
     * The write order here must match the read order in createFromParcel, or fields would come
     * back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(code)
        out.writeString(flag)
        out.writeString(name)
        out.writeString(phoneCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }

    class CountryCreator : Parcelable.Creator<Country> {

        /**
         * Reads the five strings back in the order they were written; !! throws if a null string
         * is read.
         */
        override fun createFromParcel(parcel: Parcel) = Country(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(i: Int): Array<Country?> {
            return arrayOfNulls(i)
        }
    }
}
