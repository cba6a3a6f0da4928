package com.lanrenor.platinumleague.registration

import androidx.lifecycle.asLiveData
import com.lanrenor.common.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import repository.CountryRepository

/**
 * Exposes the countries matching the current search query as LiveData.
 */
class RegistrationCountryPickerViewModel(
    private val countriesRepo: CountryRepository,
) : BaseViewModel() {

    /**
     * Starts empty, so countries first emits the result of observeCountries("").
     */
    private val queryState = MutableStateFlow("")

    val countries = queryState
        .flatMapLatest { query -> countriesRepo.observeCountries(query).mapNotNull { it.getOrNull() } }
        .asLiveData()

    fun setQuery(query: String) {
        queryState.value = query
    }
}
