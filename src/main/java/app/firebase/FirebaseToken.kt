/*
 * A serializable wrapper for a token string, whose property is written under the name "token".
 */
package app.firebase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.firebase.FirebaseToken")
data class FirebaseToken(
    @SerialName("token")
    val value: String
)
