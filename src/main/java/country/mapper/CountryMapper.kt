package country.mapper

import app.country.CountryResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * The response's cognitoId is stored as uuid; the other fields keep their names.
 */
fun CountryResponse.toCountry(): Country =
    Country(
        uuid = cognitoId,
        code = code,
        flag = flag,
        name = name,
        phoneCode = phoneCode
    )

/**
 * Keeps the response order, and an empty list maps to an empty list.
 */
fun List<CountryResponse>.toCountries(): List<Country> = map { it.toCountry() }
