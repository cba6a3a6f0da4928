/*
 * Carries the arguments of the contacts list screen between a navigation bundle and a typed value.
 * fromBundle reads four optional entries, falling back to their defaults, and then requires a
 * non-null action. toBundle writes every field back, so passing its result to fromBundle gives an
 * equal object.
 */
package app.contacts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import java.io.Serializable

/**
 * Only action is required; the three ids default to null, and addToEntireTournament defaults to
 * false when its key is absent.
 */
data class ContactsListFragmentArgs(
    val action: ContactsListAction,
    val tournamentId: String?,
    val trackId: String?,
    val judgeRole: String?,
    val addToEntireTournament: Boolean = false
) : NavArgs {

    companion object ContactsListFragmentArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsListFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own action type when it
            // is read further down.
            bundle.classLoader = ContactsListFragmentArgs::class.java.classLoader
            val tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                tournamentId = bundle.getString("tournamentId")
            } else {
                tournamentId = null
            }
            val trackId: String?
            if (bundle.containsKey("trackId")) {
                trackId = bundle.getString("trackId")
            } else {
                trackId = null
            }
            val judgeRole: String?
            if (bundle.containsKey("judgeRole")) {
                judgeRole = bundle.getString("judgeRole")
            } else {
                judgeRole = null
            }
            val addToEntireTournament: Boolean
            // A present key is read as a boolean; an absent one falls back to false, which matches
            // the constructor default.
            if (bundle.containsKey("addToEntireTournament")) {
                addToEntireTournament = bundle.getBoolean("addToEntireTournament")
            } else {
                addToEntireTournament = false
            }
            if (!bundle.containsKey("action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            // Enum types also pass this check, because every Kotlin enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ContactsListAction::class.java) &&
                !Serializable::class.java.isAssignableFrom(ContactsListAction::class.java)) {
                throw UnsupportedOperationException(
                    ContactsListAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            @Suppress("UNCHECKED_CAST")
            val action = bundle.get("action") as ContactsListAction?
            if (action == null) {
                throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            }
            return ContactsListFragmentArgs(
                action,
                tournamentId,
                trackId,
                judgeRole,
                addToEntireTournament
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Null ids are still written. fromBundle then finds the key present and reads it back as
        // null, so the round trip keeps the null.
        result.putString("tournamentId", this.tournamentId)
        result.putString("trackId", this.trackId)
        result.putString("judgeRole", this.judgeRole)
        result.putBoolean("addToEntireTournament", this.addToEntireTournament)
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ContactsListAction::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactsListAction::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(
                ContactsListAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
