/*
 * Builds the two navigation actions that go from the programs screen to management. Each factory
 * wraps its arguments in a private data class. That class's actionId picks the graph action, and
 * its arguments getter packs all four ids into a fresh Bundle. Only tournamentId is non-null; the
 * other three may be null and are stored as null string entries.
 */
package com.lanrenor.platinumleague.melvirio.programs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

public class MelviRioProgramsDirections private constructor() {
  public companion object {
    /**
     * The programs fragment uses this when no program is chosen, passing null for programId and
     * scrollToEventId.
     */
    public fun createOpenMelviRioManagement(
      tournamentId: String,
      disciplineId: String?,
      programId: String?,
      scrollToEventId: String?,
    ): NavDirections = OpenMelviRioManagement(tournamentId, disciplineId, programId, scrollToEventId)

    /**
     * Takes the same arguments as createOpenMelviRioManagement; only the action id differs, so
     * the navigation graph decides which destination opens.
     */
    public fun createOpenMelviRioManagementWithProgram(
      tournamentId: String,
      disciplineId: String?,
      programId: String?,
      scrollToEventId: String?,
    ): NavDirections = OpenMelviRioManagementWithProgram(tournamentId, disciplineId, programId, scrollToEventId)
  }

  private data class OpenMelviRioManagement(
    val tournamentId: String,
    val disciplineId: String?,
    val programId: String?,
    val scrollToEventId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.openMelviRioManagement

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle never carry back
     * into this object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tournamentId", this@OpenMelviRioManagement.tournamentId)
        result.putString("disciplineId", this@OpenMelviRioManagement.disciplineId)
        result.putString("programId", this@OpenMelviRioManagement.programId)
        result.putString("scrollToEventId", this@OpenMelviRioManagement.scrollToEventId)
        return result
      }
  }

  private data class OpenMelviRioManagementWithProgram(
    val tournamentId: String,
    val disciplineId: String?,
    val programId: String?,
    val scrollToEventId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.openMelviRioManagementWithProgram

    /**
     * It uses the same keys in the same order as OpenMelviRioManagement; only the actionId above
     * differs.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tournamentId", this@OpenMelviRioManagementWithProgram.tournamentId)
        result.putString("disciplineId", this@OpenMelviRioManagementWithProgram.disciplineId)
        result.putString("programId", this@OpenMelviRioManagementWithProgram.programId)
        result.putString("scrollToEventId", this@OpenMelviRioManagementWithProgram.scrollToEventId)
        return result
      }
  }
}
