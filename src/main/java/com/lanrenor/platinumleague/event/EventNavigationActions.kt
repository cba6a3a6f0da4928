/*
 * Builds the NavDirections that move between event screens. Each private data class pairs a fixed
 * action id from R.id with a Bundle of string arguments, and callers get instances only through
 * the companion factories. The navigation component reads actionId to pick the destination and
 * arguments to fill it. The argument keys are plain string literals that must match the names the
 * destination reads.
 */
package com.lanrenor.platinumleague.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

/**
 * Navigation actions for Event fragments.
 */
abstract class EventNavigationActions {

    /**
     * Navigate to Judge/Jury screen.
     */
    private data class OpenMelviRio(
        val eventId: String,
        val tournamentId: String,
        val scrollToApparatusId: String?
    ) : NavDirections {
        /**
         * Fixed per action class and outside the constructor, so two instances compare equal on
         * their constructor values alone.
         */
        override val actionId: Int = R.id.openMelviRio

        /**
         * A custom getter, so each read builds a new Bundle from the current properties. A null
         * scrollToApparatusId is still written under its key, so the key is present with no value
         * rather than missing.
         */
        override val arguments: Bundle get() {
            val arguments = Bundle()
            arguments.putString("eventId", eventId)
            arguments.putString("scrollToApparatusId", scrollToApparatusId)
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }
    }

    /**
     * Navigate to Schedule screen.
     */
    private data class OpenSchedule(
        val tournamentId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openSchedule

        override val arguments: Bundle get() {
            val arguments = Bundle()
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }
    }

    /**
     * Navigate to Performance Single screen.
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
         * Five keys are written. userId and apparatusName may be null, while the three ids come
         * from non-null parameters.
         */
        override val arguments: Bundle get() {
            val arguments = Bundle()
            arguments.putString("contestantSlotId", contestantSlotId)
            arguments.putString("tournamentId", tournamentId)
            arguments.putString("eventId", eventId)
            arguments.putString("userId", userId)
            arguments.putString("apparatusName", apparatusName)
            return arguments
        }
    }
    /**
     * Navigate to Search Contestants screen.
     */
    private data class OpenQuaneBex(
        val tournamentId: String
    ) : NavDirections {
        override val actionId: Int = R.id.openQuaneBex

        override val arguments: Bundle get() {
            val arguments = Bundle()
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }
    }
    /**
     * Factories return only the NavDirections type and keep the data classes private. Two actions built with
     * equal arguments compare equal.
     */
    companion object {
        fun openMelviRio(
            eventId: String,
            tournamentId: String,
            scrollToApparatusId: String?
        ): NavDirections = OpenMelviRio(eventId, tournamentId, scrollToApparatusId)

        fun openSchedule(tournamentId: String?): NavDirections =
            OpenSchedule(tournamentId)

        /**
         * Named arguments stop the three leading String ids from being swapped, since the compiler
         * would accept them in any order.
         */
        fun openPerformanceSingle(
            contestantSlotId: String,
            tournamentId: String,
            eventId: String,
            userId: String?,
            apparatusName: String?
        ): NavDirections = OpenPerformanceSingle(
            contestantSlotId = contestantSlotId,
            tournamentId = tournamentId,
            eventId = eventId,
            userId = userId,
            apparatusName = apparatusName
        )

        fun openQuaneBex(
            tournamentId: String
        ): NavDirections = OpenQuaneBex(tournamentId)
    }
}
