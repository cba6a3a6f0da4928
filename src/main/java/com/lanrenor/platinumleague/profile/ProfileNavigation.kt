/*
 * Builds navigation directions for the profile screens. The companion factory returns a plain
 * action for the password screen. For the scanner it returns a private data class that puts the
 * role into the argument bundle under the key "role".
 */
package com.lanrenor.platinumleague.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanrenor.platinumleague.model.enums.Role
import com.elevien.R
import java.io.Serializable

abstract class ProfileNavigation {

    companion object Factory {
        fun openScanQrCode(role: Role): NavDirections = OpenScanQrCodeActivity(role)

        fun openSetPassword(): NavDirections = ActionOnlyNavDirections(R.id.openSetPassword)
    }

    /**
     * Being a data class, two instances with the same role compare equal and share a hash code.
     */
    private data class OpenScanQrCodeActivity(val role: Role) :
        NavDirections {

        override val actionId: Int
            get() = R.id.openScanQrCodeActivity

        // Role is stored as Parcelable when possible, otherwise as Serializable
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the Role class, not the instance, so the branch is fixed
                // for every call; if Role is an enum it takes the Serializable branch, since every
                // JVM enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(Role::class.java)) {
                    result.putParcelable("role", role as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Role::class.java)) {
                    result.putSerializable("role", role as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Role::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
