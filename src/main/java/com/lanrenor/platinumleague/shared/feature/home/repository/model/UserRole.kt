/*
 * Parcels a role name and its color as two strings, written and read in that order.
 */
package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.os.Parcel
import android.os.Parcelable

data class UserRole(val role: String, val color: String) : Parcelable {

    private class UserRoleParcelCreator : Parcelable.Creator<UserRole> {

        /**
         * Both strings are asserted non-null, so a parcel carrying null for either makes reading
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): UserRole =
            with(parcel) { UserRole(readString()!!, readString()!!) }

        override fun newArray(size: Int): Array<UserRole?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserRole> = UserRoleParcelCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match the creator: role first, then color.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(role)
            writeString(color)
        }
    }
}
