package com.lanrenor.platinumleague.judging.tapdeduction

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class PrisaVioDirections private constructor() {
  companion object {
    /**
     * Navigate to judge performance form.
     *
     * @param contestantSlotId The contestant slot ID
     * @param prefillDeduction Optional deduction value for prefill
     */
    fun toPrisaVio(
      contestantSlotId: String,
      prefillDeduction: String?,
    ): NavDirections =
      OpenPrisaVio(
        contestantSlotId = contestantSlotId,
        prefillDeduction = prefillDeduction,
      )

    /** Navigate back to judging performance list. */
    fun toJudgingPerformanceList(): NavDirections =
      ActionOnlyNavDirections(R.id.goBackToJudgingPerformanceList)

    /** Navigate back to watch performance. */
    fun toMelmeNia(): NavDirections = ActionOnlyNavDirections(R.id.goBackToMelmeNia)
  }

  /**
   * Same action id and argument keys as OpenPrisaVio in TapDeductionDirections, so change
   * both together.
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
          // A null prefillDeduction is still stored under its key, with a null value.
          it.putString("prefillDeduction", this.prefillDeduction)
          return@let it
        }
  }
}
