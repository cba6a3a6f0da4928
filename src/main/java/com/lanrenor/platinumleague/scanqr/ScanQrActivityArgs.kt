/*
 * Converts a single required Role argument between a Bundle and a typed object, with both
 * directions using the key "role". toBundle stores the role as Parcelable if Role implements it,
 * otherwise as Serializable. fromBundle reads the role back under the same key and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.lanrenor.platinumleague.scanqr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.model.enums.Role
import java.io.Serializable

data class ScanQrActivityArgs(
  val role: Role
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Role implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Role::class.java)) {
      result.putParcelable("role", this.role as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Role::class.java)) {
      result.putSerializable("role", this.role as Serializable)
    } else {
      throw UnsupportedOperationException(Role::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanQrActivityArgs {
      // Setting the class loader lets the Bundle resolve this app's classes when it unparcels the
      // stored value.
      bundle.classLoader = ScanQrActivityArgs::class.java.classLoader
      val __role : Role?
      if (bundle.containsKey("role")) {
        if (Parcelable::class.java.isAssignableFrom(Role::class.java) ||
            Serializable::class.java.isAssignableFrom(Role::class.java)) {
          __role = bundle.get("role") as Role?
        } else {
          throw UnsupportedOperationException(Role::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key whose value is null is rejected just like a missing key.
        if (__role == null) {
          throw IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue")
      }
      return ScanQrActivityArgs(__role)
    }
  }
}
