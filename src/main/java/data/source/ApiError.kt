/*
 * Serializable error body with an optional message. Equality, hash and text form depend only on
 * message, and a null message hashes to 0.
 */
package data.source

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.network.ApiError")
class ApiError(val message: String? = null) {

        override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        return message == other.message
    }

        override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

        override fun toString(): String {
        return "ApiError(message=$message)"
    }


}
