/*
 * Reads the tournament screen's one required argument, tournamentId, from either a Bundle or a
 * SavedStateHandle. Both readers throw IllegalArgumentException when the key is absent, and also
 * when it maps to null, with a different message for each case. Any instance built through them
 * therefore carries a non-null id.
 */
package com.lanrenor.platinumleague.event.quanebex

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuaneBexOnTournamentFragmentArgs(
    val tournamentId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuaneBexOnTournamentFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(QuaneBexOnTournamentFragmentArgs::class.java.classLoader)
            // This is a nullable val assigned once inside the branch; every other path throws, so
            // it is definitely assigned and smart-cast to String at the return.
            val __tournamentId : String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            // At this point the null check above has narrowed the value to String, which the
            // non-null constructor parameter needs.
            return QuaneBexOnTournamentFragmentArgs(__tournamentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuaneBexOnTournamentFragmentArgs {
            val __tournamentId : String?
            if (savedStateHandle.contains("tournamentId")) {
                // The key can exist with a null value, so presence alone does not guarantee an id
                // and the null check below is still needed.
                __tournamentId = savedStateHandle["tournamentId"]
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            return QuaneBexOnTournamentFragmentArgs(__tournamentId)
        }
    }
}
