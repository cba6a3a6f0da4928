/*
 * Turns a candidate list into UI state, marking which candidates are selected and which can still
 * be tapped.
 */
package app.teamselection

import app.team.TeamCandidateListUI
import app.team.TeamCandidateUI
import com.lanrenor.platinumleague.model.TeamCandidateList

fun TeamCandidateList.createSelection(
    selectedContestantIds: List<String>,
    contestantsInTeam: Int
): TeamCandidateListUI {
    val selectedSize = selectedContestantIds.size
    // For example, with min 3, additional 2 and 1 already in the team, 4 are required. Once 4 are
    // selected, only the selected candidates stay enabled.
    val requiredTeamSize =
        teamMinMembers + teamAdditionalMembers - contestantsInTeam
    val hasEnoughSelected = selectedSize >= requiredTeamSize

    // Adding a new candidate is offered only if the list allows it and nothing is selected.
    return candidates.map { candidate ->
        val isSelected = selectedContestantIds.contains(candidate.contestantId)
        val isEnabled = isSelected || !hasEnoughSelected
        TeamCandidateUI(isSelected, isEnabled, candidate)
    }.let { candidateListMapped ->
        TeamCandidateListUI(
            canAddNew && selectedContestantIds.isEmpty(),
            candidateListMapped
        )
    }
}
