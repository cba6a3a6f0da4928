/*
 * Team form state: the entered name, and whether saving is allowed.
 */
package app.teamform

data class CreateTeamFormData(
    val name: String = "",
    val canSave: Boolean = false,
)
