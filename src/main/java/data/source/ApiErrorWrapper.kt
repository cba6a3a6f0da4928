/*
 * Serializable envelope around an optional ApiError. Two wrappers are equal when their errors are
 * equal, which ApiError decides by message alone, and a missing error hashes to 0.
 */
package data.source

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.network.ApiErrorWrapper")
class ApiErrorWrapper(val error: ApiError? = null) {

        override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiErrorWrapper) return false

        return error == other.error
    }

        override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

        override fun toString(): String {
        return "ApiErrorWrapper(error=$error)"
    }


}
