/*
 * Moves the update-profile screen's arguments between a Bundle or a SavedStateHandle and a typed
 * data class. toBundle writes each property under a key equal to its name, and fromBundle and
 * fromSavedStateHandle read those same keys back, so the key strings must match across all three
 * methods. profileAction is the only required argument: reading throws IllegalArgumentException
 * when its key is absent or holds null. Every other argument falls back to null, or to false for
 * addToEntireTournament, when its key is missing.
 */
package com.lanrenor.platinumleague.updateprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import java.io.Serializable

/**
 * Because prefillContacts is an Array, the data-class equals and hashCode compare it by identity,
 * so two instances holding equal but distinct contact arrays are not equal.
 */
data class UpdateProfileFragmentArgs(
    val profileAction: UpdateProfileAction,
    val eventId: String? = null,
    val tournamentId: String? = null,
    val trackId: String? = null,
    val teamId: String? = null,
    val judgeRole: String? = null,
    val prefillContacts: Array<SelectedContactInfo>? = null,
    val addToEntireTournament: Boolean = false
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The interface check runs on the class at runtime. Parcelable is tested first, so a type
        // implementing both interfaces is stored as Parcelable. The throw is reached only when
        // UpdateProfileAction implements neither.
        if (Parcelable::class.java.isAssignableFrom(UpdateProfileAction::class.java)) {
            result.putParcelable("profileAction", this.profileAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpdateProfileAction::class.java)) {
            result.putSerializable("profileAction", this.profileAction as Serializable)
        } else {
            throw UnsupportedOperationException(UpdateProfileAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when the value is null, so fromBundle later finds the key
        // present and reads back null, the same result as an absent key.
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        result.putString("trackId", this.trackId)
        result.putString("teamId", this.teamId)
        result.putString("judgeRole", this.judgeRole)
        // A null array is also stored under its key, and fromBundle turns it back into null
        // through the safe calls on the read side.
        result.putParcelableArray("prefillContacts", this.prefillContacts)
        result.putBoolean("addToEntireTournament", this.addToEntireTournament)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UpdateProfileFragmentArgs {
            // Setting this class's loader before any read lets the Parcelable or Serializable
            // values, the action and the contact array, be rebuilt with the app's own classes.
            bundle.setClassLoader(UpdateProfileFragmentArgs::class.java.getClassLoader())
            val __profileAction : UpdateProfileAction
            if (bundle.containsKey("profileAction")) {
                if (Parcelable::class.java.isAssignableFrom(UpdateProfileAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpdateProfileAction::class.java)) {
                    // The cast targets a nullable type, so a stored null reaches the elvis and
                    // raises IllegalArgumentException. A value of some other type fails the cast
                    // with ClassCastException instead.
                    __profileAction = bundle.get("profileAction") as UpdateProfileAction?
                            ?: throw IllegalArgumentException("Argument \"profileAction\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(UpdateProfileAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileAction\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                __eventId = null
            }
            val __tournamentId : String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
            } else {
                __tournamentId = null
            }
            val __trackId : String?
            if (bundle.containsKey("trackId")) {
                __trackId = bundle.getString("trackId")
            } else {
                __trackId = null
            }
            val __teamId : String?
            if (bundle.containsKey("teamId")) {
                __teamId = bundle.getString("teamId")
            } else {
                __teamId = null
            }
            val __judgeRole : String?
            if (bundle.containsKey("judgeRole")) {
                __judgeRole = bundle.getString("judgeRole")
            } else {
                __judgeRole = null
            }
            val __prefillContacts : Array<SelectedContactInfo>?
            if (bundle.containsKey("prefillContacts")) {
                // The array comes back typed as Parcelable, so each element is cast to
                // SelectedContactInfo and copied into a new typed array. An element of any other
                // type throws ClassCastException.
                __prefillContacts = bundle.getParcelableArray("prefillContacts")?.map{ it as SelectedContactInfo }?.toTypedArray()
            } else {
                __prefillContacts = null
            }
            val __addToEntireTournament : Boolean
            if (bundle.containsKey("addToEntireTournament")) {
                // getBoolean returns false when the stored value is null or not a boolean, so a
                // present-but-null key quietly becomes false here.
                __addToEntireTournament = bundle.getBoolean("addToEntireTournament")
            } else {
                __addToEntireTournament = false
            }
            return UpdateProfileFragmentArgs(__profileAction, __eventId, __tournamentId, __trackId,
                    __teamId, __judgeRole, __prefillContacts, __addToEntireTournament)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateProfileFragmentArgs {
            val __profileAction : UpdateProfileAction?
            if (savedStateHandle.contains("profileAction")) {
                if (Parcelable::class.java.isAssignableFrom(UpdateProfileAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpdateProfileAction::class.java)) {
                    // As in fromBundle, a present key holding null is rejected rather than treated
                    // as missing.
                    __profileAction = savedStateHandle.get<UpdateProfileAction?>("profileAction")
                            ?: throw IllegalArgumentException("Argument \"profileAction\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(UpdateProfileAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileAction\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                __eventId = savedStateHandle.get<String?>("eventId")
            } else {
                __eventId = null
            }
            val __tournamentId : String?
            if (savedStateHandle.contains("tournamentId")) {
                __tournamentId = savedStateHandle.get<String?>("tournamentId")
            } else {
                __tournamentId = null
            }
            val __trackId : String?
            if (savedStateHandle.contains("trackId")) {
                __trackId = savedStateHandle.get<String?>("trackId")
            } else {
                __trackId = null
            }
            val __teamId : String?
            if (savedStateHandle.contains("teamId")) {
                __teamId = savedStateHandle.get<String?>("teamId")
            } else {
                __teamId = null
            }
            val __judgeRole : String?
            if (savedStateHandle.contains("judgeRole")) {
                __judgeRole = savedStateHandle.get<String?>("judgeRole")
            } else {
                __judgeRole = null
            }
            val __prefillContacts : Array<SelectedContactInfo>?
            if (savedStateHandle.contains("prefillContacts")) {
                // The handle gives back an array of Parcelable, which is cast element by element
                // into a SelectedContactInfo array, the same as the Bundle path.
                __prefillContacts = savedStateHandle.get<Array<Parcelable>?>("prefillContacts")?.map{ it as SelectedContactInfo }?.toTypedArray()
            } else {
                __prefillContacts = null
            }
            val __addToEntireTournament : Boolean
            if (savedStateHandle.contains("addToEntireTournament")) {
                // Unlike fromBundle, where a null boolean silently becomes false, a key present
                // with a null value here throws. For example, an entry of addToEntireTournament =
                // null fails, while an absent key still yields false.
                __addToEntireTournament = savedStateHandle.get<Boolean?>("addToEntireTournament") ?: throw
                        IllegalArgumentException("Argument \"addToEntireTournament\" of type boolean does not support null values")
            } else {
                __addToEntireTournament = false
            }
            return UpdateProfileFragmentArgs(__profileAction, __eventId, __tournamentId, __trackId,
                    __teamId, __judgeRole, __prefillContacts, __addToEntireTournament)
        }
    }
}
