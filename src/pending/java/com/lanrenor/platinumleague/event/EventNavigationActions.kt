package com.lanrenor.platinumleague.event

import android.os.Bundle
import app.navigation.j_2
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
    ) : j_2 {
        private val actionId: Int = R.id.openMelviRio

        /**
         * Every key is written even when its value is null, so the Bundle always holds the key,
         * possibly mapped to null.
         */
        override fun c(): Bundle {
            val arguments = Bundle()
            arguments.putString("eventId", eventId)
            arguments.putString("scrollToApparatusId", scrollToApparatusId)
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }

        override fun d(): Int = actionId
    }

    /**
     * Navigate to Schedule screen.
     */
    private data class OpenSchedule(
        val tournamentId: String?
    ) : j_2 {
        private val actionId: Int = R.id.openSchedule

        /**
         * tournamentId may be null here, unlike the other actions, and is then stored as a null
         * entry.
         */
        override fun c(): Bundle {
            val arguments = Bundle()
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }

        override fun d(): Int = actionId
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
    ) : j_2 {
        private val actionId: Int = R.id.openPerformanceSingle

        /**
         * userId and apparatusName may be null; the three other ids are required by the factory
         * signature.
         */
        override fun c(): Bundle {
            val arguments = Bundle()
            arguments.putString("contestantSlotId", contestantSlotId)
            arguments.putString("tournamentId", tournamentId)
            arguments.putString("eventId", eventId)
            arguments.putString("userId", userId)
            arguments.putString("apparatusName", apparatusName)
            return arguments
        }

        override fun d(): Int = actionId
    }
    /**
     * Navigate to Search Contestants screen.
     */
    private data class OpenQuaneBex(
        val tournamentId: String
    ) : j_2 {
        private val actionId: Int = R.id.openQuaneBex

        override fun c(): Bundle {
            val arguments = Bundle()
            arguments.putString("tournamentId", tournamentId)
            return arguments
        }

        override fun d(): Int = actionId
    }
    /**
     * Factories return only the j_2 type and keep the data classes private. Two actions built with
     * equal arguments compare equal.
     */
    companion object {
        fun openMelviRio(
            eventId: String,
            tournamentId: String,
            scrollToApparatusId: String?
        ): j_2 = OpenMelviRio(eventId, tournamentId, scrollToApparatusId)

        fun openSchedule(tournamentId: String?): j_2 =
            OpenSchedule(tournamentId)

        fun openPerformanceSingle(
            contestantSlotId: String,
            tournamentId: String,
            eventId: String,
            userId: String?,
            apparatusName: String?
        ): j_2 = OpenPerformanceSingle(
            contestantSlotId = contestantSlotId,
            tournamentId = tournamentId,
            eventId = eventId,
            userId = userId,
            apparatusName = apparatusName
        )

        fun openQuaneBex(
            tournamentId: String
        ): j_2 = OpenQuaneBex(tournamentId)
    }
}
