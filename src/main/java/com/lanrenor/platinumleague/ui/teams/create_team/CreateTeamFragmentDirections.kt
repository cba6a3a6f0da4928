/*
 * Builds the openTeamMembers navigation action; create is the only way to get one, and each read
 * of arguments packs teamId and eventId into a fresh Bundle under those names.
 */
package com.lanrenor.platinumleague.ui.teams.create_team

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class CreateTeamFragmentDirections private constructor() {
  private data class OpenTeamMembers(
    val teamId: String,
    val eventId: String,
  ) : NavDirections {
    override val actionId: Int = com.elevien.R.id.openTeamMembers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teamId", this.teamId)
        result.putString("eventId", this.eventId)
        return result
      }
  }

  companion object {
    fun create(teamId: String, eventId: String): NavDirections =
        OpenTeamMembers(teamId, eventId)
  }
}
