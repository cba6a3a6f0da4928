/*
 * Builds the navigation action that opens the judging activity and carries an apparatus id and a
 * tournament id to it. The companion factory hides the private implementation, whose arguments
 * Bundle holds both ids as strings, and whose equality, hash and text form all depend on the two
 * ids only.
 */
package com.lanrenor.platinumleague.judging.judginglist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

/**
 * Navigation directions for opening the judging activity.
 */
abstract class JudgingNavigation {

    companion object {

        /**
         * Callers see only the NavDirections interface, so the concrete action class stays private
         * to this type.
         */
        fun openJudgingActivity(apparatusId: String, tournamentId: String): NavDirections {
            return OpenJudgingActivityAction(apparatusId, tournamentId)
        }
    }

    private class OpenJudgingActivityAction(
        private val apparatusId: String,
        private val tournamentId: String
    ) : NavDirections {
        override val actionId: Int = R.id.openJudgingActivity

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, and the receiving side must look up these
                // same two keys.
                val bundle = Bundle()
                bundle.putString("apparatusId", apparatusId)
                bundle.putString("tournamentId", tournamentId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenJudgingActivityAction) return false

            if (this.apparatusId != other.apparatusId) return false
            if (this.tournamentId != other.tournamentId) return false

            return true
        }

        /**
         * Mixes both ids with the usual factor of 31, so two actions that are equal under equals
         * also get the same hash.
         */
        override fun hashCode(): Int {
            var result = apparatusId.hashCode()
            result = 31 * result + tournamentId.hashCode()
            return result
        }

        override fun toString() =
            "OpenJudgingActivity(" +
                    "apparatusId=$apparatusId, " +
                    "tournamentId=$tournamentId" +
                    ")"

    }
}
