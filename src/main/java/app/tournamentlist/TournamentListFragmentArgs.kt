/*
 * Carries a nullable tournament list URL and filter as navigation arguments and packs each into a
 * Bundle under its own key, "url" and "filter". toBundle and fromBundle handle the two values in
 * the same order, choosing Parcelable or Serializable storage through a runtime check on each
 * declared type. A type that is neither makes both methods throw UnsupportedOperationException,
 * and fromBundle requires both keys to exist.
 */
package app.tournamentlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import java.io.Serializable

data class TournamentListFragmentArgs(
	val url: TournamentListUrl?,
	val filter: TournamentListFilter?
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		// Parcelable wins over Serializable when a type implements both, and a null url is still
		// written, so the key exists for fromBundle.
		if (Parcelable::class.java.isAssignableFrom(TournamentListUrl::class.java)) {
			result.putParcelable("url", this.url as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(TournamentListUrl::class.java)) {
			result.putSerializable("url", this.url as Serializable?)
		} else {
			throw UnsupportedOperationException(TournamentListUrl::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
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
		fun fromBundle(bundle: Bundle): TournamentListFragmentArgs {
			// Assigned before any read, so unparcelling can resolve the app's classes for both url
			// and filter.
			bundle.classLoader = TournamentListFragmentArgs::class.java.classLoader
			val __url : TournamentListUrl?
			if (bundle.containsKey("url")) {
				if (Parcelable::class.java.isAssignableFrom(TournamentListUrl::class.java) ||
						Serializable::class.java.isAssignableFrom(TournamentListUrl::class.java)) {
					// bundle.get returns the stored object untyped, so a stored null becomes a
					// null url rather than an error.
					__url = bundle.get("url") as TournamentListUrl?
				} else {
					throw UnsupportedOperationException(TournamentListUrl::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				// A missing key is treated differently from a null value, since only absence
				// throws, and because url is read first, a Bundle missing both keys reports url.
				throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
			}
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
				throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
			}
			return TournamentListFragmentArgs(__url, __filter)
		}
	}
}
