/*
 * Builds the two navigation actions used by the judge jury screen. Each companion function wraps
 * its arguments in a private data class that implements NavDirections. That class pairs a fixed
 * action id with a Bundle of string arguments. The NavController reads both properties when the
 * returned object is passed to navigate, so callers only ever see the NavDirections interface.
 */
package com.lanrenor.platinumleague.melvirio

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

abstract class MelviRioDirections private constructor() {
    companion object {
        fun openMelviRioManagement(
            tournamentId: String,
            disciplineId: String?,
            programId: String?,
            scrollToEventId: String?,
        ): NavDirections =
            OpenMelviRioManagement(
                tournamentId,
                disciplineId,
                programId,
                scrollToEventId,
            )

        fun openMelviRioPrograms(
            tournamentId: String,
            disciplineId: String,
        ): NavDirections = OpenMelviRioPrograms(
            tournamentId,
            disciplineId,
        )
    }

    /**
     * As a data class, two actions with equal ids and arguments compare equal. The nullable fields
     * let callers leave a discipline, program or scroll target unset.
     */
    private data class OpenMelviRioManagement(
        val tournamentId: String,
        val disciplineId: String?,
        val programId: String?,
        val scrollToEventId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.openMelviRioManagement

        /**
         * A fresh Bundle is built on every read. Null ids are still written under their keys as
         * null strings rather than being left out.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("tournamentId", this.tournamentId)
                __result.putString("disciplineId", this.disciplineId)
                __result.putString("programId", this.programId)
                __result.putString("scrollToEventId", this.scrollToEventId)
                return __result
            }
    }

    private data class OpenMelviRioPrograms(
        val tournamentId: String,
        val disciplineId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.openMelviRioPrograms

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("tournamentId", this.tournamentId)
                __result.putString("disciplineId", this.disciplineId)
                return __result
            }
    }
}
