/*
 * Holds the team name being edited and whether saving is currently allowed.
 */
package app.team.form

data class EditTeamFormData(
    val name: String,
    val canSave: Boolean
)
