/*
 * Builds the navigation actions that leave the team results screen. Each of the two private
 * classes pairs an action id with a Bundle of arguments, and the companion factories are the only
 * way to create them, typed as plain NavDirections. The Bundle is rebuilt each time `arguments` is
 * read.
 */
package com.lanrenor.platinumleague.ui.teams.team_results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import com.elevien.R
import java.io.Serializable

abstract class TeamResultsDirections {
  private data class OpenEditTeam(
    private val teamId: String,
    private val eventId: String
  ) : NavDirections {
    override val actionId: Int = R.id.openEditTeam

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys "teamId" and "eventId" must match the argument names the destination reads, or
        // that screen will not find them.
        result.putString("teamId", this.teamId)
        result.putString("eventId", this.eventId)
        return result
      }
  }

  private data class OpenTeamMembers(
    private val teamResult: TeamResult
  ) : NavDirections {
    override val actionId: Int = R.id.openTeamMembers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on TeamResult's class, not on the instance. Parcelable is tried first, so
        // a type that is both is parcelled. If it is neither, the exception is thrown when
        // `arguments` is read during navigation, not when openTeamMembers is called.
        if (Parcelable::class.java.isAssignableFrom(TeamResult::class.java)) {
          result.putParcelable("teamResult", this.teamResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TeamResult::class.java)) {
          result.putSerializable("teamResult", this.teamResult as Serializable)
        } else {
          throw UnsupportedOperationException(TeamResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun openEditTeam(teamId: String, eventId: String): NavDirections = OpenEditTeam(teamId,
        eventId)

    fun openTeamMembers(teamResult: TeamResult): NavDirections = OpenTeamMembers(teamResult)
  }
}
