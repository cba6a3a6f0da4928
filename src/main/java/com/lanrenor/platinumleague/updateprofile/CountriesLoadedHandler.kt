/*
 * Stores the loaded country list on the view model. It then prefills countries and re-applies each
 * selected contact to its profile slot.
 */
package com.lanrenor.platinumleague.updateprofile

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

class CountriesLoadedHandler(private val model: UpdateProfileViewModel) {
    suspend operator fun invoke(result: Result.Success<*>) {
        model.countries = result.data as List<Country>
        // Without selected contacts only the first profile gets a prefilled country
        model.selectedContacts?.forEachIndexed { index, contact ->
            model.prefillCountry(index)
            // The country prefill for each index runs before its contact is applied.
            model.onContactSelected(index, contact, true)
        } ?: model.prefillCountry(0)
    }
}
