/*
 * Converts a network options response into the model type by delegating to
 * mapAddingContestantOptions, as a function object that MappedCollector passes to Result2.map.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import app.mapper2.mapAddingContestantOptions

internal object AddingContestantOptionsMapping : (AddingContestantToEventOptionsResponse) -> AddingContestantToEventOptions {
    override fun invoke(response: AddingContestantToEventOptionsResponse): AddingContestantToEventOptions = response.mapAddingContestantOptions()

}
