/*
 * Builds navigation actions for the detailed scores screens. Each private data class pairs a
 * resource action ID with an arguments getter that packs its constructor values into a new Bundle,
 * using keys named after its properties. Callers reach these classes only through the companion
 * factories, which return them as NavDirections, so the concrete types stay hidden. Nullable
 * values are written too, which leaves the key present with a null value. The two actions that
 * carry arrays pass them as Parcelable arrays and hash them by content.
 */
package com.lanrenor.platinumleague.detailed_scores

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.elevien.R
import java.util.Arrays

/**
 * Private constructor and private action classes: callers get instances only through the companion
 * factories, typed as NavDirections.
 */
sealed class ScoresDirections private constructor() {
    /**
     * Carries three required IDs plus an optional user ID and apparatus name. Both nullable fields
     * are still written to the bundle when they are null.
     */
    private data class OpenPerformanceSingle(
        val contestantSlotId: String,
        val tournamentId: String,
        val eventId: String,
        val userId: String?,
        val apparatusName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openPerformanceSingle

        /**
         * The getter runs on every access, so each read returns a fresh Bundle that callers may
         * change without affecting this instance.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("contestantSlotId", this.contestantSlotId)
            result.putString("tournamentId", this.tournamentId)
            result.putString("eventId", this.eventId)
            result.putString("userId", this.userId)
            result.putString("apparatusName", this.apparatusName)
            return result
        }
    }

    /**
     * The tournament ID is nullable, so this action can be built without a tournament, and the key
     * then holds null.
     */
    private data class OpenSchedule(
        val tournamentId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openSchedule

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("tournamentId", this.tournamentId)
            return result
        }
    }

    private data class OpenMelviRio(
        val eventId: String,
        val tournamentId: String,
        val scrollToApparatusId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openMelviRio

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("eventId", this.eventId)
            result.putString("scrollToApparatusId", this.scrollToApparatusId)
            result.putString("tournamentId", this.tournamentId)
            return result
        }
    }

    private data class OpenTeamResults(
        val eventId: String
    ) : NavDirections {
        override val actionId: Int = R.id.openTeamResults

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("eventId", this.eventId)
            return result
        }
    }

    private data class OpenEditIndividualRank(
        val apparatusTrackId: String,
        val apparatusName: String,
        val contestantItems: Array<VelteVel.ContestantSlot>
    ) : NavDirections {
        override val actionId: Int = R.id.openEditIndividualRank

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("apparatusTrackId", this.apparatusTrackId)
            result.putString("apparatusName", this.apparatusName)
            // The cast relies on JVM array covariance. It succeeds only when the runtime array's
            // element class implements Parcelable; otherwise it throws ClassCastException before
            // the bundle is returned.
            result.putParcelableArray("contestantItems", this.contestantItems as Array<Parcelable>)
            return result
        }

        /**
         * Hashes the array by its contents through Arrays.hashCode instead of the data-class
         * default, which uses the array's identity. With field hashes a, b and c, the result is
         * 31*(31*a + b) + c.
         */
        override fun hashCode(): Int {
            var result = this.apparatusTrackId.hashCode()
            result = 31 * result + this.apparatusName.hashCode()
            result = 31 * result + Arrays.hashCode(this.contestantItems)
            return result
        }
    }

    private data class OpenEditAllAroundRank(
        val eventId: String,
        val allAroundItems: Array<VelteVel.AllAroundItem>
    ) : NavDirections {
        override val actionId: Int = R.id.openEditAllAroundRank

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("eventId", this.eventId)
            result.putParcelableArray("allAroundItems", this.allAroundItems as Array<Parcelable>)
            return result
        }

        /**
         * Uses the same content-based scheme with two fields: for eventId hash e and array hash x,
         * the result is 31*e + x.
         */
        override fun hashCode(): Int {
            var result = this.eventId.hashCode()
            result = 31 * result + Arrays.hashCode(this.allAroundItems)
            return result
        }
    }

    /**
     * Each factory passes its arguments unchanged to one private action class.
     */
    companion object {
        fun openPerformanceSingle(
            contestantSlotId: String,
            tournamentId: String,
            eventId: String,
            userId: String?,
            apparatusName: String?
        ): NavDirections = OpenPerformanceSingle(contestantSlotId, tournamentId, eventId, userId,
                apparatusName)

        fun openSchedule(tournamentId: String?): NavDirections = OpenSchedule(tournamentId)

        /**
         * scrollToApparatusId defaults to null, so callers may pass only the event and tournament
         * IDs, and the bundle then holds a null scrollToApparatusId.
         */
        fun openMelviRio(
            eventId: String,
            tournamentId: String,
            scrollToApparatusId: String? = null
        ): NavDirections = OpenMelviRio(eventId, tournamentId, scrollToApparatusId)

        fun openTeamResults(eventId: String): NavDirections = OpenTeamResults(eventId)

        fun openEditIndividualRank(
            apparatusTrackId: String,
            apparatusName: String,
            contestantItems: Array<VelteVel.ContestantSlot>
        ): NavDirections = OpenEditIndividualRank(apparatusTrackId, apparatusName, contestantItems)

        fun openEditAllAroundRank(eventId: String,
                allAroundItems: Array<VelteVel.AllAroundItem>): NavDirections =
                OpenEditAllAroundRank(eventId, allAroundItems)
    }
}
