package repository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.Flow

interface CountryRepository {
    suspend fun getAllCountries(): Flow<Result<List<Country>>>

    suspend fun getCountries(): List<Country>

    suspend fun observeCountries(query: String): Flow<Result<List<Country>>>
}
