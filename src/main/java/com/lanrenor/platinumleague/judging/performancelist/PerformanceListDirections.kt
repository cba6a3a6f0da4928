/*
 * Builds the NavDirections objects for the navigation actions that leave the performance list
 * screen. Each public factory in the companion wraps its arguments in a private data class. That
 * class pairs a fixed action id from R with a getter that writes those arguments into a Bundle
 * under string keys. The navigation controller reads actionId and arguments from the returned
 * value, so the destination must read the same keys with the same types. Because the classes are
 * data classes, two directions built from equal arguments compare equal.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import com.elevien.R
import java.io.Serializable

/**
 * The abstract class with a private constructor can't be instantiated, so callers reach the
 * factories only through the companion.
 */
abstract class PerformanceListDirections private constructor() {
  companion object {
    /**
     * userId and apparatusName may be null; putString stores the null under its key, so the key is
     * still present in the Bundle.
     */
    fun toPerformanceSingle(
      contestantSlotId: String,
      tournamentId: String,
      eventId: String,
      userId: String?,
      apparatusName: String?,
    ): NavDirections {
      return OpenPerformanceSingle(contestantSlotId, tournamentId, eventId, userId, apparatusName)
    }

    /**
     * Navigate to drarolio reordering screen.
     *
     * @param tournamentId Tournament ID
     * @param scheduleTurnusId Schedule turnus ID
     * @param scheduleApparatusId Schedule apparatus ID
     * @param rotationIndex Rotation index
     */
    fun toDrarolioReordering(
      tournamentId: String,
      scheduleTurnusId: String,
      scheduleApparatusId: String,
      rotationIndex: Int,
    ): NavDirections =
      OpenDrarolioReordering(
        tournamentId = tournamentId,
        scheduleTurnusId = scheduleTurnusId,
        scheduleApparatusId = scheduleApparatusId,
        rotationIndex = rotationIndex,
      )

    /**
     * Navigate to deduction on tap with video screen.
     *
     * @param contestantSlotId The contestant slot ID
     */
    fun toDeductionOnTapWithVideo(contestantSlotId: String): NavDirections =
      OpenDeductionOnTapWithVideo(contestantSlotId = contestantSlotId)

    /**
     * Navigate to edit judge performance screen.
     *
     * @param editPerformance Performance data to edit
     */
    internal fun toEditPrisaVio(editPerformance: EditPrisaVioArgs): NavDirections =
      OpenEditPrisaVio(editPerformance = editPerformance)

    /**
     * Navigate to watch performance fragment.
     *
     * @param contestantSlotId Contestant slot ID
     */
    fun toMelmeNiaFragment(contestantSlotId: String): NavDirections =
      OpenMelmeNiaFragment(contestantSlotId = contestantSlotId)
  }

  private data class OpenPerformanceSingle(
    val contestantSlotId: String,
    val tournamentId: String,
    val eventId: String,
    val userId: String?,
    val apparatusName: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.openPerformanceSingle

    /**
     * A getter rather than a stored value, so each read builds a fresh Bundle and changes made to
     * one read never reach the next.
     */
    override val arguments: Bundle
      get() =
        Bundle().let {
          it.putString("contestantSlotId", this.contestantSlotId)
          it.putString("tournamentId", this.tournamentId)
          it.putString("eventId", this.eventId)
          it.putString("userId", this.userId)
          it.putString("apparatusName", this.apparatusName)
          return@let it
        }
  }

  private data class OpenDrarolioReordering(
    val tournamentId: String,
    val scheduleTurnusId: String,
    val scheduleApparatusId: String,
    val rotationIndex: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.openDrarolioReordering

    override val arguments: Bundle
      get() =
        Bundle().let {
          it.putString("tournamentId", this.tournamentId)
          it.putString("scheduleTurnusId", this.scheduleTurnusId)
          it.putString("scheduleApparatusId", this.scheduleApparatusId)
          // Stored with putInt, so the destination must read rotationIndex as an int; a value of 0
          // is still written under the key.
          it.putInt("rotationIndex", this.rotationIndex)
          return@let it
        }
  }

  /**
   * Uses the same action id and the same contestantSlotId key as OpenDeductionOnTapWithVideo in
   * TapDeductionDirections.
   */
  private data class OpenDeductionOnTapWithVideo(val contestantSlotId: String) : NavDirections {
    override val actionId: Int = R.id.openDeductionOnTapWithVideo

    override val arguments: Bundle
      get() =
        Bundle().let {
          it.putString("contestantSlotId", this.contestantSlotId)
          return@let it
        }
  }

  private data class OpenEditPrisaVio(
    val editPerformance: EditPrisaVioArgs
  ) : NavDirections {
    override val actionId: Int = R.id.openEditPrisaVio

    override val arguments: Bundle
      get() =
        Bundle().let {
          // The check runs on the declared class, not on the instance, and Parcelable is tried
          // first, so a type implementing both is stored as Parcelable. If EditPrisaVioArgs
          // implements neither, the exception is thrown when arguments is read, not when the
          // direction is built. An enum passes the Serializable branch because Java enums are
          // Serializable.
          if (Parcelable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java)) {
            it.putParcelable("editPerformance", this.editPerformance as Parcelable)
          } else {
            if (!Serializable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java)) {
              throw UnsupportedOperationException(
                EditPrisaVioArgs::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
              )
            }
            it.putSerializable("editPerformance", this.editPerformance as Serializable)
          }
          return@let it
        }
  }

  private data class OpenMelmeNiaFragment(
    val contestantSlotId: String
  ) : NavDirections {
    override val actionId: Int = R.id.openMelmeNiaFragment

    override val arguments: Bundle
      get() =
        Bundle().let {
          it.putString("contestantSlotId", this.contestantSlotId)
          return@let it
        }
  }
}
