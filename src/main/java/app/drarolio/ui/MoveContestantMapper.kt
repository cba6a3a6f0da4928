/*
 * Turns a move-contestant response into dialog text, adding the event and contestant ids passed in
 * by the caller.
 */
package app.drarolio.ui

import com.lanrenor.platinumleague.model.api.response.MoveContestantResponse

/**
 * message becomes body, and acceptParameters passes through unchanged.
 */
fun MoveContestantResponse.toMoveContestantInfoDialogModel(
    eventId: String,
    contestantId: String
) = MoveContestantInfoDialogModel(
    title = title,
    body = message,
    confirmButtonText = acceptLabel,
    cancelButtonText = cancelLabel,
    eventId = eventId,
    contestantId = contestantId,
    acceptParameters = acceptParameters
)
