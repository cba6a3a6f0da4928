package service

import app.country.CountryResponse
import kotlinx.coroutines.flow.Flow

interface CountryService {
    suspend fun getCountries(): Flow<List<CountryResponse>>
}
