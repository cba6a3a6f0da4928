/*
 * Turns a search query into a live country list, resubscribing to the repository whenever the
 * query changes.
 */
package com.lanrenor.platinumleague.country_picker

import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import repository.CountryRepository
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class CountryPickerViewModel(
    private val countriesRepo: CountryRepository
) : BaseViewModel() {

    private val queryState = MutableStateFlow("")

    val countries: StateFlow<List<Country>> = queryState
        .flatMapLatest { q ->
            countriesRepo.observeCountries(q).mapNotNull { it.getOrNull() }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    fun setQuery(query: String) {
        queryState.value = query
    }
}
