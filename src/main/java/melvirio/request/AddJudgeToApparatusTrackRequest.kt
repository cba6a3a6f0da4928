/*
 * Serializable payload for adding a judge, identified by phone number, to an apparatus track or
 * the entire tournament.
 */
package melvirio.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, identifies this type to kotlinx serialization.
 */
@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.melvirio.api.model.request.AddJudgeToApparatusTrackRequest")
data class AddJudgeToApparatusTrackRequest(
    val trackId: String,
    val judgeType: String,
    val phoneNumber: String,
    val phoneNumberCountryPrefix: String,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String,
    val avatarImage: String?,
    val addToEntireTournament: Boolean
)
