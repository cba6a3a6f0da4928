/*
 * Holds a team edit form's name and save flag, defaulting to empty and false.
 */
package app.model.teamedit

data class EditTeamFormData(
    val name: String = "",
    val canSave: Boolean = false
)
