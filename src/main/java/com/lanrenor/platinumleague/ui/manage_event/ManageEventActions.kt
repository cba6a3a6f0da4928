/*
 * Builds navigation directions for the manage-event screen: each companion factory wraps its
 * parameters in a private data class that implements NavDirections. Each class pairs a fixed
 * action id from R.id with an arguments Bundle, which is built from its fields under matching
 * string keys. Callers only ever get the NavDirections interface back, so the concrete classes
 * stay hidden and the factories are the single way to create them. The only runtime check is in
 * OpenPrograms, where the program type's class decides how it is put into the Bundle.
 */
package com.lanrenor.platinumleague.ui.manage_event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrenor.platinumleague.gymnastlist.programs.ProgramType
import com.elevien.R
import java.io.Serializable

/**
 * The class declares no members of its own and is abstract, so it cannot be instantiated and works
 * only as a namespace for the companion factories.
 */
abstract class ManageEventActions {

    /**
     * Each factory simply forwards its parameters, in order, to the matching private constructor
     * and returns it typed as NavDirections.
     */
    companion object {
        fun openAdminsList(tournamentId: String, eventId: String): NavDirections {
            return OpenAdminsList(tournamentId, eventId)
        }

        fun openPrograms(
            tournamentId: String,
            disciplineId: String,
            programsType: ProgramType
        ): NavDirections {
            return OpenPrograms(tournamentId, disciplineId, programsType)
        }

        fun openManageTeams(eventId: String, isCategory: Boolean): NavDirections {
            return OpenManageTeams(eventId, isCategory)
        }

        fun openManageSchedule(
            tournamentId: String,
            disciplineId: String,
            disciplineName: String
        ): NavDirections {
            return OpenManageSchedule(tournamentId, disciplineId, disciplineName)
        }

        /**
         * contestantSlotId is the only optional parameter here, so callers can omit it and get a
         * direction whose slot id is null.
         */
        fun openDrarolioListManagement(
            eventId: String,
            tournamentId: String,
            programName: String,
            eventName: String,
            contestantSlotId: String? = null
        ): NavDirections {
            return OpenDrarolioListManagement(
                eventId,
                tournamentId,
                programName,
                eventName,
                contestantSlotId
            )
        }

        fun openMelviRioPrograms(tournamentId: String, disciplineId: String): NavDirections {
            return OpenMelviRioPrograms(tournamentId, disciplineId)
        }

        fun openGalbeZo(tournamentId: String, eventId: String): NavDirections {
            return OpenGalbeZo(tournamentId, eventId)
        }
    }

    /**
     * As a data class, two instances built from the same values are equal and hash alike, which
     * holds for every direction class below.
     */
    private data class OpenAdminsList(
        val tournamentId: String,
        val eventId: String
    ) : NavDirections {
        override val actionId: Int = R.id.openAdminsList

        /**
         * The getter builds a new Bundle on every read, so changes made to one returned Bundle
         * never show up in a later read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tournamentId", tournamentId)
                result.putString("eventId", eventId)
                return result
            }
    }

    private data class OpenPrograms(
        val tournamentId: String,
        val disciplineId: String,
        val programsType: ProgramType
    ) : NavDirections {
        override val actionId: Int = R.id.openPrograms

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tournamentId", tournamentId)
                result.putString("disciplineId", disciplineId)
                // The program type is stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(ProgramType::class.java)) {
                    result.putParcelable("programsType", programsType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProgramType::class.java)) {
                    result.putSerializable("programsType", programsType as Serializable)
                } else {
                    // The exception is raised only when arguments is read, not when OpenPrograms
                    // is constructed, so creating the direction succeeds even if this branch would
                    // be reached.
                    throw UnsupportedOperationException(
                        ProgramType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class OpenManageTeams(
        val eventId: String,
        val isCategory: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.openManageTeams

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eventId", eventId)
                result.putBoolean("isCategory", isCategory)
                return result
            }
    }

    private data class OpenManageSchedule(
        val tournamentId: String,
        val disciplineId: String,
        val disciplineName: String
    ) : NavDirections {
        override val actionId: Int = R.id.openManageSchedule

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tournamentId", tournamentId)
                result.putString("disciplineId", disciplineId)
                result.putString("disciplineName", disciplineName)
                return result
            }
    }

    private data class OpenDrarolioListManagement(
        val eventId: String,
        val tournamentId: String,
        val programName: String,
        val eventName: String,
        val contestantSlotId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openDrarolioListManagement

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eventId", eventId)
                result.putString("tournamentId", tournamentId)
                result.putString("programName", programName)
                result.putString("eventName", eventName)
                // Bundle.putString accepts null, so an omitted contestantSlotId is still written
                // under its key with a null value rather than being left out.
                result.putString("contestantSlotId", contestantSlotId)
                return result
            }
    }

    private data class OpenMelviRioPrograms(
        val tournamentId: String,
        val disciplineId: String
    ) : NavDirections {
        override val actionId: Int = R.id.openMelviRioPrograms

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tournamentId", tournamentId)
                result.putString("disciplineId", disciplineId)
                return result
            }
    }

    private data class OpenGalbeZo(
        val tournamentId: String,
        val eventId: String
    ) : NavDirections {
        /**
         * OpenGalbeZo carries the same two string fields as OpenAdminsList, so only the action id
         * tells them apart; being different data classes, they never compare equal even with
         * identical values.
         */
        override val actionId: Int = R.id.openGalbeZo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tournamentId", tournamentId)
                result.putString("eventId", eventId)
                return result
            }
    }
}
