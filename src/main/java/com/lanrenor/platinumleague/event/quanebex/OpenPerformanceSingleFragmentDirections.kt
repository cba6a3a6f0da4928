/*
 * Builds the navigation action that opens the single performance screen. The only way to get one
 * is the companion factory, because the outer constructor is private. The factory wraps five
 * values in a private NavDirections. Its arguments getter copies those values into a Bundle, using
 * each parameter's name as the key.
 */
package com.lanrenor.platinumleague.event.quanebex

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

class OpenPerformanceSingleFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same action and the same five values are equal.
     */
    private data class OpenPerformanceSingle(
        val contestantSlotId: String,
        val tournamentId: String,
        val eventId: String,
        val userId: String?,
        val apparatusName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.openPerformanceSingle

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing one returned bundle does not
                // affect later reads.
                val bundle = Bundle()
                bundle.putString("contestantSlotId", this.contestantSlotId)
                bundle.putString("tournamentId", this.tournamentId)
                bundle.putString("eventId", this.eventId)
                // userId and apparatusName may be null, and putString still records the key with a
                // null value, so a reader sees the key present but gets null back.
                bundle.putString("userId", this.userId)
                bundle.putString("apparatusName", this.apparatusName)
                return bundle
            }
    }

    companion object {
        @JvmStatic
        fun openPerformanceSingle(
            contestantSlotId: String,
            tournamentId: String,
            eventId: String,
            userId: String?,
            apparatusName: String?
        ): NavDirections = OpenPerformanceSingle(contestantSlotId, tournamentId, eventId, userId,
                apparatusName)
    }
}
