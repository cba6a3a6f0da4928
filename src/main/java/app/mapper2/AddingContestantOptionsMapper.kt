/*
 * Converts the add-contestant options response into its model, mapping each apparatus one to one
 * and keeping list order.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse

/**
 * Copies the track id and name into the model apparatus.
 */
private fun mapApparatus(data: AddingContestantToEventOptionsResponse.Apparatus): AddingContestantToEventOptions.Apparatus =
    AddingContestantToEventOptions.Apparatus(
        apparatusTrackId = data.apparatusTrackId,
        apparatusName = data.apparatusName
    )

fun AddingContestantToEventOptionsResponse.mapAddingContestantOptions(): AddingContestantToEventOptions =
    AddingContestantToEventOptions(
        apparatuses = apparatuses.map { mapApparatus(it) }
    )
