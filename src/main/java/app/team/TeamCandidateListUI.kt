/*
 * Holds the team candidate rows plus whether an add-new entry shows.
 */
package app.team

data class TeamCandidateListUI (
        val showAddNew: Boolean,
        val candidates: List<TeamCandidateUI>
)
