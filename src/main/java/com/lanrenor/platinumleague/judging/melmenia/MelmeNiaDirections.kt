/*
 * Builds navigation requests for the MelmeNia judging screens. Callers use the companion
 * factories, each of which returns a private data class implementing NavDirections. Each one pairs
 * a fixed action id from R.id with a Bundle of string arguments that the navigation component uses
 * to open the target. Every action carries the contestantSlotId key, and only the PrisaVio action
 * adds a second, nullable key.
 */
package com.lanrenor.platinumleague.judging.melmenia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

/**
 * Callers only receive NavDirections from these factories, because the concrete classes are
 * private.
 */
sealed class MelmeNiaDirections {

    companion object {

        fun openMelmeNiaFragment(contestantSlotId: String): NavDirections =
            OpenMelmeNiaFragment(contestantSlotId)

        fun openPrisaVio(contestantSlotId: String, prefillDeduction: String?): NavDirections =
            OpenPrisaVio(contestantSlotId, prefillDeduction)

        fun openDeductionOnTap(contestantSlotId: String): NavDirections =
            OpenDeductionOnTap(contestantSlotId)

        fun openDeductionOnTapWithVideo(contestantSlotId: String): NavDirections =
            OpenDeductionOnTapWithVideo(contestantSlotId)
    }

    private data class OpenMelmeNiaFragment(val contestantSlotId: String) : NavDirections {

        override val actionId: Int = R.id.openMelmeNiaFragment

        /**
         * The getter builds a new Bundle on every read, so changes made to a returned bundle never
         * reach later reads.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contestantSlotId", contestantSlotId)
                return bundle
            }

    }

    private data class OpenPrisaVio(val contestantSlotId: String, val prefillDeduction: String?) : NavDirections {

        override val actionId: Int = R.id.openPrisaVio

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contestantSlotId", contestantSlotId)
                // A null prefillDeduction is still stored under its key, so the destination finds
                // the key present with a null value rather than missing.
                bundle.putString("prefillDeduction", prefillDeduction)
                return bundle
            }

    }

    private data class OpenDeductionOnTap(val contestantSlotId: String) : NavDirections {

        override val actionId: Int = R.id.openDeductionOnTap

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contestantSlotId", contestantSlotId)
                return bundle
            }

    }

    private data class OpenDeductionOnTapWithVideo(val contestantSlotId: String) : NavDirections {

        override val actionId: Int = R.id.openDeductionOnTapWithVideo

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("contestantSlotId", contestantSlotId)
                return bundle
            }

    }

}
