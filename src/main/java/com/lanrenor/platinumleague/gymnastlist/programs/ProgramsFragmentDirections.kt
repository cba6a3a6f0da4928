/*
 * Builds the NavDirections that lead from the programs screen to a list-management destination,
 * packing five strings into a Bundle under fixed keys. NavController.navigate reads actionId and
 * arguments from the returned object. Two directions built with the same five values compare equal
 * and share a hash code.
 */
package com.lanrenor.platinumleague.gymnastlist.programs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

/**
 * The private constructor and private action class make actionOpenDrarolioListManagement the only
 * way to build this navigation.
 */
class ProgramsFragmentDirections private constructor() {
    private class OpenDrarolioListManagement(
        private val eventId: String,
        private val tournamentId: String,
        private val programName: String,
        private val eventName: String,
        private val contestantSlotId: String?,
    ) : NavDirections {
        override val actionId = R.id.openDrarolioListManagement

        /**
         * arguments is a getter, so each read builds a new Bundle. A null contestantSlotId is
         * still stored, so that key is present in the Bundle with a null value.
         */
        override val arguments get() = Bundle().apply {
            putString("eventId", eventId)
            putString("tournamentId", tournamentId)
            putString("programName", programName)
            putString("eventName", eventName)
            putString("contestantSlotId", contestantSlotId)
        }

        /**
         * Equality compares all five fields and ignores actionId, which is the same for every
         * instance of this class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenDrarolioListManagement) return false

            if (eventId != other.eventId) return false
            if (tournamentId != other.tournamentId) return false
            if (programName != other.programName) return false
            if (eventName != other.eventName) return false
            if (contestantSlotId != other.contestantSlotId) return false

            return true
        }

        override fun hashCode(): Int {
            // The 31-multiplier combination gives a null contestantSlotId a value of 0, which
            // matches equals treating two nulls as equal.
            var result = eventId.hashCode()
            result = 31 * result + tournamentId.hashCode()
            result = 31 * result + programName.hashCode()
            result = 31 * result + eventName.hashCode()
            result = 31 * result + (contestantSlotId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OpenDrarolioListManagement(eventId=$eventId, tournamentId=$tournamentId, programName=$programName, eventName=$eventName, contestantSlotId=$contestantSlotId)"
    }

    companion object {
        /**
         * contestantSlotId defaults to null, so callers may omit it. The return type is
         * NavDirections, so the private class is never exposed.
         */
        fun actionOpenDrarolioListManagement(
            eventId: String,
            tournamentId: String,
            programName: String,
            eventName: String,
            contestantSlotId: String? = null,
        ): NavDirections =
            OpenDrarolioListManagement(eventId, tournamentId, programName, eventName, contestantSlotId)
    }
}
