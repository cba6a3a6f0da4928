/*
 * Immutable value holding an apparatus's track id, name, two flags and optional label.
 */
package app.edit.model

data class ContestantApparatus(
    val apparatusTrackId: String,
    val apparatusName: String,
    val enabled: Boolean,
    val active: Boolean,
    val label: String?
)
