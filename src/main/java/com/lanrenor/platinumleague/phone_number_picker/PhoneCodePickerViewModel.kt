/*
 * Turns the search text into a filtered country list. Each new query replaces the repository
 * stream for the previous query. Failed results are skipped, so the last good list stays in place.
 */
package com.lanrenor.platinumleague.phone_number_picker

import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import repository.CountryRepository

class PhoneCodePickerViewModel(private val countriesRepo: CountryRepository) : BaseViewModel() {

    private val searchQuery = MutableStateFlow("")

    val countries: StateFlow<List<Country>> = searchQuery
        .flatMapLatest { query -> countriesRepo.observeCountries(query).mapNotNull { it.getOrNull() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun updateQuery(query: String) {
        searchQuery.value = query
    }
}
