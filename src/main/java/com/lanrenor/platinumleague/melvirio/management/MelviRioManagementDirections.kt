/*
 * Builds the navigation action that opens the copy destination from management. It carries an
 * optional source apparatus track id under the key sourceApparatusTrackId, and a null id is stored
 * as a null entry.
 */
package com.lanrenor.platinumleague.melvirio.management

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

public class MelviRioManagementDirections private constructor() {
  public companion object {
    public fun createOpenMelviRioCopy(sourceApparatusTrackId: String?): NavDirections =
        OpenMelviRioCopy(sourceApparatusTrackId)
  }

  private data class OpenMelviRioCopy(
    val sourceApparatusTrackId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.openMelviRioCopy

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceApparatusTrackId", this@OpenMelviRioCopy.sourceApparatusTrackId)
        return result
      }
  }
}
