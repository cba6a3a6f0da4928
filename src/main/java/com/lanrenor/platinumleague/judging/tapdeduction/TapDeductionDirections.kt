package com.lanrenor.platinumleague.judging.tapdeduction

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

/**
 * Not instantiable; only the companion factories below produce directions.
 */
abstract class TapDeductionDirections private constructor() {
  companion object {
    /**
     * Navigate to judge performance screen.
     *
     * @param contestantSlotId The contestant slot ID
     * @param prefillDeduction Optional deduction for prefilling
     */
    fun toPrisaVio(
      contestantSlotId: String,
      prefillDeduction: String?,
    ): NavDirections =
      OpenPrisaVio(contestantSlotId = contestantSlotId, prefillDeduction = prefillDeduction)

    /** Navigate to performance list. */
    fun toPerformanceList(): NavDirections = ActionOnlyNavDirections(R.id.openPerformanceList)

    /**
     * Navigate to deduction on tap with video screen.
     *
     * @param contestantSlotId The contestant slot ID
     */
    fun toDeductionOnTapWithVideo(contestantSlotId: String): NavDirections =
      OpenDeductionOnTapWithVideo(contestantSlotId = contestantSlotId)
  }

  /**
   * Mirrors OpenPrisaVio in PrisaVioDirections with the same action id and keys,
   * so both must change together.
   */
  private data class OpenPrisaVio(
    val contestantSlotId: String,
    val prefillDeduction: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.openPrisaVio

    override val arguments: Bundle
      get() =
        Bundle().let {
          it.putString("contestantSlotId", this.contestantSlotId)
          it.putString("prefillDeduction", this.prefillDeduction)
          return@let it
        }
  }

  /**
   * Same action id and key as the class of this name in PerformanceListDirections. The key string
   * must match the destination's argument name.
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
}
