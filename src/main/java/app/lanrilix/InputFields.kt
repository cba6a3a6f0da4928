/*
 * Keeps a list of user score inputs in step with one field as it changes.
 */
package app.lanrilix

import zenrifen.ScoreInputByUser

/**
 * Only the first entry whose name matches is touched. For example, setting "execution" to "8.5"
 * replaces that entry, setting it to null removes it, and a null for an absent name changes
 * nothing. The same list is returned, so calls can be chained.
 */
fun MutableList<ScoreInputByUser>.upsertInputField(
    inputFieldName: String,
    value: String?,
): MutableList<ScoreInputByUser> {
    val existingFieldIndex = indexOfFirst { it.scoreFieldName == inputFieldName }
    when {
        existingFieldIndex != -1 && value != null -> {
            set(existingFieldIndex, ScoreInputByUser(inputFieldName, value))
        }

        existingFieldIndex != -1 && value == null -> {
            removeAt(existingFieldIndex)
        }

        value != null -> {
            add(ScoreInputByUser(inputFieldName, value))
        }
    }
    return this
}
