package com.lanrenor.platinumleague.shared.feature.country.repository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import country.mapper.toCountries
import repository.CountryRepository
import service.CountryService
import java.util.Locale

/**
 * Implementation of CountryRepository using API service.
 *
 * Features:
 * - Client-side search with alphabetical ordering
 * - Caching of the country list
 *
 * @property countryService Country service for API calls
 */
class CountryRepositoryImpl(
    private val countryService: CountryService,
) : CountryRepository {

    /**
     * An empty list means "not loaded yet". An API response with no countries leaves it empty, so
     * every later call goes back to the network.
     */
    private var cachedCountries: List<Country> = emptyList()

    override suspend fun getAllCountries(): Flow<Result<List<Country>>> {
        // A non-empty cache skips the network: the returned Flow emits one Success and completes.
        if (cachedCountries.isNotEmpty()) {
            return flowOf(Result.Success(cachedCountries))
        }

        // The cache is written only inside this mapping lambda, so it holds the converted list
        // before that list is emitted.
        return fetchWithSubscription { countryService.getCountries() }
            .mapSuccess { countries ->
                cachedCountries = countries.toCountries()
                cachedCountries
            }
    }

    /**
     * Never fetches. It returns an empty list until getAllCountries has succeeded once.
     */
    override suspend fun getCountries(): List<Country> = cachedCountries

    /**
     * Observe countries with client-side search and filter.
     *
     * Features:
     * - Alphabetical ordering by country name
     * - Searches both country name and dialing code
     *
     * @param query Search query
     * @return Flow of filtered and sorted countries
     */
    override suspend fun observeCountries(query: String): Flow<Result<List<Country>>> {
        // Remove + from query before matching the dialing code
        val searchQuery = query.replace("+", "")

        // Get countries (from cache or API)
        val countriesFlow = if (cachedCountries.isNotEmpty()) {
            flowOf(Result.Success(cachedCountries))
        } else {
            getAllCountries()
        }

        // Search both country name and dialing code
        return countriesFlow.map { result ->
            result.map { countries ->
                countries
                    .filter { country ->
                        if (searchQuery.isBlank()) {
                            // A query of only "+" or whitespace is blank once "+" is stripped, so
                            // the full list is shown.
                            true // Show all when no search query
                        } else {
                            // Search in country name (any word or the whole name starts with the query)
                            val nameMatches = country.name.matchesWords(query)

                            // Search in dialing code (contains search, ignoring + symbol)
                            val dialingCodeMatches = country.phoneCode.searchContains(searchQuery)

                            // Names match against the raw query and codes against the stripped
                            // one. For example, "+38" matches no name, but it matches a phone code
                            // containing "38".
                            nameMatches || dialingCodeMatches
                        }
                    }
                    .sortedBy { it.name } // Alphabetical order
            }
        }
    }

    /**
     * Checks whether this string, converted to lowercase, contains the query.
     */
    private fun String.searchContains(query: String): Boolean = lowercase(Locale.ROOT).contains(query)

    /**
     * Checks if this country name matches the search query.
     *
     * Logic:
     * - Split the country name by spaces
     * - Match if ANY word of the name starts with the query (ignore case)
     * - Otherwise match if the whole name starts with the query (ignore case)
     *
     * Examples:
     * - name="United States", query="Unit" → "United" starts with "Unit" → match
     * - name="United States", query="Stat" → "States" starts with "Stat" → match
     * - name="United States", query="United St" → whole name starts with "United St" → match
     * - name="United States", query="Amer" → NO match
     *
     * @param query Search query
     * @return true if any word of the name or the whole name starts with the query (ignoring case)
     */
    private fun String.matchesWords(query: String): Boolean {
        val nameWords = split(" ")

        // Check if ANY word of the name starts with the query, else the whole name
        return nameWords.any { word ->
            word.startsWith(query, ignoreCase = true)
        } || startsWith(query, ignoreCase = true)
    }
}
