/*
 * Builds the NavDirections for the two navigation actions from this screen: opening a team for
 * editing and changing the team format. The outer class cannot be instantiated, and the action
 * classes are private, so callers get actions only through the companion factories. Each action
 * pairs a fixed R.id action id with an argument Bundle. ChangeTeamFormat's keys (eventId,
 * minMembers, additionalMembers) are the same ones that EditTeamFormatDialogFragmentArgs reads
 * back.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

public abstract class BraraRelFragmentDirections private constructor() {
  private class OpenEditTeamAction(
    private val teamId: String,
    private val eventId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.openEditTeam

    /**
     * A new Bundle is built on every read, so changes a caller makes to one returned bundle never
     * reach the action or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teamId", this.teamId)
        result.putString("eventId", this.eventId)
        return result
      }

    /**
     * Equality covers both arguments, so two openEditTeam calls with the same ids give equal
     * actions.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenEditTeamAction) return false
      if (teamId != other.teamId) return false
      if (eventId != other.eventId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = teamId.hashCode()
      result = 31 * result + eventId.hashCode()
      return result
    }

    public override fun toString(): String = "OpenEditTeam(teamId=$teamId, eventId=$eventId)"
  }

  private class ChangeTeamFormatAction(
    private val eventId: String,
    private val minMembers: Int,
    private val additionalMembers: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.changeTeamFormat

    /**
     * The two counts are stored with putInt under the exact keys that the dialog's fromBundle
     * reads, so renaming a key on either side silently drops that count to 0.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putInt("minMembers", this.minMembers)
        result.putInt("additionalMembers", this.additionalMembers)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChangeTeamFormatAction) return false
      if (eventId != other.eventId) return false
      if (minMembers != other.minMembers) return false
      if (additionalMembers != other.additionalMembers) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = eventId.hashCode()
      // The Int arguments are added straight into the running hash; for eventId hash h, minMembers
      // 2 and additionalMembers 1, the result is (31*h + 2)*31 + 1.
      result = 31 * result + minMembers
      result = 31 * result + additionalMembers
      return result
    }

    public override fun toString(): String = "ChangeTeamFormat(eventId=$eventId, minMembers=$minMembers, additionalMembers=$additionalMembers)"
  }

  public companion object {
    /**
     * This returns the NavDirections interface, which keeps the concrete private action type out
     * of callers' code.
     */
    public fun openEditTeam(teamId: String, eventId: String): NavDirections =
        OpenEditTeamAction(teamId, eventId)

    public fun changeTeamFormat(
      eventId: String,
      minMembers: Int,
      additionalMembers: Int,
    ): NavDirections = ChangeTeamFormatAction(eventId, minMembers, additionalMembers)
  }
}
