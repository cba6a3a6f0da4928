/*
 * Rebuilds the three required arguments of the programs screen from either a Bundle or a
 * SavedStateHandle and returns them as a data class that compares by value. Both factories read
 * the keys in the same order: tournamentId, then disciplineId, then programsType. Each stops at
 * the first key that is absent or holds null, so a partly filled source never yields an instance.
 * Before programsType is read, ProgramType must be Parcelable or Serializable; if it is neither,
 * UnsupportedOperationException is thrown even though the key exists.
 */
package com.lanrenor.platinumleague.gymnastlist.programs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProgramsFragmentArgs(
    val tournamentId: String,
    val disciplineId: String,
    val programsType: ProgramType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramsFragmentArgs {
            // The class loader is set before any read so that bundle.get can unparcel a Parcelable
            // ProgramType defined in the app's own classes.
            bundle.classLoader = ProgramsFragmentArgs::class.java.classLoader
            val tournamentId: String
            // containsKey keeps an absent key, reported as missing, apart from a key stored with a
            // null value, reported as null; getString alone returns null in both cases.
            if (bundle.containsKey("tournamentId")) {
                tournamentId = bundle.getString("tournamentId") ?: throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }

            val disciplineId: String
            if (bundle.containsKey("disciplineId")) {
                disciplineId = bundle.getString("disciplineId") ?: throw IllegalArgumentException("Argument \"disciplineId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"disciplineId\" is missing and does not have an android:defaultValue")
            }

            val programsType: ProgramType?
            if (bundle.containsKey("programsType")) {
                // Enums are Serializable in Java, so an enum ProgramType passes this check, which
                // runs only when the key is present.
                if (!Parcelable::class.java.isAssignableFrom(ProgramType::class.java) && !Serializable::class.java.isAssignableFrom(ProgramType::class.java)) {
                    throw UnsupportedOperationException(ProgramType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored value of some other type makes this cast throw ClassCastException
                // rather than the IllegalArgumentException below.
                programsType = bundle.get("programsType") as ProgramType?
                if (programsType == null) {
                    throw IllegalArgumentException("Argument \"programsType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programsType\" is missing and does not have an android:defaultValue")
            }

            return ProgramsFragmentArgs(tournamentId, disciplineId, programsType)
        }

        /**
         * Follows the same key order and failure rules as fromBundle. ProgramsViewModel calls it
         * in a property initializer, so any exception here surfaces while that view model is being
         * constructed.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramsFragmentArgs {
            val tournamentId: String?
            if (savedStateHandle.contains("tournamentId")) {
                tournamentId = savedStateHandle["tournamentId"]
                // contains is true for a key stored with a null value, so that case reaches this
                // check and gets the null-value message, not the missing one.
                if (tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }

            val disciplineId: String?
            if (savedStateHandle.contains("disciplineId")) {
                disciplineId = savedStateHandle["disciplineId"]
                if (disciplineId == null) {
                    throw IllegalArgumentException("Argument \"disciplineId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"disciplineId\" is missing and does not have an android:defaultValue")
            }

            val programsType: ProgramType?
            if (savedStateHandle.contains("programsType")) {
                if (!Parcelable::class.java.isAssignableFrom(ProgramType::class.java) && !Serializable::class.java.isAssignableFrom(ProgramType::class.java)) {
                    throw UnsupportedOperationException(ProgramType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                programsType = savedStateHandle["programsType"]
                if (programsType == null) {
                    throw IllegalArgumentException("Argument \"programsType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programsType\" is missing and does not have an android:defaultValue")
            }

            // The null checks above smart-cast the nullable locals, which lets them pass as
            // non-null constructor arguments.
            return ProgramsFragmentArgs(tournamentId, disciplineId, programsType)
        }
    }
}
