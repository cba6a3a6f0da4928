/*
 * Serializable data describing one country (code, flag, name, phone code and cognitoId), stored
 * under a fixed serial name.
 */
package app.country

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.country.api.CountryResponse")
data class CountryResponse(
    val code: String,
    val cognitoId: String,
    val flag: String,
    val name: String,
    val phoneCode: String
)
