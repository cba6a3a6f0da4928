/*
 * Move-contestant dialog text, plus event and contestant ids and the response's accept parameters.
 */
package app.drarolio.ui

data class MoveContestantInfoDialogModel(
    val title: String,
    val body: String,
    val confirmButtonText: String,
    val cancelButtonText: String,

    val eventId: String,
    val contestantId: String,
    val acceptParameters: Any?
)
