/*
 * Carries a nullable tournament list filter as navigation arguments and stores it in a Bundle
 * under the key "filter". toBundle picks the Bundle method through a runtime check on whether the
 * filter type is Parcelable or Serializable, and fromBundle reads the value back. Both methods
 * throw UnsupportedOperationException when the type is neither.
 */
package app.tournamentlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import java.io.Serializable

data class TournamentListFilterPickerBottomSheetArgs(
	val filter: TournamentListFilter?
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		// Parcelable is checked before Serializable, so a type implementing both is stored as a
		// parcelable, and a null filter is still written under the key.
		if (Parcelable::class.java.isAssignableFrom(TournamentListFilter::class.java)) {
			result.putParcelable("filter", this.filter as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(TournamentListFilter::class.java)) {
			result.putSerializable("filter", this.filter as Serializable?)
		} else {
			throw UnsupportedOperationException(TournamentListFilter::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): TournamentListFilterPickerBottomSheetArgs {
			// Sets the class loader before reading, so the filter's class can be resolved when the
			// Bundle is unparcelled.
			bundle.classLoader = TournamentListFilterPickerBottomSheetArgs::class.java.classLoader
			val __filter : TournamentListFilter?
			if (bundle.containsKey("filter")) {
				if (Parcelable::class.java.isAssignableFrom(TournamentListFilter::class.java) ||
						Serializable::class.java.isAssignableFrom(TournamentListFilter::class.java)) {
					__filter = bundle.get("filter") as TournamentListFilter?
				} else {
					throw UnsupportedOperationException(TournamentListFilter::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				// The key must be present even when the filter is null, because only a missing key
				// fails here.
				throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
			}
			return TournamentListFilterPickerBottomSheetArgs(__filter)
		}
	}
}
