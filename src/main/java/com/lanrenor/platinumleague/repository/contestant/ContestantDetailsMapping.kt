/*
 * Turns an edit-details response into the edit-details model, passing along two countries that
 * were looked up before the mapping was built.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.EditContestantDetails
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import app.mapper2.mapEditContestantDetails

/**
 * Both countries are nullable and go to the mapping unchanged.
 */
internal class ContestantDetailsMapping(private val countryByCode: Country?, private val countryByPhone: Country?) : (EditContestantDetailsResponse) -> EditContestantDetails {
    override fun invoke(details: EditContestantDetailsResponse): EditContestantDetails {
        return details.mapEditContestantDetails(countryByCode, countryByPhone)
    }
}
