/*
 * Sits between an upstream of raw edit-details results and a downstream collector, so each value
 * reaches downstream in model form. Every upstream value starts two separate reads of the country
 * list through the repo.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.EditContestantDetails
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import result.Result2
import result.map

/**
 * Looks up the country of the response's country code and the country of its phone prefix,
 * then maps the response to [EditContestantDetails].
 */
class EditContestantDetailsCollector(private val downstream: FlowCollector<Result2<EditContestantDetails>>,
private val repo: ContestantRepoImpl,
) : FlowCollector<Result2<EditContestantDetailsResponse>> {

    override suspend fun emit(value: Result2<EditContestantDetailsResponse>) {

        // When the value carries no data, the search compares each country's code against null.
        val countryByCode = repo.countriesRepo.getAllCountries().first().getOrNull()?.find { country ->
            country.code == value.dataOrNull()?.countryCode
        }
        // Matching uses the dialing code against the response's phone prefix.
        val countryByPhone = repo.countriesRepo.getAllCountries().first().getOrNull()?.find { country ->
            country.dialingCode == value.dataOrNull()?.phoneNumberCountryPrefix
        }
        val result = value.map(ContestantDetailsMapping(countryByCode, countryByPhone))

        // Exactly one result goes downstream per upstream value, in arrival order.
        downstream.emit(result)
    }
}
